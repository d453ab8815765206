package app.network;

import app.thread.DebugLog;

import retrofit2.Call;
import retrofit2.Response;

public class ResponseCallback extends com.agile.frame.network.callback.DefaultCallback<String> {

    public final HttpRequest thread;

    public ResponseCallback(HttpRequest thread) {
        this.thread = thread;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Called for any response; the response body is not read.
        thread.listener.onComplete();
    }



    @Override
    public void onFailure(Call<String> call, Throwable t) {
        DebugLog.logException(t);
        // Failures report state 1 after the stack trace is logged.
        thread.listener.onProgress(1);
    }


}
