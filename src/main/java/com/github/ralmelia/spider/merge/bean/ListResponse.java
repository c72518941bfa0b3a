package com.github.ralmelia.spider.merge.bean;

import java.util.List;

/** One page of a folder listing (Gson target). */
public class ListResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<VodItem> list;

        public List<VodItem> getList() {
            return list;
        }
    }
}
