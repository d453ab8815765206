/*
 * Callback contract reporting either a numeric failure code or successful completion of a request.
 */
package app.network;

public interface ApiListener {

    void onFailure(int code);

    void onComplete();

}
