package com.github.ralmelia.spider.merge.ui;

import com.github.ralmelia.spider.Init;

import java.io.File;

/**
 * Files under the app's files dir.
 */
public final class FileStore {

    private FileStore() {
    }

    public static File getFile(String name) {
        return new File(Init.context().getFilesDir(), name);
    }

    public static void writeFile(File f, String text) {
        FileContentReader.save(f, text);
    }
}
