package com.github.ralmelia.spider.merge.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.github.ralmelia.spider.merge.api.ErrorMessages;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlFileProvider extends ContentProvider {
    private static final HashMap<String, FileUriProvider> resolvers;
    private static final String metaDataName;
    private static final String cachePathTag;
    private static final String externalPathTag;
    private static final String pathAttribute;
    private static final String nameAttribute;

    static {
        metaDataName = StringDecoder.decode(new byte[] {}, new byte[] {});
        cachePathTag = StringDecoder.decode(new byte[] {}, new byte[] {});
        externalPathTag = StringDecoder.decode(new byte[] {}, new byte[] {});
        nameAttribute = StringDecoder.decode(new byte[] {}, new byte[] {});
        pathAttribute = StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
        resolvers = new HashMap<>();
    }

    public XmlFileProvider() {
    }

    public static Uri getUriForFile(Context context, String str, File file) throws XmlPullParserException {
        FileUriProvider resolver;
        synchronized (resolvers) {
            resolver = resolvers.get(str);
            if (resolver == null) {
                try {
                    resolver = createResolver(context, str);
                    resolvers.put(str, resolver);
                } catch (IOException e) {
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}), e);
                }
            }
        }
        return resolver.toUri(file);
    }

    private static FileUriProvider createResolver(Context context, String str) throws IOException, XmlPullParserException {
        RootPathResolver paths = new RootPathResolver(str);
        ProviderInfo info = context.getPackageManager().resolveContentProvider(str, PackageManager.GET_META_DATA);
        Object segment;
        if (info == null) {
            throw new IllegalArgumentException(ErrorMessages.format(new byte[] {}, new byte[] {}, new StringBuilder(), str));
        } else {
            XmlPullParser in = info.loadXmlMetaData(context.getPackageManager(), metaDataName);
            if (in == null) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else {
                while (true) {
                    while (true) {
                        int event;
                        if ((event = in.next()) == XmlPullParser.END_DOCUMENT) {
                            return paths;
                        }

                        if (event == XmlPullParser.START_TAG) {
                            String tag = in.getName();
                            String name = in.getAttributeValue(null, nameAttribute);
                            String path = in.getAttributeValue(null, pathAttribute);
                            File target = null;
                            if (cachePathTag.equals(tag)) {
                                target = context.getCacheDir();
                            } else if (externalPathTag.equals(tag)) {
                                target = Environment.getExternalStorageDirectory();
                            }

                            if (target != null) {
                                String[] segments = new String[]{path};
                                int count = segments.length;

                                for (int i = 0; i < count; ++i) {
                                    segment = segments[i];
                                    if (segment != null) {
                                        target = new File(target, (String) segment);
                                    }
                                }

                                paths.addRoot(name, target);
                            }
                        }
                    }
                }
            }
        }
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public boolean onCreate() {
        return false;
    }
}
