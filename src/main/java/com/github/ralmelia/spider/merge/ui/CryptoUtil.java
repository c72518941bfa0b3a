package com.github.ralmelia.spider.merge.ui;

import com.github.ralmelia.spider.merge.model.DetailResult;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Small helpers: digests, file names, history cut-off and file writes.
 */
public final class CryptoUtil {
    private static final long RETENTION_MILLIS = 30L * 24 * 60 * 60 * 1000;

    private CryptoUtil() {
    }

    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            return "";
        }
    }

    public static List<String> videoTypes() {
        return Arrays.asList("mp4", "mkv", "avi", "rmvb", "rm", "flv", "mov", "wmv", "ts", "m2ts", "mpg", "mpeg", "m4v", "webm", "3gp", "iso");
    }

    public static boolean isSubtitle(String ext) {
        return Arrays.asList("srt", "ass", "ssa", "vtt", "sub").contains(ext.toLowerCase());
    }

    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String removeExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static DetailResult emptyDetail() {
        return new DetailResult();
    }

    /** History entries older than this time (milliseconds) are dropped. */
    public static long expiryTime() {
        return System.currentTimeMillis() - RETENTION_MILLIS;
    }

    public static byte[] decode(byte[] data) {
        return data;
    }

    public static void writeFile(String name, String text) {
        FileStore.writeFile(FileStore.getFile(name), text);
    }

    public static void persist(String name, String text) {
        writeFile(name, text);
    }

    public static void remember(String name) {
        writeFile(name, "");
    }
}
