package com.github.ralmelia.spider.merge.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.github.ralmelia.spider.merge.api.StringOps;
import com.github.ralmelia.spider.merge.tasks.JsonFieldCopier;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** File URIs, fastest URL, ciphers, QR, shell, URL and string helpers. */
@RunWith(RobolectricTestRunner.class)
public class LibsHelpersTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final byte[] NONE = new byte[]{};

    @Test
    public void fileUrisPickLongestRootAndRefuseOthers() throws Exception {
        File root = tmp.newFolder("root");
        File deep = new File(root, "deep");
        deep.mkdirs();
        RootPathResolver resolver = new RootPathResolver("my.authority");
        resolver.addRoot("top", root);
        resolver.addRoot("inner", deep);

        Uri uri = resolver.toUri(new File(deep, "a.txt"));
        assertEquals("my.authority", uri.getAuthority());
        assertEquals("inner", uri.getPathSegments().get(0));
        // hidden "/" separator and scheme: the rest keeps its leading slash, encoded
        assertEquals("/inner/%2Fa.txt", uri.getEncodedPath());

        assertThrows(IllegalArgumentException.class, () -> resolver.toUri(tmp.newFile("outside.txt")));
        assertThrows(IllegalArgumentException.class, () -> resolver.addRoot("", root));
        assertThrows(IllegalArgumentException.class, () -> XmlFileProvider.getUriForFile(
                RuntimeEnvironment.getApplication(), "no.such.authority", new File(root, "b.txt")));
    }

    @Test(timeout = 30000)
    public void fastestUrlAnswersTheOkServer() throws Exception {
        MockWebServer ok = new MockWebServer();
        MockWebServer refusing = new MockWebServer();
        MockWebServer slow = new MockWebServer();
        try {
            ok.enqueue(new MockResponse().setResponseCode(200));
            refusing.enqueue(new MockResponse().setResponseCode(403));
            slow.enqueue(new MockResponse().setResponseCode(200).setHeadersDelay(2, TimeUnit.SECONDS));
            String okUrl = ok.url("/").toString();
            String picked = UrlSelector.pickFastest(Arrays.asList(
                    refusing.url("/").toString(), slow.url("/").toString(), okUrl));
            assertEquals(okUrl, picked);
            assertEquals("HEAD", ok.takeRequest(5, TimeUnit.SECONDS).getMethod());
        } finally {
            ok.shutdown();
            refusing.shutdown();
            slow.shutdown();
        }
        assertNull(UrlSelector.pickFastest(Collections.<String>emptyList()));
    }

    @Test
    public void ciphersStopOnHiddenAlgorithmNames() {
        byte[] key = "0123456789abcdef".getBytes();
        assertThrows(NoSuchAlgorithmException.class,
                () -> AesCipher.decryptHex("00ff", "0123456789abcdef", "0123456789abcdef"));
        assertNull(AesCipher.decryptBase64("AAAA", "0123456789abcdef", "0123456789abcdef"));
        assertThrows(NoSuchAlgorithmException.class, () -> AesCipher.encryptToHex("text", key, key));
        assertArrayEquals(new byte[0], AesCipher.encryptToBytes("text", "0123456789abcdef", "0123456789abcdef"));
        assertThrows(NoSuchAlgorithmException.class, () -> RsaDecryptor.decryptRsa("AAAA", "RSA"));
    }

    @Test
    public void qrCodesStopOnHiddenCharsetAndJoin() {
        assertNull(QrCodes.createQrBitmap("content", 64));
        assertEquals("a, b, c", QrCodes.joinWithSeparator(Arrays.asList("a", "b", "c").iterator(), ", "));
        assertEquals("", QrCodes.joinWithSeparator(Collections.emptyIterator(), ", "));
    }

    @Test(timeout = 30000)
    public void shellRunsCommandsAndReportsExit() throws Exception {
        File script = tmp.newFile("s.sh");
        try (FileWriter w = new FileWriter(script)) {
            w.write("echo hello\necho ran > \"$1\"\nexit 3\n");
        }
        File first = new File(tmp.getRoot(), "first");
        File second = new File(tmp.getRoot(), "second");
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            ShellUtil.runCommand("/bin/sh " + script.getPath() + " " + first.getPath());
        } finally {
            System.setErr(err);
        }
        assertTrue(first.exists());
        assertTrue(captured.toString().contains("RuntimeException: 3"));

        ShadowLog.clear();
        String cmd = "/bin/sh " + script.getPath() + " " + second.getPath();
        ShellUtil.runCommandLogged(cmd);
        assertTrue(second.exists());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpiderDebug")) {
            assertFalse(item.msg.contains("hello"));
            logged |= item.msg.equals(cmd);
        }
        assertTrue(logged);

        assertEquals("", ShellUtil.lowerCase(null));
        assertEquals("", ShellUtil.trimLower(null));
        assertEquals("abc", ShellUtil.trimLower("  ABC "));
    }

    @Test
    public void urlHelperOnHiddenNames() throws Exception {
        assertEquals("http/v.mp4", UrlHelper.resolveUrl("http://host.example/a/b", "/v.mp4"));
        assertEquals("/v.mp4", UrlHelper.resolveUrl(null, "/v.mp4"));
        assertThrows(JSONException.class, () -> UrlHelper.buildRequest("http://host.example/", "{}"));
    }

    @Test
    public void stringHelpers() throws Exception {
        assertTrue(StringOps.equalsNullSafe(null, null));
        assertFalse(StringOps.equalsNullSafe("a", null));
        assertFalse(StringOps.equalsNullSafe(null, "a"));
        JSONObject source = new JSONObject().put("", "v");
        JSONObject target = new JSONObject();
        StringOps.putOptString(NONE, NONE, source, target, "k");
        StringOps.putOptString(NONE, NONE, new JSONObject(), target, "absent");
        assertEquals("v", target.getString("k"));
        assertEquals("", target.getString("absent"));

        JSONObject copy = new JSONObject();
        JsonFieldCopier.copyField(NONE, NONE, source, copy, "dst");
        assertEquals("v", copy.getString("dst"));
        assertThrows(JSONException.class,
                () -> JsonFieldCopier.copyField(NONE, NONE, new JSONObject(), copy, "dst"));

        // the hidden selector stops jsoup's select on its own check
        Document doc = Jsoup.parse("<div><p>hi</p></div>");
        assertThrows(IllegalArgumentException.class, () -> StringOps.decodeString(NONE, NONE, doc.select("div")));
    }
}
