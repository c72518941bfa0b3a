/*
 * Decrypts Base64 text with a private key built into the class. The key is Base64-decoded as
 * PKCS#8 bytes and turned into a PrivateKey by a KeyFactory for keyAlgorithm. It is then used by a
 * Cipher made from the caller's transformation string. The key is parsed again on every call, and
 * the plaintext is read as UTF-8.
 */
package com.github.ralmelia.spider.merge.ui;

import android.util.Base64;

import com.github.ralmelia.spider.merge.TextHelper;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaDecryptor {

    public static final String keyAlgorithm = StringDecoder.decode(new byte[]{}, new byte[]{});

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 使用内置私钥解密 Base64 编码的内容
     */
    public static String decryptRsa(String content, String transformation) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // 加载私钥
        byte[] keyBytes = Base64.decode(TextHelper.decode(""), Base64.NO_WRAP);
        // The decoded bytes must be a PKCS#8 private key encoding, or generatePrivate throws
        // InvalidKeySpecException.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory factory = KeyFactory.getInstance(keyAlgorithm);
        PrivateKey privateKey = factory.generatePrivate(keySpec);

        // 初始化解密器
        Cipher cipher = Cipher.getInstance(transformation);
        // The caller's transformation must match how the data was encrypted, padding included, or
        // doFinal throws BadPaddingException.
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] encryptedData = Base64.decode(content, Base64.NO_WRAP);
        // The whole input is processed in one doFinal call; input that does not fit the cipher's
        // block limits throws IllegalBlockSizeException.
        byte[] decryptedData = cipher.doFinal(encryptedData);

        return new String(decryptedData, StandardCharsets.UTF_8);
    }
}
