package com.github.ralmelia.spider.merge.ui;

import android.util.Log;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class UrlSelector {

    static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .callTimeout(10, TimeUnit.SECONDS)
            .build();

    // Probes all URLs in parallel and returns the first one that answers the HEAD request with 200.
    public static String pickFastest(List<String> urls) {
        if (urls == null || urls.isEmpty()) return null;

        ExecutorService pool = Executors.newFixedThreadPool(Math.min(urls.size(), 4));
        ExecutorCompletionService<String> ecs = new ExecutorCompletionService<>(pool);
        CopyOnWriteArrayList<Future<String>> submitted = new CopyOnWriteArrayList<>();

        for (String url : urls) {
            Future<String> f = ecs.submit(new UrlProbeTask(url));
            submitted.add(f);
        }

        String result = null;
        try {
            for (int i = 0; i < urls.size(); i++) {
                Future<String> completed = ecs.take();
                String url = completed.get();
                if (url != null) {
                    result = url;
                    break;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        } catch (ExecutionException e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        } finally {
            for (Future<String> f : submitted) {
                if (!f.isDone()) f.cancel(true);
            }
            pool.shutdown();
            try {
                if (!pool.awaitTermination(5, TimeUnit.SECONDS)) {
                    pool.shutdownNow();
                }
            } catch (InterruptedException e) {
                pool.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
        return result;
    }
}
