package com.github.ralmelia.spider.merge.api;

import com.google.gson.Gson;

import java.lang.reflect.Type;

final class JsonMapper {

    static Object parse(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
