package com.github.ralmelia.spider.merge.net;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp calls of the plug-in. A failed request answers "" or an empty response, never an exception.
 */
public final class HttpClient {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final OkHttpClient noRedirectClient = client.newBuilder()
            .followRedirects(false)
            .followSslRedirects(false)
            .build();

    private HttpClient() {
    }

    public static OkHttpClient getClient() {
        return client;
    }

    private static Request.Builder builder(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    private static HttpResponse toHttpResponse(OkHttpClient okHttpClient, Request request) {
        try (Response response = okHttpClient.newCall(request).execute()) {
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            headers.putAll(response.headers().toMultimap());
            return new HttpResponse(response.code(), response.body().string(), headers);
        } catch (Exception e) {
            e.printStackTrace();
            return HttpResponse.empty();
        }
    }

    /** Answers the body of a GET, "" when the request fails. */
    public static String get(String url, Map<String, String> headers) {
        try (Response response = client.newCall(builder(url, headers).build()).execute()) {
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String get(String url) {
        return get(url, null);
    }

    /** Posts the params as a form. */
    public static HttpResponse post(String url, Map<String, String> params, Map<String, String> headers) {
        try {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            return toHttpResponse(client, builder(url, headers).post(form.build()).build());
        } catch (Exception e) {
            e.printStackTrace();
            return HttpResponse.empty();
        }
    }

    /** Posts the text as a JSON body. */
    public static HttpResponse post(String url, String json, Map<String, String> headers) {
        try {
            RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
            return toHttpResponse(client, builder(url, headers).post(body).build());
        } catch (Exception e) {
            e.printStackTrace();
            return HttpResponse.empty();
        }
    }

    /** A GET by the given client, the params added to the query. */
    public static HttpResponse execute(OkHttpClient okHttpClient, String url, Map<String, String> params, Map<String, String> headers) {
        try {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return toHttpResponse(okHttpClient, builder(urlBuilder.build().toString(), headers).build());
        } catch (Exception e) {
            e.printStackTrace();
            return HttpResponse.empty();
        }
    }

    public static HttpResponse request(String url, Map<String, String> headers) {
        return execute(client, url, null, headers);
    }

    public static HttpResponse request(String url) {
        return request(url, null);
    }

    /** Answers where the url redirects to (the Location of the answer, not followed), "" when it does not. */
    public static String decode(String url, Map<String, String> headers) {
        try (Response response = noRedirectClient.newCall(builder(url, headers).build()).execute()) {
            String location = response.header("Location");
            return location == null ? "" : location;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Answers the open response of a GET (the caller reads and closes its body); an empty response when it fails. */
    public static Response newCall(String url, Map<String, String> headers) {
        try {
            return client.newCall(builder(url, headers).build()).execute();
        } catch (Exception e) {
            e.printStackTrace();
            return emptyResponse();
        }
    }

    public static Response fetch(String url) {
        return newCall(url, null);
    }

    private static Response emptyResponse() {
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1)
                .code(0)
                .message("")
                .body(ResponseBody.create(new byte[0], null))
                .build();
    }
}
