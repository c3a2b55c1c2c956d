package com.valrerel.haoniucookingoilshigong.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class BitmapUtil {

    /**
     * Decodes the file of a file:// uri; null when it is not a decodable image.
     */
    public static Bitmap decodeUri(Uri uri) {
        return BitmapFactory.decodeFile(uri.getPath());
    }
}
