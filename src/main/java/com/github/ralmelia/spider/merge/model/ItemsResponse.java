package com.github.ralmelia.spider.merge.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** A folder listing (Gson target); code -1 with no items when the text is no listing. */
public class ItemsResponse {
    private int code;
    private String folderId;
    private String folderPath;
    private List<Item> items;

    public static ItemsResponse parse(String json) {
        ItemsResponse response = null;
        try {
            response = new Gson().fromJson(json, ItemsResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response == null) {
            response = new ItemsResponse();
            response.code = -1;
        }
        return response;
    }

    public int getCode() {
        return code;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public List<Item> getItems() {
        return items == null ? new ArrayList<Item>() : items;
    }
}
