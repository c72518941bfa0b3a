package com.github.ralmelia.spider.merge.net;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Status, body and headers (names in any case) of an answered request; code 0 with an empty body when the request failed.
 */
public final class HttpResponse {
    private final int code;
    private final String body;
    private final Map<String, List<String>> headers;

    public HttpResponse(int code, String body, Map<String, List<String>> headers) {
        this.code = code;
        this.body = body;
        this.headers = headers;
    }

    public static HttpResponse empty() {
        return new HttpResponse(0, "", Collections.<String, List<String>>emptyMap());
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
