package com.github.ralmelia.spider.merge.ui;

import android.util.Log;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

final class UrlProbeTask implements Callable<String> {

    private final String targetUrl;

    UrlProbeTask(String url) { targetUrl = url; }

    @Override
    public String call() {
        if (Thread.currentThread().isInterrupted()) {
            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + targetUrl);
            return null;
        }
        final Request req = new Request.Builder()
                .url(targetUrl)
                .head()
                .build();
        try (Response resp = UrlSelector.client.newCall(req).execute()) {
            if (resp.isSuccessful() && resp.code() == HttpURLConnection.HTTP_OK) {
                Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + targetUrl);
                return targetUrl;
            }
            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + targetUrl
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + resp.code());
            return null;
        } catch (IOException e) {
            if (Thread.currentThread().isInterrupted()) {
                Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + targetUrl);
                return null;
            }
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + targetUrl, e);
            return null;
        }
    }
}
