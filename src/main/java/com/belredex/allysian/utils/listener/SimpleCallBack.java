package com.belredex.allysian.utils.listener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import timber.log.Timber;

/**
 * OkHttp callback whose failure is only logged; override onResponse to use the body.
 */
public class SimpleCallBack implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
        Timber.e(e, "request failed: %s", call.request().url());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }
}
