package com.github.ralmelia.spider.merge.ui;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.tasks.DispatchTask;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Streams a file to the host's proxy: ranged requests of chunkBytes each, written in order into a pipe. */
public final class StreamPump {
    private final String url;
    private final Map<String, String> headers;
    private final int chunkBytes;
    private final OkHttpClient client;
    private final List<Chunk> chunks = new ArrayList<>();
    private volatile boolean stopped;
    private PipedInputStream input;

    public StreamPump(String url, Map<String, String> headers, int timeoutSeconds, int chunkBytes) {
        this.url = url;
        this.headers = headers;
        this.chunkBytes = chunkBytes;
        this.client = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
    }

    // Requests the chunk's range and keeps its bytes; answers the (closed) response for its headers.
    private Response fetch(Chunk chunk) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        builder.header("Range", "bytes=" + chunk.start + "-" + chunk.end);
        try (Response response = client.newCall(builder.build()).execute()) {
            chunk.setData(response.body().bytes());
            return response;
        }
    }

    // The first chunk gives the total size (Content-Range) and the type; the rest is pumped on a thread.
    public Object[] start() throws IOException {
        Chunk first = new Chunk(0, chunkBytes - 1);
        Response response = fetch(first);
        String range = response.header("Content-Range");
        long total = range == null ? first.getData().length : Long.parseLong(range.substring(range.lastIndexOf('/') + 1));
        chunks.add(first);
        for (long start = first.getData().length; start < total; start += chunkBytes) {
            chunks.add(new Chunk(start, Math.min(start + chunkBytes, total) - 1));
        }
        input = new PipedInputStream(chunkBytes);
        PipedOutputStream output = new PipedOutputStream(input);
        new Thread(new DispatchTask(this, output, 1)).start();
        Map<String, String> replyHeaders = new HashMap<>();
        replyHeaders.put("Content-Length", String.valueOf(total));
        int code = response.code() == HttpURLConnection.HTTP_PARTIAL ? HttpURLConnection.HTTP_OK : response.code();
        return new Object[]{code, response.header("Content-Type"), input, replyHeaders};
    }

    public void stop() {
        stopped = true;
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException ignored) {
        }
    }

    public static void pump(StreamPump pump, PipedOutputStream output) {
        try {
            for (Chunk chunk : pump.chunks) {
                if (pump.stopped) {
                    break;
                }
                if (chunk.getData() == null) {
                    pump.fetch(chunk);
                }
                output.write(chunk.getData());
                chunk.setData(null);
            }
        } catch (IOException e) {
            SpiderDebug.log(e);
        } finally {
            try {
                output.close();
            } catch (IOException ignored) {
            }
        }
    }
}
