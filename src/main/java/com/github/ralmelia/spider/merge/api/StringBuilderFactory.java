/*
 * Starts a fresh StringBuilder holding text, ready for chained appends.
 */
package com.github.ralmelia.spider.merge.api;

public final class StringBuilderFactory {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
