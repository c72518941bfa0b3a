package com.github.ralmelia.spider.merge.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.net.HttpClient;
import com.github.ralmelia.spider.merge.net.HttpResponse;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ProxyApi's jobs, and the net.HttpClient answers they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SiteProxyApiTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Init.init(RuntimeEnvironment.getApplication());
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test(timeout = 30000)
    public void openStreamAnswersPartialContentWithBytesAndHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody("video-bytes").addHeader("X-Part", "0-10"));
        Object[] answer = ProxyApi.openStream(server.url("/v.mp4").toString(), Collections.singletonMap("Range", "bytes=0-"));
        assertEquals(206, answer[0]);
        assertEquals("", answer[1]);
        assertEquals("video-bytes", read((InputStream) answer[2]));
        assertEquals("0-10", ((Map<?, ?>) answer[3]).get("X-Part"));
        RecordedRequest request = server.takeRequest();
        assertEquals("bytes=0-", request.getHeader("Range"));
    }

    @Test(timeout = 30000)
    public void openStreamOnUnreachableAddressAnswersEmptyStream() throws Exception {
        Object[] answer = ProxyApi.openStream("", null);
        assertEquals(206, answer[0]);
        assertEquals(-1, ((InputStream) answer[2]).read());
    }

    @Test(timeout = 30000)
    public void hiddenAddressesAnswerTheirOwnResults() {
        // pollServerReady compares the (failed, "") answer with the hidden "" and so reports ready at once.
        assertTrue(ProxyApi.pollServerReady(1));
        assertEquals("", ProxyApi.fetchProxyAddress());
        assertEquals("", ProxyApi.buildSearchUrl("keyword", 12, 0x190));
        assertEquals("", ProxyApi.postJson("{}"));
    }

    @Test(timeout = 30000)
    public void decodeAnswersRedirectTargetWithoutFollowing() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(302).addHeader("Location", "http://target.invalid/file"));
        assertEquals("http://target.invalid/file", HttpClient.decode(server.url("/d").toString(), null));
        assertEquals(1, server.getRequestCount());
        assertEquals("", HttpClient.decode("", null));
    }

    @Test(timeout = 30000)
    public void requestKeepsEveryValueOfARepeatedHeaderUnderAnyCase() {
        server.enqueue(new MockResponse().setBody("ok").addHeader("Set-Cookie", "a=1; path=/").addHeader("Set-Cookie", "b=2"));
        HttpResponse response = HttpClient.request(server.url("/r").toString(), Collections.singletonMap("X-Key", "k"));
        assertEquals("ok", response.getBody());
        assertEquals(2, response.getHeaders().get("Set-Cookie").size());
        assertEquals("", HttpClient.request("").getBody());
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return new Buffer().readFrom(stream).readUtf8();
        }
    }
}
