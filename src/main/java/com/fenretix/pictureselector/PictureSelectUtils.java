package com.fenretix.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Starts the camera, the album and the crop screen, and turns their results into a file path.
 * Request codes: 17 camera, 18 album, 19 crop.
 */
public final class PictureSelectUtils {
    public static final int CAMERA_REQUEST_CODE = 17;
    public static final int ALBUM_REQUEST_CODE = 18;
    public static final int CROP_REQUEST_CODE = 19;

    private static Uri outputUri;
    private static String outputPath;

    private PictureSelectUtils() {
    }

    public static void getByCamera(Activity activity, PictureMediaType mediaType) {
        newOutput(activity, mediaType);
        activity.startActivityForResult(mediaType.toIntentActionCapture(outputUri), CAMERA_REQUEST_CODE);
    }

    public static void getByAlbum(Activity activity, PictureMediaType mediaType) {
        activity.startActivityForResult(mediaType.toIntentActionPick(), ALBUM_REQUEST_CODE);
    }

    /**
     * The chosen file's path, or null while nothing usable came back or a crop is still to come.
     */
    public static String onActivityResult(Activity activity, PictureMediaType mediaType, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        String path;
        if (requestCode == CAMERA_REQUEST_CODE) {
            path = outputPath != null ? outputPath : PictureSelectImageUtils.getPath(activity, outputUri);
        } else if (requestCode == ALBUM_REQUEST_CODE) {
            path = data == null ? null : PictureSelectImageUtils.getPath(activity, data.getData());
        } else if (requestCode == CROP_REQUEST_CODE) {
            return outputPath != null ? outputPath : PictureSelectImageUtils.getPath(activity, outputUri);
        } else {
            return null;
        }
        if (path != null && mediaType == PictureMediaType.IMAGE && mediaType.isCropEnabled() && startCrop(activity, mediaType, path)) {
            return null;
        }
        return path;
    }

    /**
     * Opens the system crop screen on the picture; false when no app can crop.
     */
    private static boolean startCrop(Activity activity, PictureMediaType mediaType, String path) {
        // A picture the camera wrote to this app's own file is handed on through outputUri, its
        // FileProvider Uri; a file Uri may not leave the app.
        Uri source = path.equals(outputPath) ? outputUri : PictureSelectImageUtils.getImageUri(activity, path);
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra("crop", "true")
                .putExtra("scale", true)
                .putExtra("return-data", false);
        if (mediaType.getRatioWidth() > 0 && mediaType.getRatioHeight() > 0) {
            intent.putExtra("aspectX", mediaType.getRatioWidth()).putExtra("aspectY", mediaType.getRatioHeight());
        }
        if (mediaType.getCropWidth() > 0 && mediaType.getCropHeight() > 0) {
            intent.putExtra("outputX", mediaType.getCropWidth()).putExtra("outputY", mediaType.getCropHeight());
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        newOutput(activity, mediaType);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        activity.startActivityForResult(intent, CROP_REQUEST_CODE);
        return true;
    }

    /**
     * A new media store entry for the result, or, when the store cannot take one, a file in the app's
     * pictures folder shared through the app's FileProvider (a file Uri may not leave the app).
     */
    private static void newOutput(Activity activity, PictureMediaType mediaType) {
        String name = System.currentTimeMillis() + mediaType.toSuffixName();
        Uri collection = mediaType == PictureMediaType.IMAGE
                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Uri uri = null;
        try {
            uri = activity.getContentResolver().insert(collection, mediaType.toContentValues(name));
        } catch (RuntimeException e) {
            Log.w("EHK-PICTURE-SELECTOR", "Cannot create media entry", e);
        }
        if (uri != null) {
            outputUri = uri;
            outputPath = null;
        } else {
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File file = new File(dir != null ? dir : activity.getFilesDir(), name);
            outputUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            outputPath = file.getAbsolutePath();
        }
    }
}
