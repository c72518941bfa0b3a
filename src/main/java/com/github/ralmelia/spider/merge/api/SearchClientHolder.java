package com.github.ralmelia.spider.merge.api;

final class SearchClientHolder {
    static volatile SearchClient INSTANCE = new SearchClient();
}
