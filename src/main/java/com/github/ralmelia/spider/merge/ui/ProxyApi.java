/*
 * Wraps HTTP calls to a local proxy service and a remote API. It starts the local service if it
 * does not answer, reads an address from it, posts JSON, polls for a ready marker, opens streamed
 * responses and builds signed list and search URLs. Every endpoint, field name and format string
 * comes from StringDecoder at run time. In fetchProxyAddress, postJson and pollServerReady, errors
 * are logged through SpiderDebug and turned into an empty string or false instead of being thrown.
 */
package com.github.ralmelia.spider.merge.ui;

import android.os.SystemClock;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Proxy;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.net.HttpClient;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public final class ProxyApi {

    /**
     * Probed by ensureProxyRunning and also passed as the base argument to buildListUrl's format
     * string.
     */
    private static final String statusUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String appKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String fetchProxyAddress() {
        try {
            // The service is started first if needed, then one string field is read from the JSON
            // reply; a missing field gives optString's empty default.
            ensureProxyRunning();
            String response = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            JSONObject json = new JSONObject(response);
            return json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            // Any failure, including a reply that is not JSON, yields an empty string, so callers
            // must read empty as no address.
            return "";
        }
    }

    public static void ensureProxyRunning() {
        // An empty body from the status URL is taken to mean the service is not running.
        boolean needStart = HttpClient.get(statusUrl, null).isEmpty();
        // The start request has the port from Proxy.getPort() inserted between two decoded parts.
        if (needStart) HttpClient.request(StringDecoder.decode(new byte[]{}, new byte[]{}) + Proxy.getPort() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Waits through at most three 20 ms sleeps, about 60 ms, and stops early once the status
        // URL returns a non-empty body; it returns normally even if the service never answers.
        if (needStart) for (int i = 0; (HttpClient.get(statusUrl, null).isEmpty()) && i < 3; i++) SystemClock.sleep(20L);
    }

    public static String postJson(String json) {
        try {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{});
            JSONObject body = new JSONObject();
            // The caller's JSON text is stored as a string value in a wrapper object, so it is
            // sent escaped, not merged as nested JSON.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            return HttpClient.post(url, body.toString(), null).getBody();
        } catch (Exception e) {
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return "";
        }
    }

    public static Boolean pollServerReady(int maxAttempts) {
        // A zero or negative count still makes one attempt.
        if (maxAttempts <= 0) maxAttempts = 1;
        for (int attempt = 0; attempt < maxAttempts; attempt++) {
            try {
                String content = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                // Success needs the body to equal the decoded marker exactly; any other body
                // counts as not ready.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(content)) return true;
            } catch (Exception e) {
                SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
            // Sleeps 3 s only between attempts, so maxAttempts of 3 waits at most 6 s plus request
            // time.
            if (attempt + 1 < maxAttempts) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Returns four elements in this order: status 206, a fixed MIME type, the body's byte stream
     * and the response headers. The caller owns the stream and must close it to release the
     * connection.
     */
    public static Object[] openStream(String url, Map<String, String> headers) {
        Response response = HttpClient.newCall(url, headers);
        String mimeType = StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<String, String> responseHeaders = new HashMap<>();
        // For a header name that repeats, headers().get keeps only the last value.
        for (String name : response.headers().names()) responseHeaders.put(name, response.headers().get(name));
        return new Object[]{HttpURLConnection.HTTP_PARTIAL, mimeType, response.body().byteStream(), responseHeaders};
    }

    public static String getSignKey() {
        return appKey;
    }

    public static String buildListUrl(String account) {
        // The format receives the status URL, the URL-encoded account and a fixed 10.
        return String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), statusUrl, URLEncoder.encode(account), 10);
    }

    public static String buildSearchUrl(String keyword, int page, int size) {
        long currentTime = System.currentTimeMillis();
        // The sign hashes the current time together with a stored preference and keeps the first
        // 10 characters. The same timestamp goes into the URL beside it.
        String sign = CryptoUtil.digest(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime, PluginPrefs.getPref(StringDecoder.decode(new byte[]{}, new byte[]{})))).substring(0, 10);
        return String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), appKey, URLEncoder.encode(keyword), page, size, currentTime, sign);
    }
}
