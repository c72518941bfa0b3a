package com.github.ralmelia.spider.merge.http;

import com.github.ralmelia.crawler.SpiderDebug;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** OkHttp calls; a failed request answers "" or an empty response, it never throws. */
public final class HttpClient {
    private static final OkHttpClient client = new OkHttpClient();

    private static Request build(String url, Map<String, String> headers, RequestBody body) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return body == null ? builder.build() : builder.post(body).build();
    }

    private static HttpResponse call(Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            return new HttpResponse(response.body().string(), response.headers().toMultimap());
        }
    }

    public static String get(String url, Map<String, String> headers) {
        return getString(url, headers);
    }

    public static String getString(String url, Map<String, String> headers) {
        return execute(url, headers).body();
    }

    public static HttpResponse execute(String url, Map<String, String> headers) {
        try {
            return call(build(url, headers, null));
        } catch (Exception e) {
            SpiderDebug.log(e);
            return HttpResponse.empty();
        }
    }

    public static HttpResponse post(String url, String body, Map<String, String> headers) {
        try {
            return call(build(url, headers, RequestBody.create(body, null)));
        } catch (Exception e) {
            SpiderDebug.log(e);
            return HttpResponse.empty();
        }
    }

    public static Response request(String url, Map<String, String> headers) {
        return com.github.ralmelia.spider.merge.net.HttpClient.newCall(url, headers);
    }

    public static Response rawResponse(String url, Map<String, String> headers) {
        return request(url, headers);
    }
}
