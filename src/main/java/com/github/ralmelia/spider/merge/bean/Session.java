package com.github.ralmelia.spider.merge.bean;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** A share's session as the service answers it (Gson target), with its file list and when it was fetched. */
public class Session {
    private static final long FRESH_MILLIS = TimeUnit.MINUTES.toMillis(10);

    private Info info;
    private String id;
    private long updatedAt;
    private List<VodItem> items;

    public Info getInfo() {
        return info;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void markUpdated() {
        this.updatedAt = System.currentTimeMillis();
    }

    public boolean isValid(String id) {
        return id != null && id.equals(this.id) && System.currentTimeMillis() - updatedAt < FRESH_MILLIS;
    }

    public List<VodItem> getItems() {
        return items;
    }

    public void setItems(List<VodItem> items) {
        this.items = items;
    }

    public static class Info {
        private String token;
        private String title;

        public String getToken() {
            return token;
        }

        public String getTitle() {
            return title;
        }
    }
}
