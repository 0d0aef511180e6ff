/*
 * Resolves a content, document or file Uri to a file system path by querying the _data column
 * through the ContentResolver. Document Uris from the media and downloads providers become a query
 * against a MediaStore table or a downloads content Uri, other content Uris are queried as they
 * are, and file Uris return their path; every other case yields null.
 */
package com.fenretix.sdk.wepay.utlis;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 获得绝对路径
 */

public class RealPathFromUriUtils {
    /**
     * 获得绝对路径
     *
     * @param context 上下文
     * @param uri     Uri
     * @return 绝对路径
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (null == uri) {
            return null;
        } else {
            // Below KITKAT only the plain content query is tried, whatever the Uri's scheme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return getRealPathFromUriAboveApi19(context, uri);
            } else {
                return getRealPathFromUriBelowAPI19(context, uri);
            }
        }
    }

    /**
     * Android 4.4以下获取绝对路径
     *
     * @param context 上下文
     * @param uri     Uri
     * @return 绝对路径
     */
    private static String getRealPathFromUriBelowAPI19(Context context, Uri uri) {
        return getDataColumn(context, uri, null, null);
    }

    /**
     * Android 4.4及以上版本获取绝对路径
     *
     * @param context 上下文
     * @param uri     Uri
     * @return 绝对路径
     */
    @SuppressLint("NewApi")
    private static String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        String filePath = null;
        // A document Uri from any authority other than media or downloads falls through with
        // filePath still null; the content scheme test below ignores case, the file test does not.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                // 使用':'分割
                String[] split = documentId.split(":");
                // For example, document id image:42 splits into type image and id 42; image
                // matches neither branch below, so 42 is looked up in the Images external table.
                String type = split[0];
                String id = split[1];
                // The id is looked up in the external table matching its type, Images by default.
                Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if ("video".equals(type)) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // _ID is the shared _id column name, so this selection also fits the Video and
                // Audio tables.
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                filePath = getDataColumn(context, mediaUri, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                // A document id that is not a plain number leaves filePath null.
                try {
                    // A numeric id such as 17 is appended as the last path segment of the public
                    // downloads Uri before that Uri is queried.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                    filePath = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 content 类型的 Uri
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // 如果是 file 类型的 Uri,直接获取图片对应的路径
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * 获取数据库表中的 _data 列，返回 Uri 对应的文件路径
     *
     * @return 绝对路径
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        // Only the _data column is requested; the Images DATA constant names the same column used
        // by the other MediaStore tables.
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Only the first row is read; a null cursor, an empty cursor or any exception leaves
            // path null, and the finally block closes any cursor that was opened.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
}
