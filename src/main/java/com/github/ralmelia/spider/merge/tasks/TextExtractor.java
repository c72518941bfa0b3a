package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import org.jsoup.nodes.Element;

/** 用解码得到的选择器取子节点并返回其文本。 */
public final class TextExtractor {

    public static String decodeString(byte[] dpB, byte[] dkB, Element programSrc) {
        return programSrc.selectFirst(StringDecoder.decode(dpB, dkB)).text();
    }

}
