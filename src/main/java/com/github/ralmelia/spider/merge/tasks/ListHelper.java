package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.model.DetailResult;

import java.util.ArrayList;

/** 向列表追加一个由四个字符串构成的 DetailResult。 */
public final class ListHelper {

    public static void addItem(String classId, String vodId, String vodName, String picUrl, ArrayList vodList) {
        vodList.add(new DetailResult(classId, vodId, vodName, picUrl));
    }
}
