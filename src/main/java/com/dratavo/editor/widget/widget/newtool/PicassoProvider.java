/*
 * Enum singleton that lazily builds one shared Picasso whose downloader sends requests through an
 * OkHttp client with a header-adding interceptor.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.io.IOException;

public enum PicassoProvider {
    INSTANCE;

    private Picasso picasso;

    public com.squareup.picasso.OkHttp3Downloader createDownloader() {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        builder.addInterceptor(PicassoProvider::addDeviceHeader);
        return new com.squareup.picasso.OkHttp3Downloader(builder.build());
    }

    // Tags every image request with the client platform header
    private static okhttp3.Response addDeviceHeader(okhttp3.Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().addHeader("device", "android").build());
    }

    public Picasso getPicasso(Context context) {
        // Lazy and unlocked: the context given on the first call builds the instance, and later
        // contexts are ignored.
        if (picasso == null) {
            picasso = new Picasso.Builder(context)
                    .downloader(createDownloader())
                    .build();
        }
        return picasso;
    }
}
