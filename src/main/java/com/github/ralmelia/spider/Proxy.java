package com.github.ralmelia.spider;

/** The host's local HTTP server; its port is the system property spider.proxy.port (9978 by default). */
public final class Proxy {

    public static int getPort() {
        return Integer.getInteger("spider.proxy.port", 9978);
    }

    public static String getOriginUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public static String getUrl() {
        return getOriginUrl() + "/proxy";
    }
}
