/*
 * Makes image files for a pick and crop flow: createImagePath picks a fresh path, saveBitmap and
 * copyToFile write into such a path, and cropImage hands files to the system crop screen through
 * FileProvider content uris. Each call makes a new name, and no method here deletes the files it
 * creates.
 */
package com.valrerel.haoniucookingoilshigong.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.valrerel.haoniucookingoilshigong.config.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class ImageFileUtil {

    /**
     * Writes the bitmap as a JPEG of the given quality to a new file and returns its path.
     */
    public static String saveBitmap(Bitmap bitmap, int quality) {
        String path = createImagePath();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return path;
    }

    /**
     * Copies the image at uri into a new file and returns its path, for a picked image whose
     * provider gives no file path; null when it can't be read.
     */
    public static String copyToFile(Context context, Uri uri) {
        String path = createImagePath();
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 only at end of stream, and count can be less than the buffer size,
            // so only count bytes are written each pass.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * A new, unused file path in the app's external pictures dir (its cache dir when there is no
     * external storage). The file itself is not created.
     */
    public static String createImagePath() {
        Context context = MyApplication.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is not available, so the cache dir
        // is the fallback.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        // A random UUID makes the name unique per call, e.g. IMG_ followed by 36 characters and
        // .jpg.
        return new File(dir, "IMG_" + UUID.randomUUID().toString() + ".jpg").getAbsolutePath();
    }

    /**
     * Opens the system crop screen on inFile; the crop is written to outFile and the result comes
     * back to the activity with requestCode.
     */
    public static void cropImage(Activity activity, File inFile, File outFile, int requestCode) {
        // The authority must match the FileProvider declared in the manifest for this package, or
        // getUriForFile throws.
        String authority = activity.getPackageName() + ".fileprovider";
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(FileProvider.getUriForFile(activity, authority, inFile), "image/*");
        intent.putExtra("crop", "true");
        Uri outUri = FileProvider.getUriForFile(activity, authority, outFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // Grant flags reach the output uri only through the clip data.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outUri));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // With return-data false, the crop screen writes the image to the output uri instead of
        // returning a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
