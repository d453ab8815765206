/*
 * Adapts a Retrofit callback to a request's listener: any HTTP response, whatever its status,
 * counts as completion, while a transport failure is logged and reported with code 1.
 */
package app.network;

import app.thread.DebugLog;

import retrofit2.Call;
import retrofit2.Response;

public class ResponseCallback extends com.agile.frame.network.callback.DefaultCallback<String> {

    public final HttpRequest request;

    public ResponseCallback(HttpRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        request.listener.onComplete();
    }



    @Override
    public void onFailure(Call<String> call, Throwable t) {
        DebugLog.logException(t);
        // Failure code 1 is the only code this callback reports.
        request.listener.onFailure(1);
    }


}
