package com.github.ralmelia.spider.merge.api;

final class StorageHolder {
    static volatile Manager instance = new Manager();
}
