/*
 * Wraps a cloud-drive share API for a media spider. It turns a share id into a session token,
 * walks the share's folders to list video files and subtitle-like files, and builds detail and
 * player results from them. A play request goes from playerContent to resolvePlay or fetchEpisodes
 * and on to requestPlayUrl. requestPlayUrl looks up each file's token in the item list that
 * buildVod or loadEpisodeList stored on the current session. The session read by the helpers is
 * the one last set by fetchDetail, so fetchDetail has to run before collectEpisodes or
 * requestPlayUrl. Responses that carry cookies update playSuffix through requestAndCapture, and
 * buildPlayHeaders later reads it. Sessions are cached per share id in a static map, and resolved
 * play URLs are cached per episode file id.
 */
package com.github.ralmelia.spider.merge.api;

import android.os.SystemClock;
import android.text.TextUtils;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Proxy;
import com.github.ralmelia.spider.merge.DebugInfo;
import com.github.ralmelia.spider.merge.bean.ListResponse;
import com.github.ralmelia.spider.merge.bean.Session;
import com.github.ralmelia.spider.merge.bean.VodItem;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.http.HttpClient;
import com.github.ralmelia.spider.merge.http.HttpResponse;
import com.github.ralmelia.spider.merge.model.DetailResult;
import com.github.ralmelia.spider.merge.model.PlayItem;
import com.github.ralmelia.spider.merge.model.PlayResult;
import com.github.ralmelia.spider.merge.model.Result;
import com.github.ralmelia.spider.merge.ui.ConfigStore;
import com.github.ralmelia.spider.merge.ui.CryptoUtil;
import com.github.ralmelia.spider.merge.ui.Fetcher;
import com.github.ralmelia.spider.merge.ui.FileContentReader;
import com.github.ralmelia.spider.merge.ui.ProxyApi;
import com.github.ralmelia.spider.merge.ui.ProxyController;
import com.github.ralmelia.spider.merge.ui.PluginPrefs;
import com.github.ralmelia.spider.merge.ui.StreamPump;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchClient {
    /**
     * Set on every fetchDetail call, either from detailCache or from a fresh response.
     * collectEpisodes, requestPlayUrl and retryWithDetail read its info and items, so it only
     * holds data for the share id passed to the most recent fetchDetail.
     */
    private Session session;
    /**
     * Fetched once by a blocking GET in the constructor; resolveStream places it between decoded
     * prefixes and suffixes to build both of its POST URLs.
     */
    private String apiUrl;
    /**
     * Holds at most one StreamPump; openProxyStream stops the previous one before it creates a
     * replacement.
     */
    private StreamPump player;
    /**
     * Static, so it is shared by every instance. It maps a share id to its Session, is replaced
     * with an empty map by the constructor, and is discarded as a whole by retryWithDetail before
     * it re-fetches.
     */
    private static HashMap detailCache;
    /**
     * Cookie text rebuilt by requestAndCapture from the stored cookie and the first Set-Cookie of
     * a response; buildPlayHeaders appends it after the stored cookie.
     */
    private String playSuffix;
    /**
     * Maps an episode file id (id[1] in playerContent) to its resolved play URL, so a repeat play
     * of the same episode skips resolvePlay. In this class entries are only ever added.
     */
    private HashMap urlCache = new HashMap();
    /**
     * Maps a key from the playback-list response to the label that fetchEpisodes puts before each
     * URL; a key with no entry yields a null label.
     */
    private final HashMap categoryNames;

    /**
     * Decoded once when the class loads and sent as a header by both buildHeaders and
     * buildPlayHeaders.
     */
    private static final String userAgent = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Package-private; getInstance hands out SearchClientHolder.INSTANCE. The permission check
     * comes before the blocking GET for apiUrl, and that GET already uses buildHeaders, so any
     * cookie stored at that moment is sent with it.
     */
    SearchClient() {
        Init.checkPermission();
        this.apiUrl = HttpClient.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.buildHeaders());
        // Six fixed entries; fetchEpisodes uses this map only for lookups, never for writes.
        this.categoryNames = new HashMap<>();
        this.categoryNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.categoryNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.categoryNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.categoryNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.categoryNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.categoryNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Resetting the static cache here throws away sessions cached by any earlier instance.
        detailCache = new HashMap();
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Appends fileId to a decoded base URL, issues a GET with the plain headers, and returns one
     * nested string field. Non-JSON bodies throw JSONException, which resolveStream catches.
     */
    private String fetchToken(String fileId) throws JSONException {
        StringBuilder builder = new StringBuilder();
        ByteIterators.appendTo(new byte[]{}, new byte[]{}, builder, fileId);
        String url = StringAppender.appendDecoded(new byte[]{}, new byte[]{}, builder);
        JSONObject json = new JSONObject(HttpClient.getString(url, this.buildHeaders()));
        return json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Depth-first walk of one folder and then its subfolders. Video files go into result and
     * subtitle-like files go into subtitles. Items that are neither are dropped. Nothing is added
     * when the current session has no info.
     */
    private void collectEpisodes(String id, VodItem parent, List<VodItem> result, List<VodItem> subtitles) {
        if (session.getInfo() == null) {
            return;
        }
        String parentId = parent.getFileId();
        List<VodItem> list = new ArrayList<>();
        List<VodItem> folders = new ArrayList<>();
        // Pages are 1-based, and each request asks for 100 items; the paging check below uses that
        // same size.
        int page = 1;
        while (true) {
            StringBuilder builder = new StringBuilder();
            ByteIterators.appendTo(new byte[]{}, new byte[]{}, builder, id);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The session token is URL-encoded because it is placed straight into the query
            // string.
            builder.append(URLEncoder.encode(session.getInfo().getToken()));
            ByteIterators.appendTo(new byte[]{}, new byte[]{}, builder, parentId);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(page).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(100);
            String raw = this.fetchRaw(StringAppender.appendDecoded(new byte[]{}, new byte[]{}, builder));
            ListResponse response = new Gson().fromJson(raw, ListResponse.class);

            // A file counts as video when its category is 1 or its type is listed by
            // CryptoUtil.videoTypes(); other files are kept only if their extension passes
            // CryptoUtil.isSubtitle.
            for (VodItem rawItem : response.getData().getList()) {
                if (rawItem.isFolder()) {
                    folders.add(rawItem);
                } else if (rawItem.isFile() && rawItem.getCategory() == 1 || rawItem.isFile() && CryptoUtil.videoTypes().contains(rawItem.getType())) {
                    // The parent name is set only when the parent's name differs from the share
                    // title. buildVod turns that name into a prefix, so files directly under the
                    // titled folder get no prefix.
                    if (!session.getInfo().getTitle().equals(parent.getFileName())) {
                        rawItem.setParentName(parent.getFileName());
                    }
                    list.add(rawItem);
                } else if (CryptoUtil.isSubtitle(CryptoUtil.getExtension(rawItem.getFileName()))) {
                    subtitles.add(rawItem);
                }
            }
            // Each page's files are appended at once, then the buffer is replaced, so a page is
            // never added twice.
            result.addAll(list);
            list = new ArrayList<VodItem>();
            try {
                JSONObject jsonObject = new JSONObject(raw).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With a total of 250, pages 1 and 2 come back with 100 items each and the loop
                // continues, while page 3 returns 50 and stops it. With a total of 200, page 2
                // stops the loop because 2 * 100 equals the total.
                int total = jsonObject.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int itemCount = jsonObject.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Another page is fetched only while the current one came back full.
                if (total <= 100 || page * 100 == total || itemCount != 100) break;
                ++page;
            } catch (Exception e) {
                break;
            }
        }
        // Subfolders are walked only after every page of this level, so files at this level come
        // before files from deeper folders in result.
        for (VodItem item : folders) {
            collectEpisodes(id, item, result, subtitles);
        }
    }

    // Merges the first Set-Cookie of the response into the stored cookie, for the playback headers.
    private String requestAndCapture(String urlEndpoint, Map<String, Object> requestBody) {
        // The map is serialized by org.json; nested lists such as the id lists built by callers
        // become JSON arrays.
        String data = (new JSONObject(requestBody)).toString();
        HttpResponse response = HttpClient.post(urlEndpoint, data, this.buildHeaders());
        List<String> cookies = response.getHeaders().get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the response has no matching header, playSuffix keeps its previous value.
        if (cookies != null && cookies.size() > 0) {
            String storedCookie = ConfigStore.getCookie();
            String setCookie = cookies.get(0);
            String newCookieSuffix = "";
            try {
                // Keeps only the part before the first attribute separator, then splits that part
                // into the cookie's name and value.
                String cookiePair = setCookie.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
                String cookieName = cookiePair.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
                String newCookieValue = cookiePair.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                // Rebuilds the stored cookie, replacing any part that contains the new cookie's
                // name with the new pair and adding a separator after each part. ConfigStore
                // itself is not written; the merged text lives only in playSuffix.
                String[] cookieParts = storedCookie.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String ck = "";
                for (String part : cookieParts) {
                    ck = ck + (part.indexOf(cookieName) >= 0 ? cookiePair : part) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // When no part matched, the new pair is appended at the end, so the cookie is
                // added instead of replaced.
                newCookieSuffix = !ck.contains(cookieName) ? ck + cookiePair : ck;
            } catch (Exception ignored) {
            }
            // Assigned even when parsing threw, in which case newCookieSuffix is still "" and
            // playSuffix becomes "".
            playSuffix = newCookieSuffix;
        }
        return response.body();
    }

    /**
     * Returns the session token for a share id, or "" on failure; buildVod treats "" as "no
     * detail". A cached session that isValid accepts for this id is reused without a network call.
     */
    public final String fetchDetail(String id) {
        // The field is overwritten even on a cache miss, so after this line session may be null
        // until the response below is parsed.
        session = (Session) detailCache.get(id);
        if (session != null && session.isValid(id)) {
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + session.toString());
        }
        if (session != null && session.isValid(id)) {
            return session.getInfo().getToken();
        }

        // The current time is appended so that each request URL is different.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        requestBody.addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String response = HttpClient.post(url, requestBody.toString(), this.buildHeaders()).body();
        StringBuilder builder = new StringBuilder();
        ByteIterators.appendTo(new byte[]{}, new byte[]{}, builder, id);
        SpiderDebug.log(builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(response).toString());

        try {
            // Parse failures and responses missing expected fields fall into the catch below,
            // which logs the error and returns "".
            session = new Gson().fromJson(response, Session.class);
            SpiderDebug.log(StringDecoder.decode(new byte[]{90, -26, 17, 6, -18, 31, -104, 105}, new byte[]{}) + session.getInfo().getToken());

            // The id is stored and the session stamped before caching, because isValid checks both
            // on later lookups.
            session.setId(id);
            session.markUpdated();
            detailCache.put(id, session);

            if (session.getInfo() == null) {
                return "";
            }
            return session.getInfo().getToken();
        } catch (Exception e) {
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            return "";
        }
    }

    /**
     * Resolves a single episode to a direct play URL in four steps: fetch or reuse the session,
     * sync history, get the file id from requestPlayUrl, then post it together with any stream
     * data that resolveStream finds. Every exception becomes an error Result that carries the
     * message.
     */
    public final Result<String> resolvePlay(String id, String episodeId, String episodeUrl) {
        try {
            this.fetchDetail(id);
            if (!TextUtils.isEmpty(id)) {
                // History is synced before each resolve whenever a share id is given; a failure
                // there is only logged inside syncHistory and does not stop playback.
                this.syncHistory();
            }
            Result<String> result = this.requestPlayUrl(id, episodeId, episodeUrl, Boolean.TRUE);
            if (result.getCode() != 0) {
                return result;
            }

            // When requestPlayUrl returns the 41017 result, this is the episode id itself.
            // Otherwise it is the first entry of the polled play-mode list.
            String fileId = result.getData();
            if (TextUtils.isEmpty(fileId)) {
                return Result.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            String path = StringDecoder.decode(new byte[]{}, new byte[]{});
            Map<String, Object> requestBody = new HashMap<String, Object>();

            List<String> ids = new ArrayList<>();
            ids.add(fileId);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ids);
            // An empty result from resolveStream leaves its key out of the request body, so the
            // request is still sent without it.
            String resultData = resolveStream(fileId);

            if (!TextUtils.isEmpty(resultData)) {
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultData);
            }

            // Sent through requestAndCapture, so a cookie on this response updates playSuffix
            // before buildPlayHeaders is used in playerContent.
            JSONObject jsonResponse = new JSONObject(requestAndCapture(path, requestBody));
            // Both the HTTP-like status (200) and the API code (0) must match. Otherwise the error
            // Result carries the response's message field.
            if (jsonResponse.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 200
                    && jsonResponse.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                String playUrl = jsonResponse.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .optJSONObject(0)
                        .optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return Result.success(playUrl);
            }
            return Result.error(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + jsonResponse.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            return Result.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Builds subtitle entries for the player from the id array that playerContent receives. Only
     * elements containing a decoded marker count, and each is split into at least four fields:
     * name, format, and two route parts. An element with fewer fields throws
     * ArrayIndexOutOfBoundsException to the caller.
     */
    public final List<PlayItem> buildPlayItems(String[] ids) {
        List<PlayItem> playItemList = new ArrayList<>();
        int count = ids.length;

        int index = 0;
        while (true) {
            if (index >= count) {
                return playItemList;
            }
            String id = ids[index];
            SpiderDebug.log(id);
            if (id.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] variants = id.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String title = variants[0];
                String format = variants[1];
                // The proxy URL takes ids[0], the first element of the whole array, rather than
                // the matching element, and adds that element's third and fourth fields.
                String cachedUrl = Proxy.getUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ids[0]
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + variants[2]
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + variants[3];
                PlayItem playItem = new PlayItem();
                playItem.setName(title);
                playItem.setFormat(format);
                playItem.setUrl(cachedUrl);
                playItemList.add(playItem);
            }
            ++index;
        }
    }

    /**
     * Builds the detail page for a share. The video files found under folderId become one playlist
     * entry each, and the matching subtitle files are attached to each entry. An empty detail
     * comes back when the share token cannot be fetched or no video file is found.
     */
    public final DetailResult buildVod(final String id, String folderId, String episodeUrl) {
        if (TextUtils.isEmpty(this.fetchDetail(id))) {
            return CryptoUtil.emptyDetail();
        }

        List<VodItem> list = new ArrayList<>();
        ArrayList<VodItem> subtitles = new ArrayList<VodItem>();
        VodItem vodItem = new VodItem();
        vodItem.setFileId(folderId);
        this.collectEpisodes(id, vodItem, list, subtitles);
        if (list.size() < 1) {
            return CryptoUtil.emptyDetail();
        }

        ArrayList<VodItem> listCombined = new ArrayList<VodItem>(list);
        listCombined.addAll(subtitles);
        // Videos and subtitles are stored together on the session; requestPlayUrl later looks up
        // file tokens in this list by file id.
        session.setItems(listCombined);

        List<String> sourceNames = Arrays.asList(new String[]{});
        List<String> episodeUrls = new ArrayList<>();
        List<String> playUrls = new ArrayList<>();
        Iterator<VodItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            VodItem episode = iterator.next();
            String prefix = "";
            // Files with a parent name set by collectEpisodes get a prefix built from that name,
            // trimmed.
            if (!TextUtils.isEmpty(episode.getParentName())) {
                StringBuilder prefixBuilder = new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(episode.getParentName().trim());
                prefix = StringAppender.appendDecoded(new byte[]{}, new byte[]{}, prefixBuilder);
            }

            // Each entry is the prefix, file name, size text, share id, file id and file token
            // joined with decoded separators. requestPlayUrl later needs that file id and token.
            StringBuilder path = StringBuilderFactory.newBuilder(prefix);
            path.append(episode.getFileName());
            path.append(episode.getSizeText());
            ByteIterators.appendTo(new byte[]{}, new byte[]{}, path, id);
            String aRoute = path.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(episode.getFileId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(episode.getFileToken()).toString();
            // The episode URL is added only when it is non-empty and lacks a decoded marker, and
            // the file name then follows it.
            if (!TextUtils.isEmpty(episodeUrl) && !episodeUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringBuilder routeBuilder = StringBuilderFactory.newBuilder(aRoute);
                ByteIterators.appendTo(new byte[]{}, new byte[]{}, routeBuilder, episodeUrl);
                aRoute = routeBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(episode.getFileName()).toString();
            }

            StringBuilder entry = StringBuilderFactory.newBuilder(aRoute)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<VodItem> matched = new ArrayList<>();
            // Matching ignores case and extensions. For example "Show.E01.mkv" becomes "show.e01",
            // which matches "show.e01.en.srt" because "show.e01.en" contains "show.e01".
            String episodeName = CryptoUtil.removeExtension(episode.getFileName()).toLowerCase();
            // Extra files are attached by base name; without a match all of them are attached.
            for (VodItem subtitle : subtitles) {
                String piece = CryptoUtil.removeExtension(subtitle.getFileName()).toLowerCase();
                if (episodeName.contains(piece) || piece.contains(episodeName)) {
                    matched.add(subtitle);
                }
            }
            if (matched.isEmpty()) {
                matched.addAll(subtitles);
            }

            StringBuilder subtitleEntries = new StringBuilder();
            // Each attached file adds its base name, extension, file id and file token, each after
            // a decoded separator; buildPlayItems later splits entries by a decoded marker.
            for (VodItem subtitle : matched) {
                subtitleEntries.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleEntries.append(CryptoUtil.removeExtension(subtitle.getFileName()));
                subtitleEntries.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleEntries.append(CryptoUtil.getExtension(subtitle.getFileName()));
                subtitleEntries.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleEntries.append(subtitle.getFileId());
                subtitleEntries.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                subtitleEntries.append(subtitle.getFileToken());
            }
            episodeUrls.add(entry.append(subtitleEntries.toString()).toString());
        }

        // Each source name receives the same joined episode list, so the play URL and play source
        // stay the same length when joined below.
        for (int i = 0; i < sourceNames.size(); ++i) {
            playUrls.add(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), episodeUrls));
        }

        DetailResult result = new DetailResult();
        result.setVodId(id);
        // The share id is used as both the id and the name; the remarks use the share title when
        // the session has info.
        result.setVodName(id);
        result.setVodPic("");
        result.setVodRemarks(session.getInfo() == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : session.getInfo().getTitle());
        result.setVodPlayUrl(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), playUrls));
        result.setVodPlayFrom(TextUtils.join(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceNames));
        result.setTypeName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Entry point for playback. When no cookie can be obtained it shows a message and returns an
     * error. The first segment of flags decides the mode: a single resolved URL, or the list of
     * labelled URLs from fetchEpisodes. In id, index 0 is the share id and index 1 the episode
     * file id. Index 2 is an optional episode URL. Indexes 3 and 4 are an optional extra route.
     */
    public final String playerContent(String[] id, String flags) {
        if (!this.checkLogin()) {
            Fetcher.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return PlayResult.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(id));
        if (flags.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0].contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // A URL cached for this episode file id skips resolvePlay, including its history sync.
            String url = (String) urlCache.get(id[1]);
            String encodedUrl;
            if (TextUtils.isEmpty(url)) {
                Result<String> result = this.resolvePlay(id[0], id[1], id.length > 2 ? id[2] : "");
                if (result.getCode() != 0) {
                    return PlayResult.error(result.getMessage());
                }
                url = result.getData();
                urlCache.put(id[1], url);
            }
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);

            // The URL passes through the first proxy that is available: a server that answers
            // pollServerReady, then an address from fetchProxyAddress, and otherwise this plugin's
            // own Proxy URL via buildUrl.
            if (ProxyApi.pollServerReady(1)) {
                HashMap<String, Integer> cachedQuality = this.buildQualityParams();
                // The quality index comes from buildQualityParams, which mixes a login-type
                // default with an optional config file.
                int qualityIdx = cachedQuality.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                encodedUrl = ProxyApi.buildSearchUrl(url, qualityIdx, 0);

                // When the fourth and fifth id parts are present, they form an extra proxy route
                // attached alongside the main URL.
                if (id.length > 4) {
                    StringBuilder builder = new StringBuilder().append(Proxy.getUrl())
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(id[3])
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(id[4]);
                    String extraUrl = StringAppender.appendDecoded(new byte[]{}, new byte[]{}, builder);
                    PlayResult playResult = new PlayResult();
                    playResult.setUrl(encodedUrl);
                    playResult.setExtra(extraUrl);
                    playResult.setSubs(this.buildPlayItems(id));
                    playResult.direct();
                    playResult.setHeader(this.buildPlayHeaders());
                    return playResult.toString();
                }
                PlayResult playResult = new PlayResult();
                playResult.setUrl(encodedUrl);
                playResult.setSubs(this.buildPlayItems(id));
                playResult.direct();
                playResult.setHeader(this.buildPlayHeaders());
                return playResult.toString();
            } else if (!TextUtils.isEmpty(ProxyApi.fetchProxyAddress())) {
                if (id.length > 4) {
                    StringBuilder builder = new StringBuilder().append(Proxy.getUrl())
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(id[3])
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(id[4]);
                    String extraUrl = StringAppender.appendDecoded(new byte[]{}, new byte[]{}, builder);
                    PlayResult playResult = new PlayResult();
                    playResult.setUrl(ProxyApi.buildListUrl(url));
                    playResult.setExtra(extraUrl);
                    playResult.setSubs(this.buildPlayItems(id));
                    playResult.direct();
                    playResult.setHeader(this.buildPlayHeaders());
                    return playResult.toString();
                }

                PlayResult playResult = new PlayResult();
                playResult.setUrl(ProxyApi.buildListUrl(url));
                playResult.setSubs(this.buildPlayItems(id));
                playResult.direct();
                playResult.setHeader(this.buildPlayHeaders());
                return playResult.toString();
            }

            // The resolved URL is encoded before it becomes the last argument of the buildUrl
            // format, which keeps it as a single query value.
            encodedUrl = URLEncoder.encode(url);
            encodedUrl = this.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), id[0], id[1], id.length > 2 ? id[2] : "", encodedUrl);
            PlayResult playResult = new PlayResult();
            playResult.setUrl(encodedUrl);
            playResult.setSubs(this.buildPlayItems(id));
            playResult.direct();
            // Unlike the other branches, these headers come from buildHeaders and leave out
            // playSuffix.
            playResult.setHeader(this.buildHeaders());
            return playResult.toString();
        } else {
            // The list alternates label and URL, the shape PlayResult.setUrls receives here.
            Result<List<String>> episodesResult = this.fetchEpisodes(id[0], id[1], id.length > 2 ? id[2] : "", Boolean.TRUE);
            if (episodesResult.getCode() == 0) {
                List<String> episodes = episodesResult.getData();
                PlayResult playResult = new PlayResult();
                playResult.setUrls(episodes);
                playResult.setSubs(this.buildPlayItems(id));
                playResult.direct();
                playResult.setHeader(this.buildPlayHeaders());
                return playResult.toString();
            }
            return PlayResult.error(episodesResult.getMessage());
        }
    }

    /**
     * Rebuilds the session's item list from the share root (an empty file id). It stores the
     * result even when empty, unlike buildVod, so requestPlayUrl and retryWithDetail can find file
     * tokens after a reset.
     */
    private void loadEpisodeList(String id) {
        List<VodItem> list = new ArrayList<>();
        ArrayList<VodItem> subtitles = new ArrayList<VodItem>();
        VodItem vodItem = new VodItem();
        vodItem.setFileId("");
        this.collectEpisodes(id, vodItem, list, subtitles);
        ArrayList<VodItem> listCombined = new ArrayList<VodItem>(list);
        listCombined.addAll(subtitles);
        session.setItems(listCombined);
    }

    /**
     * Posts one batch of ids, making up to three attempts, and stops as soon as the response
     * carries a non-empty field. When all three fail and retry is true, the whole method runs once
     * more with retry false, for at most six attempts. The result is false only when every attempt
     * fails without an exception.
     */
    private boolean ensureSubmitted(List id, Boolean retry) {
        boolean submitted = false;

        String resultData = "";
        try {
            for (int attempt = 0; attempt < 3; attempt++) {
                String path = StringDecoder.decode(new byte[]{}, new byte[]{});
                Map<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ArrayList<>());
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                // Each attempt goes through requestAndCapture, so a cookie returned by any attempt
                // updates playSuffix.
                String data = requestAndCapture(path, map);
                SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + id.toString());
                resultData = (new JSONObject(data)).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(resultData)) {
                    submitted = true;
                    break;
                }
            }
            if (!submitted) {
                if (!retry || !this.ensureSubmitted(id, Boolean.FALSE)) {
                    return false;
                }
            }
        } catch (Exception lastException) {
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + lastException);
            return true;
        }
        return true;
    }

    /**
     * Finds the file token for episodeId in the session's item list, reloading the session and the
     * root listing if the list is empty, then posts a play request. The outcome follows the
     * response code: 41017 succeeds with episodeId itself as data, 200 with code 0 leads to
     * polling for play modes, and anything else goes through retryWithDetail.
     */
    private Result<String> requestPlayUrl(String id, String episodeId, String episodeUrl, Boolean reSync) {
        try {
            List<VodItem> episodeList = this.session.getItems();
            String videoId = "";
            if (episodeList == null || episodeList.isEmpty()) {
                this.fetchDetail(id);
                this.loadEpisodeList(id);
                episodeList = this.session.getItems();
            }

            if (episodeList != null && !episodeList.isEmpty()) {
                Iterator<VodItem> iterator = episodeList.iterator();

                while (iterator.hasNext()) {
                    VodItem item = iterator.next();
                    // The first item with a matching file id wins. When there is no match, videoId
                    // stays empty and an error comes back before any request is sent.
                    if (StringOps.equalsNullSafe(item.getFileId(), episodeId)) {
                        videoId = item.getFileToken();
                        break;
                    }
                }
            }

            if (videoId.isEmpty()) {
                return Result.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Resolved on every call, and it can create the target entry remotely, as getUid
            // shows.
            String cToken = this.getUid();
            String mResultUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getInfo().getToken());
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cToken);
            // The file id and its token are each sent as a one-element list.
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Collections.singletonList(episodeId));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Collections.singletonList(videoId));
            JSONObject jsonResponse = new JSONObject(requestAndCapture(mResultUrl, map));

            if (jsonResponse.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 41017) {
                return Result.success(episodeId);
            }

            if (jsonResponse.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 200
                    && jsonResponse.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                String scId = jsonResponse.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                JSONArray playModesArray = new JSONArray();
                // Polls up to five times, a second apart, until the list is filled.
                for (int i = 0; i < 5; i++) {
                    String playModes = StringDecoder.decode(new byte[]{}, new byte[]{}) + scId + StringDecoder.decode(new byte[]{}, new byte[]{});
                    String resp = this.fetchRaw(playModes + (i + 1) + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
                    // A 32003 code on any poll ends the request with an error at once, without
                    // retry.
                    if (new JSONObject(resp).optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 32003) {
                        return Result.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    playModesArray = new JSONObject(resp).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (playModesArray.length() > 0) {
                        break;
                    }
                    // The sleep also follows the fifth empty poll, so one call can wait about five
                    // seconds. With the single reSync retry below, that becomes about ten seconds
                    // plus request time.
                    TimeUnit.SECONDS.sleep(1L);
                }
                if (reSync && playModesArray.length() == 0) {
                    return this.requestPlayUrl(id, episodeId, episodeUrl, Boolean.FALSE);
                }
                // optString on an empty array returns "", which resolvePlay reports as an error
                // and fetchEpisodes sends on as-is.
                return Result.success(playModesArray.optString(0));
            }

            // The map passed here is changed in place by retryWithDetail, then posted again.
            JSONObject resp = this.retryWithDetail(jsonResponse, id, episodeId, map);
            if (resp == null) {
                return Result.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (resp.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 41017) {
                return Result.success(episodeId);
            }
            return Result.error(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + resp.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            return Result.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * Collects entries from every page of a remote list and submits them through ensureSubmitted
     * in batches of 50. It returns false when getUid returns its decoded sentinel or when paging
     * throws; no batch is submitted in either case.
     */
    private boolean syncHistory() {
        List<String> watchData = new ArrayList<>();
        try {
            String cToken = this.getUid();
            if (cToken.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return false;
            }
            long cutoffTime = CryptoUtil.expiryTime();

            for (int pageNum = 1; ; ++pageNum) {
                // The format receives the uid, the 1-based page number and a page size of 50.
                String pageUrl = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), cToken, pageNum, 50);
                JSONObject resp = new JSONObject(this.fetchRaw(pageUrl));
                JSONArray records = resp.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

                for (int j = 0; j < records.length(); ++j) {
                    JSONObject record = records.getJSONObject(j);
                    // For one login type every record is collected; for the others only records
                    // whose time field is below CryptoUtil.expiryTime() are collected.
                    if (this.getLoginType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        watchData.add(record.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    } else if (record.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) < cutoffTime) {
                        watchData.add(record.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }

                JSONObject returnValue = resp.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Paging stops when two counters in the response differ or the first of them is
                // zero, and any missing field throws into the catch.
                if (returnValue.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != returnValue.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || returnValue.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                    break;
                }
            }
        } catch (Exception e) {
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            return false;
        }

        if (watchData.size() == 0) {
            return true;
        } else {
            int totalItemCount = watchData.size();
            int batchSize = 50;
            // For example, 120 collected entries give ceil(120 / 50) = 3 batches: indexes 0 to 50,
            // 50 to 100 and 100 to 120.
            int batchCount = (int) Math.ceil((double) totalItemCount / (double) batchSize);

            for (int i = 0; i < batchCount; ++i) {
                int startIndex = i * batchSize;
                int endIndex = Math.min(startIndex + batchSize, totalItemCount);
                // subList is copied so each batch is separate from watchData.
                List<String> batch = new ArrayList<>(watchData.subList(startIndex, endIndex));
                this.ensureSubmitted(batch, Boolean.TRUE);
            }

            return true;
        }
    }

    /**
     * Called from the finally block of fetchEpisodes, so every fetchEpisodes call with a non-empty
     * url triggers a full history sync.
     */
    private void refreshHistory() {
        this.syncHistory();
    }

    /**
     * Returns SearchClientHolder.INSTANCE; the constructor's permission check and network fetch
     * happen when that instance is created.
     */
    public static SearchClient getInstance() {
        return SearchClientHolder.INSTANCE;
    }

    /**
     * Headers are rebuilt on each call, so a cookie newly stored in ConfigStore is used on the
     * next request.
     */
    private String fetchRaw(String pathOrUrl) {
        return HttpClient.getString(pathOrUrl, this.buildHeaders());
    }

    /**
     * Returns the id of the first list entry whose flag is true and whose name equals a decoded
     * target name. When none matches, it creates one with a POST and returns the new id. Any
     * failure returns a decoded sentinel, which syncHistory checks.
     */
    private String getUid() {
        String targetName = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            String listUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
            JSONArray jsonArray = new JSONObject(this.fetchRaw(listUrl))
                    .getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String uid = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                if (object.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && object.getString(StringDecoder.decode(new byte[]{}, new byte[]{})).equals(targetName)) {
                    uid = object.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
            }
            if (!uid.equals("")) {
                return uid;
            }
            String postUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), targetName);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.FALSE);
            // Creation goes through requestAndCapture, so a cookie on this response also updates
            // playSuffix.
            return new JSONObject(this.requestAndCapture(postUrl, map))
                    .getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * A fresh map on every call lets postSigned and resolveStream add their own keys without
     * affecting other requests. The cookie header is left out while no cookie is stored.
     */
    private Map<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(ConfigStore.getCookie())) {
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigStore.getCookie());
        }
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userAgent);
        return headers;
    }

    private Map<String, String> buildPlayHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // The cookie header is always set: the stored cookie, a separator, then playSuffix as last
        // merged by requestAndCapture.
        String combinedToken = ConfigStore.getCookie() + StringDecoder.decode(new byte[]{}, new byte[]{}) + playSuffix;
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), combinedToken);
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userAgent);
        return headers;
    }

    /**
     * Produces two integers, a quality index and a second value. Defaults are 14 and 0. The login
     * type changes them to 15/0, 14/0 or 12/300. A non-empty JSON config file then sets the first
     * from its own field, defaulting to 14, and resets the second to 0. For example, an unmatched
     * login type with an empty file yields 12 and 300.
     */
    private HashMap<String, Integer> buildQualityParams() {
        HashMap<String, Integer> cachedSetting = new HashMap<>();
        cachedSetting.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 14);
        cachedSetting.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        try {
            String loginType = this.getLoginType();
            if (loginType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                cachedSetting.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 15);
                cachedSetting.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } else {
                if (loginType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    cachedSetting.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 14);
                    cachedSetting.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } else {
                    cachedSetting.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 12);
                    cachedSetting.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);
                }
            }

            String filePath = FileContentReader.resolvePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String content = FileContentReader.readText(filePath);
            if (!content.isEmpty()) {
                JSONObject dataJSON = new JSONObject(content);
                cachedSetting.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dataJSON.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 14));
                cachedSetting.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            }
        } catch (Exception ignored) {
        }
        return cachedSetting;
    }

    /**
     * Recovery path for a failed play request. A 32003 code shows a message and gives up.
     * Otherwise all cached sessions are dropped, the share is fetched again, and the request is
     * re-posted with the new session token and the file token found again for the episode id. It
     * returns null when the token is empty or on any exception.
     */
    private JSONObject retryWithDetail(JSONObject responseJSON, String id, String matchedPlayMode, Map<String, Object> params) {
        try {
            if (responseJSON.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 32003) {
                Fetcher.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            } else {
                // Replacing the static map forces fetchDetail to contact the server for this id
                // and also for every other cached share.
                detailCache = new HashMap();

                String token = this.fetchDetail(id);
                if (!TextUtils.isEmpty(token)) {
                    loadEpisodeList(id);
                    String scId = "";
                    List<VodItem> episodeList = this.session.getItems();
                    Iterator<VodItem> iterator = episodeList.iterator();

                    while (iterator.hasNext()) {
                        VodItem pair = iterator.next();
                        // With no matching item, scId stays empty and the re-post carries an empty
                        // token.
                        if (StringOps.equalsNullSafe(pair.getFileId(), matchedPlayMode)) {
                            scId = pair.getFileToken();
                            break;
                        }
                    }

                    // These two puts overwrite the token entries in the caller's map, so
                    // requestPlayUrl's map now holds the refreshed values as well.
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getInfo().getToken());
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Collections.singletonList(scId));
                    String retryUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
                    String result = this.requestAndCapture(retryUrl, params);
                    return new JSONObject(result);
                }
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return null;
    }

    /**
     * Fills a decoded format pattern, placed after the proxy URL, with seven arguments in a fixed
     * order: authToken, id, episodeId, episodeUrl, quality index, second quality value and the
     * encoded URL. The pattern's placeholders have to match that order and those types. On failure
     * it logs and returns "".
     */
    private String buildUrl(String authToken, String id, String episodeId, String episodeUrl, String url) {
        try {
            HashMap<String, Integer> qualityParams = this.buildQualityParams();
            int qualityIdx = qualityParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int deviceIdx = qualityParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String format = Proxy.getUrl() + StringDecoder.decode(new byte[]{}, new byte[]{});
            return String.format(format, authToken, id, episodeId, episodeUrl, qualityIdx, deviceIdx, url);
        } catch (Exception e) {
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return "";
        }
    }

    /**
     * Returns true right away when a cookie is stored. Otherwise it opens a login prompt through
     * ProxyController and waits until a cookie appears or the polling ends, then reports whether
     * one was stored.
     */
    public final boolean checkLogin() {
        try {
            if (TextUtils.isEmpty(ConfigStore.getCookie())) {
                SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The throw only moves control into the catch block, where the login prompt is
                // opened.
                throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        } catch (Exception e) {
            if (e instanceof TimeoutException) {
                return false;
            }

            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            ProxyController.getInstance().open(params);
            // Waits for the prompt to store a cookie, up to the QR prompt's two minutes of polling.
            for (int i = 0; i < 400 && TextUtils.isEmpty(ConfigStore.getCookie()); i++) {
                SystemClock.sleep(300L);
            }
            return !TextUtils.isEmpty(ConfigStore.getCookie());
        }
    }

    /**
     * Read from plugin preferences on each call; syncHistory and buildQualityParams compare it
     * against decoded values.
     */
    public final String getLoginType() {
        return PluginPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Gets the playback file id through requestPlayUrl, then posts for a list of playback
     * variants. The returned list alternates a label from categoryNames with a URL, one pair per
     * variant whose flag is true, so three such variants produce six strings. A response field
     * containing a decoded marker gives an empty success list without further checks.
     */
    public final Result<List<String>> fetchEpisodes(String url, String dstName, String ep, Boolean reSearch) {
        try {
            this.fetchDetail(url);
            Result<String> playResult = requestPlayUrl(url, dstName, ep, Boolean.TRUE);
            if (playResult.getCode() != 0) {
                return Result.error(playResult.getMessage());
            }
            String id = playResult.getData();
            String path = StringDecoder.decode(new byte[]{}, new byte[]{});
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject resp = new JSONObject(requestAndCapture(path, map));
            if (resp.optString(StringDecoder.decode(new byte[]{}, new byte[]{})).contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return Result.success(new ArrayList<>());
            }

            JSONArray array = resp.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<String> list = new ArrayList<>();

            for (int i = 0; i < array.length(); ++i) {
                JSONObject item = array.optJSONObject(i);
                if (item.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    list.add((String) this.categoryNames.get(item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                    list.add(item.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
            // One retry with reSearch false. Each call's finally block runs, so an empty first
            // result leads to two history syncs.
            if (reSearch && list.size() == 0) {
                return fetchEpisodes(url, dstName, ep, Boolean.FALSE);
            }
            return Result.success(list);
        } catch (Exception ee) {
            ee.printStackTrace();
            return Result.error(ee.getMessage());
        } finally {
            if (!TextUtils.isEmpty(url)) {
                this.refreshHistory();
            }
        }
    }

    /**
     * Sends bodyHex as an extra request header on a GET to a fixed decoded path and returns the
     * response body.
     */
    public final String postSigned(String bodyHex) {
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<String, String> header = buildHeaders();
        header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bodyHex);
        return HttpClient.getString(path, header);
    }

    /**
     * Two chained POSTs against apiUrl. The first uses the token from fetchToken and the file id
     * to find an item id in the first element of two nested arrays. The second exchanges that item
     * id for the string returned. An empty token, an empty item id or any exception yields "",
     * which resolvePlay treats as "nothing to add".
     */
    public final String resolveStream(String fileId) {
        try {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + apiUrl + StringDecoder.decode(new byte[]{}, new byte[]{});
            String token = this.fetchToken(fileId);
            if (TextUtils.isEmpty(token)) {
                return "";
            }
            JSONObject requestBody = new JSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}) + token
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A single header map, with one extra decoded header, serves both POSTs.
            Map<String, String> headers = buildHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String itemId = new JSONObject(HttpClient.post(url, requestBody.toString(), headers).body())
                    .optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})).optJSONObject(0)
                    .optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})).optJSONObject(0)
                    .optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(itemId)) {
                return "";
            }
            String secondUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + apiUrl + StringDecoder.decode(new byte[]{}, new byte[]{});
            JSONObject secondBody = new JSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}) + itemId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new JSONObject(HttpClient.post(secondUrl, secondBody.toString(), headers).body())
                    .optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null when resolvePlay fails. Otherwise it downloads the whole body of the resolved
     * URL with the plain headers and passes the bytes through CryptoUtil.decode. An IOException
     * during the download propagates to the caller.
     */
    public final Object[] getDecodedBody(Map<String, String> params) throws IOException {
        String playIndex = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Result<String> result = resolvePlay(params.get(StringDecoder.decode(new byte[]{}, new byte[]{})), playIndex,
                params.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (result.getCode() != 0) {
            return null;
        }
        byte[] decodedData = CryptoUtil.decode(HttpClient.request(result.getData(), buildHeaders()).body().bytes());
        return new Object[]{};
    }

    /**
     * Starts a StreamPump for a URL taken from params and returns what start() returns. Any
     * exception, such as a non-numeric size or timeout, is logged and yields an empty array.
     */
    public final Object[] openProxyStream(Map<String, String> params) {
        try {
            String cacheType = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String urlPath = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + params + DebugInfo.describe(""));
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + urlPath + DebugInfo.describe(""));

            String cacheSizeValue = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String timeoutValue = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The size parameter is read as KiB. For example, "128" becomes 131072 bytes, and a
            // missing value gives 65536 bytes; a missing timeout gives 10.
            int cacheSize = cacheSizeValue != null ? Integer.parseInt(cacheSizeValue) * 1024 : 65536;
            int timeout = timeoutValue != null ? Integer.parseInt(timeoutValue) : 10;
            // The URL is kept only when the cache type equals a decoded value; any other type,
            // including a missing one, clears it.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(cacheType)) {
                urlPath = "";
            }

            // Only keys listed in validHeaders are copied. The map ignores case, so keys differing
            // only in case share one entry.
            Map<String, String> headerMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            List<String> validHeaders = Arrays.asList(new String[]{});
            Iterator<String> headerIterator = params.keySet().iterator();

            while (headerIterator.hasNext()) {
                String s = headerIterator.next();
                if (validHeaders.contains(s)) {
                    headerMap.put(s, params.get(s));
                }
            }

            // The previous pump is stopped before the field is replaced, so at most one stream
            // runs from this instance.
            if (this.player != null) {
                this.player.stop();
            }

            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + timeout + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheSize / 1024);
            this.player = new StreamPump(urlPath, headerMap, timeout, cacheSize);
            return this.player.start();
        } catch (Exception e) {
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            return new Object[0];
        }
    }
}
