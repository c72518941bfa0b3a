package com.github.ralmelia.spider.merge.ui;

import android.net.Uri;
import android.text.TextUtils;

import com.github.ralmelia.spider.merge.api.ErrorMessages;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class RootPathResolver implements FileUriProvider {

    private final HashMap<String, File> roots = new HashMap<String, File>();
    private final String authority;

    RootPathResolver(String str) {
        this.authority = str;
    }

    final void addRoot(String str, File file) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            file = file.getCanonicalFile();
            this.roots.put(str, file);
        } catch (IOException e) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + file, e);
        }
    }

    @Override  // com.github.ralmelia.spider.merge.ui.FileUriProvider
    public final Uri toUri(File file) {
        String str;
        try {
            str = file.getCanonicalPath();
            Map.Entry<String, File> entry = null;
            // Pick the root with the longest path that contains the file
            for (Map.Entry<String, File> entry2 : this.roots.entrySet()) {
                String path = entry2.getValue().getPath();
                if (str.startsWith(path) && (entry == null || path.length() > entry.getValue().getPath().length())) {
                    entry = entry2;
                }
            }
            if (entry != null) {
                String path = entry.getValue().getPath();
                int length = path.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? path.length() : path.length() + 1;
                str = Uri.encode(entry.getKey()) + '/' + Uri.encode(str.substring(length), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return new Uri.Builder().scheme(StringDecoder.decode(new byte[]{}, new byte[]{})).authority(this.authority).encodedPath(str).build();
            }
            throw new IllegalArgumentException(ErrorMessages.format(new byte[]{}, new byte[]{}, new StringBuilder(), str));
        } catch (IOException e) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + file);
        }
    }
}
