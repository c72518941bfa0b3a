package com.github.ralmelia.spider.merge.ui;

import android.net.Uri;

import java.io.File;

interface FileUriProvider {
    Uri toUri(File file);
}
