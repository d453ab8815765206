// Stands in for DefaultCallback of the private "agile frame" network framework (not served):
// a Retrofit callback that ignores the result; subclasses override what they need.
package com.agile.frame.network.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DefaultCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
    }
}
