/*
 * Resolves items from a remote listing service into playable entries and play addresses, using a
 * single shared instance that keeps per-id string values in an in-memory cache. The static
 * initialize stores a token and a poster image, and login uses that token to build a value that it
 * passes to ConfigStore. fetchItems and buildDetail walk folder listings recursively and cache
 * three values per id; playerContent later reads those values back through requestPage and
 * resolveUrl, under the scope given by its first argument. Every request sends headers from
 * buildHeaders, which adds the ConfigStore primary value once it is non-empty.
 */
package com.github.ralmelia.spider.merge.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Proxy;
import com.github.ralmelia.spider.merge.common.ValueUtil;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.bean.DetailResult;
import com.github.ralmelia.spider.merge.model.PlayResult;
import com.github.ralmelia.spider.merge.bean.ApiResult;
import com.github.ralmelia.spider.merge.model.Item;
import com.github.ralmelia.spider.merge.model.ItemsResponse;
import com.github.ralmelia.spider.merge.net.HttpClient;
import com.github.ralmelia.spider.merge.net.HttpResponse;
import com.github.ralmelia.spider.merge.ui.ConfigStore;
import com.github.ralmelia.spider.merge.ui.Fetcher;
import com.github.ralmelia.spider.merge.ui.ProxyApi;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SiteSpider {
    /**
     * Set only by initialize and shared by all instances; it stays null until initialize gets far
     * enough to decode the downloaded bytes.
     */
    private static Bitmap poster;
    /**
     * Static, set by initialize and read by login to build its first endpoint, so initialize has
     * to run before login.
     */
    private static String token;
    /**
     * Cache scope that requestPage reads from; playerContent sets it from args[0] before each
     * resolution.
     */
    private String baseUrl;
    /**
     * Raw map from a scope string to an inner Map<String, String>; putCached and getCached are the
     * only code that touches it here, and reset clears it.
     */
    private final HashMap cache;

    /**
     * Constant used both as the id that findOrCreateItem looks for or creates and as a fixed form
     * value in requestPage.
     */
    private static final String marker = StringDecoder.decode(new byte[]{}, new byte[]{});

    public SiteSpider() {
        cache = new HashMap();
    }

    /**
     * Builds a fresh map on every call, so callers such as collectItems, fetchItems and
     * playerContent can add their own entries without affecting other requests.
     */
    private Map<String, String> buildHeaders() {
        HashMap<String, String> hdrs = new HashMap<>();

        hdrs.put(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        hdrs.put(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // The ConfigStore primary value is sent only once it is non-empty, so requests made before
        // login stored it go out without this entry.
        if (!TextUtils.isEmpty(ConfigStore.getPrimaryValue())) {
            hdrs.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                ConfigStore.getPrimaryValue()
            );
        }

        hdrs.put(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        hdrs.put(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        return hdrs;
    }

    /**
     * Returns an ApiResult whose code is 0 with the fetched string as data, 2 or the server's own
     * code with a message, or 500 when anything throws, including a missing nested object in a
     * code-0 reply.
     */
    private ApiResult<String> requestPage(String query, boolean firstAttempt) {
        ApiResult<String> result = new ApiResult<>();
        result.setCode(0);

        try {
            // The boolean from prepareSession is ignored, so a failed preparation does not stop
            // the request below.
            prepareSession(true); // Ensure session is ready before making request

            // The three values come from the scope named by baseUrl; getCached gives an empty
            // string if that scope was never filled, and the endpoint is still built from them.
            String first = getCached(this.baseUrl, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String second = getCached(this.baseUrl, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String third = getCached(this.baseUrl, StringDecoder.decode(new byte[]{}, new byte[]{}));

            StringBuilder endpointBuilder = new StringBuilder();
            endpointBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            endpointBuilder.append(first);
            endpointBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            endpointBuilder.append(second);
            endpointBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            endpointBuilder.append(third);
            endpointBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            String endpoint = endpointBuilder.toString();

            HashMap<String, String> params = new HashMap<>();
            ArrayList<String> listParam = new ArrayList<>();
            listParam.add(query);

            // ArrayList.toString wraps the single query in list brackets, so the server receives a
            // one-element list rather than the bare value.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), listParam.toString());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), marker);

            HttpResponse resp = HttpClient.post(endpoint, params, buildHeaders());
            JSONObject root = new JSONObject(resp.getBody());

            // A code of 0 means success; the first object of the nested array holds the result
            // string.
            if (root.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                JSONObject respStr = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                JSONObject dataObj = respStr.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                           .optJSONObject(0);

                String code = dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // An empty result triggers exactly one retry, with firstAttempt false, which also
                // repeats prepareSession; a second empty value is stored as the data unchanged.
                if (TextUtils.isEmpty(code) && firstAttempt) {
                    return requestPage(query, false);
                }

                result.setData(code);

            } else if (root.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 2) {
                // For code 2 the server message is kept unless another field equals a fixed value,
                // in which case a fixed message replaces it.
                result.setMsg(root.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

                if (root.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    result.setMsg(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                result.setCode(2);
            } else {
                result.setCode(root.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
                result.setMsg(root.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

        } catch (Exception ex) {
            // Any exception, including JSON parsing or a null nested object, is reported as code
            // 500 with the exception message.
            result.setCode(500);
            result.setMsg(ex.getMessage());
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage());
        }

        return result;
    }

    /**
     * Returns true when fewer than three ids are listed, when the POST reply has the checked field
     * non-empty, or after the single retry. It returns false only if something throws.
     */
    private boolean prepareSession(boolean firstAttempt) {
        try {
            // Called for its side effect of finding or creating the marker item; the returned Item
            // is not used.
            findOrCreateItem();

            String payload = HttpClient.get(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    buildHeaders()
            );

            ItemsResponse resp = ItemsResponse.parse(payload);
            List<String> ids = new ArrayList<>();

            if (resp.getCode() == 0) {
                for (Item it : resp.getItems()) {
                    ids.add(it.getId());
                }
            }

            // With fewer than three ids, for example when the listing code is non-zero and nothing
            // is collected, no POST is sent and the method reports success.
            if (ids.isEmpty() || ids.size() < 3) {
                return true;
            }

            String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
            HashMap<String, String> params = new HashMap<>();

            params.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new JSONArray(ids).toString()
            );

            HttpResponse hr = HttpClient.post(endpoint, params, buildHeaders());
            JSONObject body = new JSONObject(hr.getBody());

            // When the checked field is empty on the first pass, the whole sequence runs once
            // more; on the second pass the result is true whatever the reply.
            if (!TextUtils.isEmpty(body.optString(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            )) || !firstAttempt) {
                return true;
            } else {
                return prepareSession(false);
            }
        } catch (Exception ex) {
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + ex);
            return false;
        }
    }

    /**
     * Appends every playable item below the folder named by id to results, descending into type-1
     * children. The recursion has no depth limit, and an exception at one level stops only that
     * level, leaving items already added in results.
     */
    private void collectItems(String base, String subFolder, String extra, String id,
                              List<Item> results, String showName) {
        try {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            urlBuilder.append(base);
            urlBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            urlBuilder.append(subFolder);
            urlBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            urlBuilder.append(extra);
            urlBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The single-argument URLEncoder.encode uses the platform default charset.
            urlBuilder.append(URLEncoder.encode(id));
            urlBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            String url = urlBuilder.toString();

            Map<String, String> headers = buildHeaders();
            // The caller's base value is appended to a fixed prefix and sent as an extra header on
            // this listing request.
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + base);

            ItemsResponse resp = ItemsResponse.parse(HttpClient.get(url, headers));

            if (resp.getCode() == 0) {
                List<Item> respItems = resp.getItems();
                List<Item> subItems = new ArrayList<>();

                // The loop runs backwards, so playable items enter results in reverse response
                // order; only top-level calls pass a non-empty showName as the parent name.
                for (int i = respItems.size() - 1; i >= 0; i--) {
                    Item it = respItems.get(i);
                    if (it.isPlayable()) {
                        it.setParentName(showName);
                        results.add(it);
                    } else if (it.getType() == 1) {
                        subItems.add(it);
                    }
                }

                // subItems was filled in reverse, so walking it backwards again visits subfolders
                // in the original response order. Each one gets an empty parent name.
                for (int j = subItems.size() - 1; j >= 0; j--) {
                    Item child = subItems.get(j);
                    collectItems(
                            base,
                            subFolder,
                            extra,
                            child.getId(),
                            results,
                            ""
                    );
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static SiteSpider getInstance() {
        return SiteSpiderHolder.instance; // Singleton
    }

    // Drops the last segment of the split value and joins the rest
    private String normalizePath(String raw) {
        try {
            if (raw == null || raw.isEmpty()) {
                return raw;
            }

            // The split argument is a regular expression, and String.split drops trailing empty
            // strings, so a value made only of separators yields no pieces and returns an empty
            // string below.
            String[] parts = raw.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<String> pieces = new ArrayList<>(Arrays.asList(parts));

            // A leading separator makes the first piece empty, which marks the value as absolute.
            boolean isAbsolute = !pieces.isEmpty() &&
                    pieces.get(0).isEmpty();

            if (pieces.isEmpty()) {
                return "";
            }

            int lastIdx = pieces.size() - 1;
            if (lastIdx >= 0) {
                pieces.remove(lastIdx);
            }

            // For pieces ["", "a"], removing "a" leaves [""], and a fixed constant is returned
            // instead of an empty join.
            if (isAbsolute && pieces.size() == 1 && pieces.get(0).isEmpty()) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
            StringBuilder acc = new StringBuilder();
            for (Iterator<String> it = pieces.iterator(); it.hasNext(); ) {
                acc.append(it.next());
                if (it.hasNext()) {
                    acc.append(separator);
                }
            }

            String result = acc.toString();

            // This guard returns the fixed constant if an absolute value would otherwise join to
            // an empty string.
            if (isAbsolute && result.isEmpty()) {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            return result;
        } catch (Exception e) {
            // On any failure, return the original string untouched
            return raw;
        }
    }

    /**
     * Static setup that fetches a token and a poster image; it returns true only if the token is
     * non-empty and every step, including the image download, finished without throwing.
     */
    public static boolean initialize() {
        try {
            String initEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
            HashMap<String, String> params = new HashMap<>();
            params.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            params.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );

            // The response is logged in full before any field is read.
            JSONObject respJson = new JSONObject(HttpClient.get(initEndpoint, params));
            SpiderDebug.log(respJson.toString());

            String posterUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                respJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})) +
                                StringDecoder.decode(new byte[]{}, new byte[]{});

            // The token is stored before the image download, so it stays set even if the download
            // then throws and the method returns false.
            token = respJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, which leaves
            // poster null without an exception.
            byte[] imageBytes = HttpClient.fetch(posterUrl).body().bytes();
            poster = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

            return !TextUtils.isEmpty(token);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * A missing scope makes the inner lookup throw, which returns an empty string; a present scope
     * without the key returns null instead.
     */
    private String getCached(String scope, String key) {
        try {
            // The cast assumes putCached has stored a Map under this scope.
            return (String) ((Map<?, ?>) cache.get(scope)).get(key);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the listed item whose id equals marker, or creates one and returns a new Item with
     * that id and the time from the reply; it returns null if any step throws.
     */
    private Item findOrCreateItem() {
        try {
            String listEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
            String listResponse = HttpClient.get(listEndpoint, buildHeaders());

            ItemsResponse itemsResp = ItemsResponse.parse(listResponse);
            if (itemsResp.getCode() == 0) {
                List<Item> itemList = itemsResp.getItems();
                // Item.getId() is compared with equals, so an item with a null id throws and the
                // method returns null.
                for (Item candidate : itemList) {
                    if (candidate.getId().equals(marker)) {
                        return candidate; // Found existing item
                    }
                }
            }

            // Creation needs a value from a second request, which is placed between two fixed
            // pieces to form the create endpoint.
            String tokenEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
            String infoResponse = HttpClient.get(tokenEndpoint, buildHeaders());
            String infoPart = new JSONObject(infoResponse)
                    .optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            String createEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{}) + infoPart +
                                    StringDecoder.decode(new byte[]{}, new byte[]{});

            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), marker);
            params.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            params.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );

            HttpResponse resp = HttpClient.post(createEndpoint, params, buildHeaders());
            JSONObject createdJson = new JSONObject(resp.getBody());

            // The returned Item is built locally; only its time comes from the server reply.
            Item created = new Item();
            created.setTime(createdJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{})));
            created.setId(marker);
            return created;
        } catch (Exception ex) {
            SpiderDebug.log(ex);
            return null;
        }
    }

    /**
     * Creates the inner map for a scope on first use and puts it back into cache; a later value
     * with the same key replaces the earlier one.
     */
    private void putCached(String scope, String key, String value) {
        try {
            Map<String, String> scopeMap = (Map<String, String>) cache.get(scope);
            // A missing scope gets a new map here instead of failing, unlike getCached.
            if (scopeMap == null) {
                scopeMap = new HashMap<>();
            }
            scopeMap.put(key, value);
            cache.put(scope, scopeMap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Calls the callback endpoint with the static token, then two further requests, and builds a
     * combined value from response header values that it passes to ConfigStore.storeValue. It
     * returns true only when both code checks are 0 and nothing throws.
     */
    public static boolean login() {
        try {
            // If initialize never ran, token is null and string concatenation puts the text null
            // into the endpoint.
            String callbackEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{}) + token;
            HashMap<String, String> params = new HashMap<>();
            params.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            params.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );

            JSONObject respJson = new JSONObject(HttpClient.get(callbackEndpoint, params));
            SpiderDebug.log(respJson.toString());

            // The outer reply carries a second JSON document as a string field, and it is parsed
            // only when the outer code is 0.
            if (respJson.optInt(
                StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                JSONObject inner = new JSONObject(
                    respJson.optString(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                    )
                );

                SpiderDebug.log(inner.toString());

                // A non-zero inner code falls through to the final return false.
                if (inner.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                    String authCode = inner.optString(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                    );

                    // The current time in milliseconds goes into the resource URL before the auth
                    // code.
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    StringBuilder resBuilder = new StringBuilder();
                    resBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    resBuilder.append(timestamp);
                    resBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    resBuilder.append(authCode);

                    String resourceUrl = resBuilder.toString();

                    HttpResponse resResp = HttpClient.request(resourceUrl, params);
                    // The list of values for one header name is read; if the response lacks it,
                    // the loop below throws and login returns false.
                    List<String> headerValues = resResp.getHeaders().get(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    String rawKey = "";
                    String pk = "";

                    // Joins the first part of every returned value; the matching one is kept separately
                    for (String entry : headerValues) {
                        // rawKey ends up as the first split segment of every value, joined with a
                        // fixed constant. pk keeps the first segment of the last value that
                        // contains the checked text.
                        if (TextUtils.isEmpty(rawKey)) {
                            rawKey = entry.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
                        } else {
                            rawKey += StringDecoder.decode(new byte[]{}, new byte[]{});
                            rawKey += entry.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
                        }

                        if (entry.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            pk = entry.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
                        }
                    }

                    // The joined value is added to the same params map that is passed to the next
                    // request.
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rawKey);

                    // HttpClient.decode is applied twice to a fixed address, with params each
                    // time.
                    String encodedUrl = HttpClient.decode(
                        HttpClient.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), params),
                        params
                    );

                    // This request uses the shared client and an empty map, and its own values for
                    // the checked header supply a second part for pk.
                    List<String> respValues = HttpClient.execute(
                        HttpClient.getClient(),
                        encodedUrl,
                        new HashMap<>(),
                        params
                    ).getHeaders().get(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // Only the first matching value is appended, after a constant; if none
                    // matches, pk keeps just the part found in the earlier response.
                    for (String value : respValues) {
                        if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            pk += StringDecoder.decode(new byte[]{}, new byte[]{});
                            pk += value.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
                            break;
                        }
                    }

                    // pk is stored even when both loops found nothing and it is still empty.
                    ConfigStore.storeValue(pk);
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Fills outList with playable items under id and caches three values under scope id. fetchId
     * must return a non-empty value, or nothing is listed or cached.
     */
    public final void fetchItems(String id, String query, List<Item> outList) {
        try {
            // This local variable hides the static token field; it is the value returned by
            // fetchId, not the one from initialize.
            String token = fetchId(id, query);
            if (TextUtils.isEmpty(token)) {
                return;
            }

            // The value from fetchId is cached first, so later getCached calls on this id find it.
            putCached(
                    id,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    token
            );

            // The value from fetchId is also sent as a prefixed header on the listing request.
            String listEndpoint = StringDecoder.decode(new byte[]{}, new byte[]{}) + id +
                                  StringDecoder.decode(new byte[]{}, new byte[]{});
            Map<String, String> hdrs = buildHeaders();
            hdrs.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + token
            );

            ItemsResponse response = ItemsResponse.parse(HttpClient.get(listEndpoint, hdrs));
            // Only a code-0 listing stores the folder id and folder path; otherwise an empty toast
            // is shown and the cache keeps only the first value.
            if (response.getCode() == 0) {
                // Cache the response
                putCached(
                        id,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        response.getFolderId()
                );
                putCached(
                        id,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        response.getFolderPath()
                );

                List<Item> childItems = response.getItems();
                // The loop runs in reverse, so direct playable children are added in reverse
                // response order, before anything found under later-processed folders.
                for (int i = childItems.size() - 1; i >= 0; i--) {
                    Item child = childItems.get(i);
                    if (child.isPlayable()) {
                        outList.add(child);
                    }
                    // The two cached values are read again for each type-1 child; they were stored
                    // just above under this id.
                    if (child.getType() == 1) {
                        String base = getCached(
                                id,
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        String pathPart = getCached(
                                id,
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        // The arguments shift one place: the fetched value becomes collectItems'
                        // base, the cached values become its subFolder and extra, and the built
                        // string becomes the id. The child's name becomes the parent name of its
                        // direct playable items.
                        collectItems(
                                token,
                                base,
                                pathPart,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                pathPart +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                child.getKey() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                child.getName(),
                                outList,
                                child.getName()
                        );
                    }
                }
            } else {
                Fetcher.toast("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the same ConfigStore value that buildHeaders sends and isConfigured checks.
     */
    public final String getToken() {
        return ConfigStore.getPrimaryValue();
    }

    /**
     * Chains requestPage with a second lookup; a failure or empty result from requestPage is
     * returned unchanged, and only a non-empty final address gets passed through
     * HttpClient.decode.
     */
    public final ApiResult<String> resolveUrl(String rawPath) {
        ApiResult<String> result = new ApiResult<>();
        try {
            // Initial lookup
            result = requestPage(rawPath, true);
            // ValueUtil.isEmpty guards the data so that URLEncoder.encode below gets a value.
            if (result.getCode() != 0 || ValueUtil.isEmpty(result.getData())) {
                return result;
            }

            // Encode the retrieved path into the request
            String encodedPath = result.getData();
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + encodedPath);

            // The first lookup's result is URL-encoded into the second endpoint.
            String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                URLEncoder.encode(encodedPath) +
                                StringDecoder.decode(new byte[]{}, new byte[]{});

            HashMap<String, String> headers = new HashMap<>();
            headers.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            // This request uses its own two-entry header map, not buildHeaders.
            headers.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getToken()
            );

            String apiResponse = HttpClient.get(endpoint, headers);
            JSONObject json = new JSONObject(apiResponse);
            String finalUrl = json
                    .optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            SpiderDebug.log(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + finalUrl
            );

            // An empty final address copies the server code into the result and sets a fixed data
            // value; the message from requestPage is left as it was.
            if (TextUtils.isEmpty(finalUrl)) {
                result.setCode(json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
                result.setData(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            }

            // The headers map is passed with the address to HttpClient.decode, and its return
            // value becomes the result data.
            result.setData(HttpClient.decode(finalUrl, headers));

        } catch (Exception ex) {
            // Top-level error handling
            result.setCode(500);
            result.setMsg(ex.getMessage());
        }
        return result;
    }

    public final Bitmap getPoster() {
        return poster;
    }

    /**
     * Posts item to an endpoint built from the current time and parentId, and returns the reply
     * field when the code is 0. Any other code shows an empty toast and returns an empty string,
     * as an exception does.
     */
    public final String fetchId(String parentId, String item) {
        try {
            long ts = System.currentTimeMillis();
            StringBuilder endpointBuilder = new StringBuilder();
            endpointBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            endpointBuilder.append(ts);
            endpointBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            endpointBuilder.append(parentId);
            endpointBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String endpoint = endpointBuilder.toString();

            HashMap<String, String> formData = new HashMap<>();
            formData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item);

            HttpResponse hr = HttpClient.post(endpoint, formData, buildHeaders());
            JSONObject respJson = new JSONObject(hr.getBody());

            if (respJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                return respJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            Fetcher.toast("");
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }
    /**
     * Turns the items found under parentId into a single play group, one formatted entry per item.
     * An exception is logged and the partly filled detail is still returned.
     */
    public final DetailResult buildDetail(String parentId, String path, String showName) {
        DetailResult detail = new DetailResult();
        try {
            List<Item> fetched = new ArrayList<>();
            fetchItems(parentId, path, fetched);

            // There is exactly one group name, so the loop below adds the joined episodes once and
            // the play address holds a single group.
            List<String> episodeGroups = Collections.singletonList(
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );

            List<String> formattedEpisodes = new ArrayList<>();
            List<String> allGroups = new ArrayList<>();

            // Each entry is an optional wrapped, trimmed parent name, then name, suffix, parentId
            // and key separated by constants.
            for (Item ep : fetched) {
                String groupId = "";
                if (!TextUtils.isEmpty(ep.getParentName())) {
                    groupId = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            ep.getParentName().trim() +
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                groupId += ep.getName();
                groupId += ep.getSuffix();
                groupId += StringDecoder.decode(new byte[]{}, new byte[]{});
                groupId += parentId;
                groupId += StringDecoder.decode(new byte[]{}, new byte[]{});
                groupId += ep.getKey();

                // The show name and the item name are appended only when the show name is
                // non-empty and does not contain a fixed text.
                if (!TextUtils.isEmpty(showName) && !showName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    groupId += StringDecoder.decode(new byte[]{}, new byte[]{});
                    groupId += showName;
                    groupId += StringDecoder.decode(new byte[]{}, new byte[]{});
                    groupId += ep.getName();
                }
                formattedEpisodes.add(groupId);
            }

            // An empty listing still yields one placeholder entry, so the play address is never
            // blank.
            if (formattedEpisodes.isEmpty()) {
                formattedEpisodes.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            String joinedGroups = TextUtils.join(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    formattedEpisodes
            );

            // One copy of the joined episodes is added per group name.
            for (int i = 0; i < episodeGroups.size(); i++) {
                allGroups.add(joinedGroups);
            }

            detail.setVodId(parentId);
            detail.setVodName(parentId);
            detail.setVodPic("");
            // The actor field holds the first item's id with its last segment removed by
            // normalizePath.
            detail.setVodActor(fetched.isEmpty() ? "" : this.normalizePath(fetched.get(0).getId()));
            detail.setVodPlayUrl(TextUtils.join(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    allGroups
            ));
            detail.setVodPlayFrom(TextUtils.join(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    episodeGroups
            ));
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return detail;
    }

    /**
     * Only the per-instance cache is cleared; the static poster and token are left as they are.
     */
    public final void reset() {
        cache.clear();
    }

    public final boolean isConfigured() {
        return !TextUtils.isEmpty(ConfigStore.getPrimaryValue());
    }

    /**
     * Returns a PlayResult string for args[0] as cache scope and args[1] as path; args[2] and
     * args[3] are read only when there are more than three arguments. A missing args[1] or any
     * other exception returns an empty string.
     */
    public final String playerContent(String[] args) {
        try {
            if (!isConfigured()) {
                Fetcher.toast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return PlayResult.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // baseUrl must be set before resolveUrl, because requestPage reads its cached values
            // from this scope.
            this.baseUrl = args[0];
            ApiResult<String> resolved = resolveUrl(args[1]);
            if (resolved.getCode() != 0) {
                return PlayResult.error(resolved.getMsg());
            }

            String playUrl = resolved.getData();
            SpiderDebug.log(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + playUrl
            );

            Map<String, String> headers = buildHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The first proxy is used when pollServerReady reports ready; its URL comes from
            // buildSearchUrl with the constants passed here.
            if (ProxyApi.pollServerReady(5)) {
                String playable = ProxyApi.buildSearchUrl(playUrl, 12, 0x190);
                // With more than three arguments, args[2] and args[3] are wrapped between
                // constants after Proxy.getUrl and attached as the extra value.
                if (args.length > 3) {
                    String strategy = Proxy.getUrl() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            args[2] +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            args[3] +
                            StringDecoder.decode(new byte[]{}, new byte[]{});

                    PlayResult pr = new PlayResult();
                    pr.setUrl(playable);
                    pr.setExtra(strategy);
                    pr.direct();
                    pr.setHeader(headers);
                    return pr.toString();
                }

                PlayResult pr = new PlayResult();
                pr.setUrl(playable);
                pr.direct();
                pr.setHeader(headers);
                return pr.toString();
            }

            // Fallback path
            if (!TextUtils.isEmpty(ProxyApi.fetchProxyAddress())) {
                // This second proxy is used only when it reports a non-empty address, and
                // buildListUrl supplies the play URL.
                if (args.length > 3) {
                    String strategy = Proxy.getUrl() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            args[2] +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            args[3] +
                            StringDecoder.decode(new byte[]{}, new byte[]{});

                    PlayResult pr = new PlayResult();
                    pr.setUrl(ProxyApi.buildListUrl(playUrl));
                    pr.setExtra(strategy);
                    pr.direct();
                    pr.setHeader(headers);
                    return pr.toString();
                }

                PlayResult pr = new PlayResult();
                pr.setUrl(ProxyApi.buildListUrl(playUrl));
                pr.direct();
                pr.setHeader(headers);
                return pr.toString();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when neither proxy is available, or after an exception.
        return "";
    }

}
