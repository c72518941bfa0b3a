/*
 * Persists short string values in plugin preferences, masking each character with a repeating XOR
 * key and then Base64-encoding the result on write, and reversing both steps on read. readConfig
 * tries three sources in turn: the masked preference, then a preference under a key derived from
 * prefKey by string replacement, then a file in the app's files directory. A value taken from the
 * file is cleared from it, and a value from either fallback has a derived preference emptied
 * before it is returned as stored, without unmasking. Each public getter and saver binds one fixed
 * key, and for reads a file name, to these two helpers, and importFromJson posts a payload to the
 * search client before persisting it.
 */
package com.github.ralmelia.spider.merge.ui;

import android.text.TextUtils;
import android.util.Base64;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.api.SearchClient;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.io.File;

import org.json.JSONObject;

/**
 * Reads, obfuscates, and stores config state.
 */
public final class ConfigStore {
    /**
     * Shared mask for both directions, set once when the class loads; character i is XORed with
     * key[i % key.length], so the key repeats across longer text.
     */
    private static final String xorKey;

    static {
        xorKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Fetches a stored value, trying multiple sources in priority order.
     */
    private static String readConfig(String prefKey, String fileName) {
        String result = null;
        // First source: the masked value stored under prefKey itself.
        String encoded = PluginPrefs.getPref(prefKey);
        if (!TextUtils.isEmpty(encoded)) {
            if (!TextUtils.isEmpty(encoded)) {
                try {
                    // Undoes the write steps in reverse order, Base64 first and then XOR with the
                    // same key, since XOR is its own inverse; with a two-character key, text
                    // positions 0, 2 and 4 use key[0] and positions 1, 3 and 5 use key[1].
                    byte[] decoded = Base64.decode(encoded, Base64.NO_WRAP);
                    char[] text = new String(decoded, StringDecoder.decode(new byte[]{}, new byte[]{})).toCharArray();
                    char[] key = ConfigStore.xorKey.toCharArray();
                    for (int i = 0; i < text.length; i++) {
                        text[i] ^= key[i % key.length];
                    }
                    result = new String(text);
                } catch (Exception e) {
                    SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                    // A failed decode leaves result null, so the lookup drops through to the
                    // fallbacks instead of throwing.
                    result = null;
                }
            }
            // An empty decoded string counts as missing, the same as null.
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + prefKey);
        }
        // Second source: a preference under a key derived from prefKey by replacement, whose value
        // is used as stored and not unmasked.
        encoded = PluginPrefs.getPref(prefKey.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (TextUtils.isEmpty(encoded)) {
            // Third source, read only when the second is empty: a file with the given name in the
            // app's files directory.
            String legacyValue = FileContentReader.readFile(new File(Init.context().getFilesDir(), fileName));
            if (!TextUtils.isEmpty(legacyValue)) {
                // The file is overwritten with an empty string once read, so later calls no longer
                // find the value there.
                CryptoUtil.writeFile(fileName, "");
                encoded = legacyValue;
            } else {
                encoded = null;
            }
        }
        if (!TextUtils.isEmpty(encoded)) {
            // A derived preference is emptied before a fallback value is returned; the value is
            // not re-saved in masked form here.
            PluginPrefs.putPref(prefKey.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""), "");
            return encoded;
        }
        return null;
    }

    /**
     * Stores a value by XOR-obfuscating it and saving it under the given key.
     */
    private static boolean storeEncoded(String prefKey, String value) {
        // Log prefix for the empty-value case, replaced below when masking throws, so the single
        // log call at the end covers both failures.
        String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!TextUtils.isEmpty(value)) {
            String obfuscated = null;
            if (!TextUtils.isEmpty(value)) {
                try {
                    // Same repeating-key XOR as readConfig, then Base64 with NO_WRAP so the stored
                    // string has no line breaks, matching the NO_WRAP decode on read.
                    char[] chars = value.toCharArray();
                    char[] key = ConfigStore.xorKey.toCharArray();
                    for (int i = 0; i < chars.length; i++) {
                        chars[i] ^= key[i % key.length];
                    }
                    String xored = new String(chars);
                    obfuscated = Base64.encodeToString(xored.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})), Base64.NO_WRAP);
                } catch (Exception e) {
                    SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }
            if (obfuscated != null) {
                PluginPrefs.putPref(prefKey, obfuscated);
                return true;
            }
            logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        SpiderDebug.log(logPrefix + prefKey);
        return false;
    }

    /**
     * Each getter reads one fixed preference key with its file fallback; null means no source held
     * a non-empty value.
     */
    public static String getPrimaryValue() {
        return ConfigStore.readConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getSecondaryValue() {
        return ConfigStore.readConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getTertiaryValue() {
        return ConfigStore.readConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getCookie() {
        return ConfigStore.readConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * storeValue, saveSecondary and saveTertiary each return false without writing when the value
     * is null or empty or when masking throws.
     */
    public static boolean storeValue(String value) {
        return ConfigStore.storeEncoded(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * Passes the value to the search client, checks the response status,
     * stores the returned data and then persists the value.
     */
    public static boolean importFromJson(String json) {
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // The body returned by the signed post is parsed as JSON; a network or parse failure
            // lands in the catch and returns false.
            JSONObject remoteConfig = new JSONObject(SearchClient.getInstance().postSigned(json));
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + remoteConfig);
            String expectedStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
            String actualStatus = remoteConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Any status other than the expected one, including a missing field, for which
            // optString gives an empty string, rejects the import before anything is written.
            if (!expectedStatus.equals(actualStatus)) {
                return false;
            }
            JSONObject data = remoteConfig.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String configValue = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The data value is stored unmasked; only the original json is then masked and saved,
            // and the method returns the result of that second write.
            PluginPrefs.putPref(StringDecoder.decode(new byte[]{}, new byte[]{}), configValue);
            return ConfigStore.storeEncoded(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (Exception e) {
            SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return false;
        }
    }

    public static boolean saveSecondary(String value) {
        return ConfigStore.storeEncoded(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean saveTertiary(String value) {
        return ConfigStore.storeEncoded(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }
}
