/*
 * Two separate helpers: one renders text as a square black-and-white QR bitmap with ZXing, and one
 * joins an iterator's items with a separator.
 */
package com.github.ralmelia.spider.merge.ui;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

public final class QrCodes {

    // 创建二维码位图
    public static Bitmap createQrBitmap(String content, int size) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A margin of 2 modules leaves a quiet zone around the code.
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // ZXing can return a matrix larger than the requested size when the code needs more
            // modules, so the real width and height are read back from the matrix.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Pixels are stored row by row, so with width 200 the pixel at x=5, y=3 lands at
                // index 605.
                int offset = y * width;
                for (int x = 0; x < width; x++) pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // Encoding failure, such as content too long for a QR code, returns null, so callers
            // must check for it.
            return null;
        }
    }

    /**
     * 用指定分隔符连接集合
     */
    public static String joinWithSeparator(Iterator<?> iterator, String separator) {
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            // The separator is added only when another item follows, so a, b, c with "," give
            // a,b,c, and an empty iterator gives an empty string.
            if (iterator.hasNext()) builder.append(separator);
        }
        return builder.toString();
    }
}
