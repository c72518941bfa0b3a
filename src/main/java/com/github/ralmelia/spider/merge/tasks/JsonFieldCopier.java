package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 静态工具：把 src 中（由字节数据解码得到的）键对应的值写入 dst 的 dstKey。
 */
public final class JsonFieldCopier {

    public static void copyField(byte[] srcKeyB, byte[] cipherKeyB, JSONObject src, JSONObject dst, String dstKey) throws JSONException {
        String srcKey = StringDecoder.decode(srcKeyB, cipherKeyB);
        dst.put(dstKey, src.getString(srcKey));
    }
}
