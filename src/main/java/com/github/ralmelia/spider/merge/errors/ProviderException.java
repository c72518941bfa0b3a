package com.github.ralmelia.spider.merge.errors;

public class ProviderException extends Exception {
}
