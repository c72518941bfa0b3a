package com.github.ralmelia.spider.merge.ui;

import android.util.Base64;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    
    public static String decryptHex(String inputHex, String keyStr, String ivStr)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encrypted;
        if (inputHex != null && inputHex.length() % 2 == 0) {
            encrypted = new byte[inputHex.length() / 2];
            for (int i = 0; i < inputHex.length(); i += 2) {
                encrypted[i / 2] = (byte) Integer.parseInt(inputHex.substring(i, i + 2), 16);
            }
        } else {
            encrypted = new byte[0];
        }
        byte[] keyBytes = keyStr.getBytes(StandardCharsets.UTF_8);
        byte[] ivBytes = ivStr.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    public static String decryptBase64(String input, String key, String iv) {
        try {
            Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            instance.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{})),
                    new IvParameterSpec(iv.getBytes()));
            return new String(instance.doFinal(Base64.decode(input.getBytes(), Base64.DEFAULT)));
        } catch (Exception e) {
            SpiderDebug.log(e);
            return null;
        }
    }

    public static String encryptToHex(String input, byte[] keyBytes, byte[] ivBytes)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] encrypted = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));
        StringBuilder hexString = new StringBuilder();
        for (byte b : encrypted) {
            hexString.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
        }
        return hexString.toString();
    }

    public static  byte[] encryptToBytes(String text, String key, String iv) {
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(text.getBytes());
        } catch (Exception e) {
            return "".getBytes();
        }
    }
}
