/*
 * Sends URL-encoded POST forms through one shared OkHttp client and hands the response body or an
 * error to a ResultCallback. The call is enqueued, so postAsyn returns at once and the network
 * work runs off the caller's thread. Every outcome is reposted to a handler on the main looper, so
 * callbacks can touch views.
 */
package com.drarilia.plant.request;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Posts forms on OkHttp's threads and answers the callback on the main thread.
 */
public class OkHttpClientManager {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postAsyn(String url, final ResultCallback<String> callback, Param... params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Param param : params) {
            // A null value is sent as an empty field, so the key still appears in the form.
            builder.add(param.key, param.value == null ? "" : param.value);
        }
        final Request request = new Request.Builder().url(url).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                sendError(callback, failed, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // A status outside 2xx becomes an IOException, so it reaches onError through
                    // the same catch as a failed body read.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read here on OkHttp's thread, because string() reads the stream;
                    // only the finished string crosses to the main thread.
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    sendError(callback, request, e);
                }
            }
        });
    }

    private static void sendError(final ResultCallback<String> callback, final Request request, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
