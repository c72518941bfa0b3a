package com.github.ralmelia.spider.merge.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Proxy;
import com.github.ralmelia.spider.merge.model.PlayItem;
import com.github.ralmelia.spider.merge.model.Result;
import com.github.ralmelia.spider.merge.ui.CryptoUtil;
import com.github.ralmelia.spider.merge.ui.StreamPump;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchAreaTest {
    private static final int CHUNK = 1024;
    private MockWebServer server;
    private final List<String> ranges = new ArrayList<>();

    @Before
    public void setUp() {
        Init.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws IOException {
        if (server != null) server.shutdown();
    }

    // Serves `file` at /file, answering "Range: bytes=a-b" with 206 and that slice (or 200 and all when ranged is false).
    private String serve(final byte[] file, final boolean ranged) throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String range = request.getHeader("Range");
                synchronized (ranges) {
                    ranges.add(range);
                }
                if (!ranged) return new MockResponse().setBody(new Buffer().write(file));
                String[] bounds = range.substring("bytes=".length()).split("-");
                int start = Integer.parseInt(bounds[0]);
                int end = Math.min(Integer.parseInt(bounds[1]), file.length - 1);
                byte[] slice = new byte[end - start + 1];
                System.arraycopy(file, start, slice, 0, slice.length);
                return new MockResponse().setResponseCode(206).setHeader("Content-Type", "video/mp4")
                        .setHeader("Content-Range", "bytes " + start + "-" + end + "/" + file.length)
                        .setBody(new Buffer().write(slice));
            }
        });
        server.start();
        return server.url("/file").toString();
    }

    private static byte[] file(int size) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) data[i] = (byte) (i * 31 + i / 256);
        return data;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @Test(timeout = 60000)
    public void buildPlayItemsGivesOneItemPerIdWithTheProxyUrl() {
        // the separator is a hidden string (""), so an id splits into its characters
        List<PlayItem> items = SearchClient.getInstance().buildPlayItems(new String[]{"abcd", "wxyz5"});
        JsonArray json = new Gson().toJsonTree(items).getAsJsonArray();
        assertEquals(2, json.size());
        JsonObject first = json.get(0).getAsJsonObject();
        assertEquals("a", first.get("name").getAsString());
        assertEquals("b", first.get("format").getAsString());
        assertEquals(Proxy.getUrl() + "abcdcd", first.get("url").getAsString());
        JsonObject second = json.get(1).getAsJsonObject();
        assertEquals("w", second.get("name").getAsString());
        assertEquals("x", second.get("format").getAsString());
        // every item's address starts from the first id (the share)
        assertEquals(Proxy.getUrl() + "abcdyz", second.get("url").getAsString());
    }

    @Test(timeout = 60000)
    public void buildVodOnTheHiddenEndpointAnswersTheEmptyDetail() {
        assertEquals(CryptoUtil.emptyDetail().toString(), SearchClient.getInstance().buildVod("share", "folder", "").toString());
    }

    @Test(timeout = 60000)
    public void fetchEpisodesAndResolvePlayAnswerAnErrorWithItsMessage() {
        SearchClient client = SearchClient.getInstance();
        Result<String> play = client.resolvePlay("share", "episode", "");
        Result<List<String>> episodes = client.fetchEpisodes("share", "episode", "", Boolean.TRUE);
        assertNotEquals(0, play.getCode());
        assertNotEquals(0, episodes.getCode());
        // fetchEpisodes hands on the play-url error's message
        assertNotNull(episodes.getMessage());
        assertEquals(play.getMessage(), episodes.getMessage());
    }

    @Test(timeout = 60000)
    public void playerContentWithoutACookieAnswersAnErrorWhenTheSignInWaitEnds() throws Exception {
        // on its own thread, so that a wait without end fails the test
        String answer = Executors.newSingleThreadExecutor().submit(
                () -> SearchClient.getInstance().playerContent(new String[]{"share", "episode"}, "flag")).get(30, TimeUnit.SECONDS);
        assertEquals("", new JSONObject(answer).getString("msg"));
    }

    @Test(timeout = 60000)
    public void hiddenEndpointsAnswerTheirEmptyValues() throws IOException {
        SearchClient client = SearchClient.getInstance();
        assertNull(client.getDecodedBody(new HashMap<String, String>()));
        assertEquals("", client.resolveStream("episode"));
        assertEquals("", client.postSigned("0a0b"));
        // the stream url is read under a hidden key, so it is empty and no stream opens
        assertEquals(0, client.openProxyStream(new HashMap<String, String>()).length);
    }

    @Test(timeout = 60000)
    public void streamPumpStreamsAFileLargerThanAChunkInOrderByRanges() throws IOException {
        byte[] data = file(CHUNK * 2 + 512);
        StreamPump pump = new StreamPump(serve(data, true), new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER), 10, CHUNK);
        Object[] reply = pump.start();
        assertEquals(200, reply[0]);
        assertEquals("video/mp4", reply[1]);
        assertEquals(String.valueOf(data.length), ((Map<?, ?>) reply[3]).get("Content-Length"));
        assertArrayEquals(data, readAll((InputStream) reply[2]));
        assertEquals(3, server.getRequestCount());
        assertEquals("[bytes=0-1023, bytes=1024-2047, bytes=2048-2559]", ranges.toString());
    }

    @Test(timeout = 60000)
    public void streamPumpTakesAWholeAnswerFromAServerWithoutRanges() throws IOException {
        byte[] data = file(CHUNK * 3);
        Object[] reply = new StreamPump(serve(data, false), new HashMap<String, String>(), 10, CHUNK).start();
        assertEquals(200, reply[0]);
        assertArrayEquals(data, readAll((InputStream) reply[2]));
        assertEquals(1, server.getRequestCount());
    }

    @Test(timeout = 60000)
    public void stopEndsThePump() throws Exception {
        StreamPump pump = new StreamPump(serve(file(CHUNK * 16), true), new HashMap<String, String>(), 10, CHUNK);
        InputStream in = (InputStream) pump.start()[2];
        assertTrue(in.read(new byte[CHUNK]) > 0);
        pump.stop();
        Thread.sleep(2500);
        int count = server.getRequestCount();
        Thread.sleep(1000);
        assertEquals(count, server.getRequestCount());
        assertTrue(count < 16);
        try {
            in.read();
            fail("the stream stays open after stop()");
        } catch (IOException expected) {
        }
    }
}
