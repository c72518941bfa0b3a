package com.github.ralmelia.spider.merge.data;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A parsed JSON answer: parse(text) the document, getRoot() its object, getNode() the object under its data key. */
public final class JsonNode {
    private final Object value;

    private JsonNode(Object value) {
        this.value = value;
    }

    public static JsonNode parse(String text) {
        try {
            return new JsonNode(new JSONTokener(text).nextValue());
        } catch (Exception e) {
            return new JsonNode(null);
        }
    }

    public JsonNode getRoot() {
        return new JsonNode(object());
    }

    public JsonNode getNode() {
        return new JsonNode(object().optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        JSONObject object = object();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }

    private JSONObject object() {
        return value instanceof JSONObject ? (JSONObject) value : new JSONObject();
    }
}
