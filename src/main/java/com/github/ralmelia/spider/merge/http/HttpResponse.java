package com.github.ralmelia.spider.merge.http;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A response's body and headers; empty when the request failed. */
public class HttpResponse {
    private final String body;
    private final Map<String, List<String>> headers;

    public HttpResponse(String body, Map<String, List<String>> headers) {
        this.body = body;
        this.headers = headers;
    }

    static HttpResponse empty() {
        return new HttpResponse("", Collections.<String, List<String>>emptyMap());
    }

    public String body() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
