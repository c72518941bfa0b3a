/*
 * Small static string helpers: concatenation, jsoup selection text, JSON copying keyed by a string
 * decoded from two byte arrays, and a null-tolerant equality check.
 */
package com.github.ralmelia.spider.merge.api;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import org.jsoup.select.Elements;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringOps {
    public static String concat(String left, String right) {
        return left + right;
    }

    public static String decodeString(byte[] bytesA, byte[] bytesB, Elements list) {
        return list.select(StringDecoder.decode(bytesA, bytesB)).text();
    }

    /**
     * Reads source under the decoded key and stores the value in target under key; optString
     * yields an empty string when the key is absent.
     */
    public static void putOptString(
            byte[] bytesA, byte[] bytesB, JSONObject source, JSONObject target, String key)
            throws JSONException {
        target.put(key, source.optString(StringDecoder.decode(bytesA, bytesB)));
    }

    /**
     * True when both are the same reference, including both null; a null left with a non-null
     * right gives false without calling equals.
     */
    public static boolean equalsNullSafe(Object left, Object right) {
        return left == right || (left != null && left.equals(right));
    }
}
