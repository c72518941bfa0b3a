package com.github.ralmelia.spider.merge.data;

import org.json.JSONObject;

import java.util.Map;

/** An item the service handed over; its text is what the Manager saves. */
public final class ItemInfo {
    private final Map<String, String> values;

    public ItemInfo(Map<String, String> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return new JSONObject(values).toString();
    }
}
