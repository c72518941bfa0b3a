package com.github.ralmelia.spider.merge.ui;

import android.net.Uri;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.TextHelper;
import com.github.ralmelia.spider.merge.api.ErrorMessages;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * URL 工具类
 * 负责 URL 解析、验证和格式化
 */
public final class UrlHelper {
    
    private static final Pattern urlPattern;
    public static final String defaultValue;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        urlPattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject buildRequest(String url, String jsonContent) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonContent);
        String rawUrl = jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{})) 
                ? jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        if (rawUrl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringBuilder encoded = new StringBuilder();
            rawUrl = ErrorMessages.format(new byte[]{}, new byte[]{}, encoded, rawUrl);
        }
        if (!rawUrl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) return null;
        if (!rawUrl.equals(url) || (isSpecialHost(rawUrl) || urlPattern.matcher(rawUrl).find()
                && (!rawUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || !rawUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))))) {
            if (rawUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || rawUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return null;
            } else {
                JSONObject headers = new JSONObject();
                String cookie = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                String v = TextHelper.prefix("");
                if (cookie.trim().length() > 0) headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v+cookie);
                String userAgent = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (userAgent.trim().length() > 0) headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v+userAgent);

                if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
                    headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (rawUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
                    headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultValue);
                }

                JSONObject result = new JSONObject();
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), headers);
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rawUrl);
                return result;
            }
        } else return null;
    }

    public static boolean isSpecialHost(String url) {
        try {
            String host = Uri.parse(url).getHost();
            String[] hiddenHosts = {};
            for (String hidden : hiddenHosts) {
                if (!host.contains(hidden)) continue;
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(hidden) || 
                    url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static String resolveUrl(String baseUrl, String relativeUrl) {
        try {
            if (relativeUrl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Uri uri = Uri.parse(baseUrl);
                return uri.getScheme() + StringDecoder.decode(new byte[]{}, new byte[]{}) + relativeUrl;
            } else if (relativeUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return relativeUrl;
            } else {
                Uri uri = Uri.parse(baseUrl);
                return uri.getScheme() + StringDecoder.decode(new byte[]{}, new byte[]{}) + uri.getHost() + relativeUrl;
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return relativeUrl;
    }
}
