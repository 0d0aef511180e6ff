package com.fenretix.pictureselector;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class PictureSelectImageUtils {
    private PictureSelectImageUtils() {
    }

    public static Uri getImageUri(Context context, String path) {
        return getMediaUri(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
    }

    public static Uri getVideoUri(Context context, String path) {
        return getMediaUri(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
    }

    /**
     * The media store entry of the file at path, or a file Uri when the store does not know it.
     */
    private static Uri getMediaUri(Context context, Uri collection, String path) {
        try (Cursor cursor = context.getContentResolver().query(collection,
                new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?",
                new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
        } catch (RuntimeException ignored) {
            // Falls back to the file Uri below.
        }
        return Uri.fromFile(new File(path));
    }

    /**
     * The file path behind a file or media store Uri, or null.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // No path for this Uri.
        }
        return null;
    }
}
