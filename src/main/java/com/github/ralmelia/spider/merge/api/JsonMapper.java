package com.github.ralmelia.spider.merge.api;

import com.google.gson.Gson;

final class JsonMapper {

    static <T> T parse(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
