/*
 * Two media kinds, image and video, each a singleton constant holding mutable settings: crop flag
 * and sizes for images, duration limit and quality for video. The chained setters change that one
 * shared instance for the whole process. The constant picks the MediaStore capture or pick Intent,
 * the ContentValues MIME type and the file suffix. Parcelling writes the ordinal plus every field.
 * Unparcelling chooses the constant by ordinal and writes the parcelled values back into it, so
 * reordering the constants changes what saved parcels mean.
 */
package com.fenretix.pictureselector;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import java.util.Locale;

/**
 * 看看这两种类型的文件是怎么的行为.<br/>
 * {@link #IMAGE}创建的时候开启裁剪，裁剪宽、裁剪高、比例宽、比例高初始化为0.<br/>
 * {@link #VIDEO}创建的时候将时间限制和质量默认给了初始化值.
 */
public enum PictureMediaType implements Parcelable {
    /**
     * VIDEO gets 60 and 1, which toIntentActionCapture later sends as EXTRA_DURATION_LIMIT and
     * EXTRA_VIDEO_QUALITY. IMAGE turns cropping on with all sizes and ratios at 0.
     */
    IMAGE(true, 0, 0, 0, 0), VIDEO(60, 1);


    PictureMediaType(boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        this.cropEnabled = cropEnabled;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    PictureMediaType(int limitDuration, int videoQuality) {
        this.durationLimit = limitDuration;
        this.quality = videoQuality;
    }

    /**
     * Field initializers run before each constructor body. VIDEO therefore keeps cropEnabled false
     * and zero crop values, and IMAGE keeps durationLimit and quality at 0.
     */
    private boolean cropEnabled = false;
    private int cropWidth = 0;
    private int cropHeight = 0;
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    private int durationLimit;
    private int quality;

    /**
     * Unparcelling makes no new object, because enum constants can't be instantiated. It returns
     * the existing constant after overwriting its fields, so it affects every other holder of that
     * constant too.
     */
    public static final Creator<PictureMediaType> CREATOR = new Creator<PictureMediaType>() {
        @Override
        public PictureMediaType createFromParcel(Parcel in) {
            // The first int selects the constant by ordinal. The reads that follow must keep
            // writeToParcel's order: one byte for the flag, then six ints.
            return PictureMediaType.values()[in.readInt()]
                    .setCropEnabled(in.readByte() != 0)
                    .setCropWidth(in.readInt())
                    .setCropHeight(in.readInt())
                    .setRatioWidth(in.readInt())
                    .setRatioHeight(in.readInt())
                    .setDurationLimit(in.readInt())
                    .setQuality(in.readInt());
        }

        @Override
        public PictureMediaType[] newArray(int size) {
            return new PictureMediaType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getDurationLimit() {
        return durationLimit;
    }

    public int getQuality() {
        return quality;
    }

    public int getRatioHeight() {
        return ratioHeight;
    }

    public int getRatioWidth() {
        return ratioWidth;
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    /**
     * Each setter changes the shared constant and returns it so calls chain, e.g.
     * IMAGE.setCropWidth(300).setCropHeight(300) leaves both values on IMAGE for every later user.
     */
    public PictureMediaType setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        return this;
    }

    public PictureMediaType setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
        return this;
    }

    public PictureMediaType setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
        return this;
    }

    public PictureMediaType setDurationLimit(int durationLimit) {
        this.durationLimit = durationLimit;
        return this;
    }

    public PictureMediaType setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public PictureMediaType setRatioHeight(int ratioHeight) {
        this.ratioHeight = ratioHeight;
        return this;
    }

    public PictureMediaType setRatioWidth(int ratioWidth) {
        this.ratioWidth = ratioWidth;
        return this;
    }

    /**
     * Capacity 2 matches the two entries put below. The argument is stored as the display name,
     * and any constant other than IMAGE gets video/mp4.
     */
    public ContentValues toContentValues(final String path) {
        final ContentValues values = new ContentValues(2);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, path);
        values.put(MediaStore.MediaColumns.MIME_TYPE, this == IMAGE ? "image/jpeg" : "video/mp4");
        return values;
    }

    /**
     * 依据当前媒体类型生成拍照或摄像的 Intent.<br/>
     *
     * @param uri 媒体输出uri
     * @return 拍照或摄像的 Intent
     */
    public Intent toIntentActionCapture(Uri uri) {
        // IMAGE only logs its crop settings and adds no crop extras. VIDEO passes its quality and
        // duration limit to the camera app.
        final Intent intent;
        if (this == IMAGE) {
            Log.d("EHK-PICTURE-SELECTOR", String.format(Locale.CHINA, "%s.toIntentActionCapture >>> cropEnabled: %b, cropWidth: %d, ratioWidth: %d, ratioHeight: %d",
                    this,
                    cropEnabled,
                    cropWidth,
                    ratioWidth,
                    ratioHeight));
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            Log.d("EHK-PICTURE-SELECTOR", String.format(Locale.CHINA, "%s.toIntentActionCapture >>> quality: %d, durationLimit: %d",
                    this,
                    quality,
                    durationLimit));
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    .putExtra(MediaStore.EXTRA_VIDEO_QUALITY, quality)
                    .putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimit);
        }
        // Both branches end up here, so the capture app always gets the output Uri. putExtra
        // returns the same Intent, which makes the chain the return value.
        return intent
                .putExtra(MediaStore.EXTRA_OUTPUT, uri);
    }

    /**
     * Builds an ACTION_PICK Intent over the external MediaStore collection for this kind, with a
     * matching wildcard MIME type.
     */
    public Intent toIntentActionPick() {
        final Intent intent = new Intent(Intent.ACTION_PICK);
        final Uri data;
        final String type;
        if (this == IMAGE) {
            data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            type = "image/*";
        } else {
            data = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            type = "video/*";
        }
        intent.setDataAndType(data, type);
        return intent;
    }

    public String toSuffixName() {
        // The suffix matches the MIME type set in toContentValues: .jpg with image/jpeg, and .mp4
        // with video/mp4.
        return this == IMAGE ? ".jpg" : ".mp4";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal goes first so the reader can pick the constant before it reads any field.
        // The boolean is written as byte 1 or 0.
        dest.writeInt(ordinal());
        dest.writeByte((byte) (cropEnabled ? 1 : 0));
        dest.writeInt(cropWidth);
        dest.writeInt(cropHeight);
        dest.writeInt(ratioWidth);
        dest.writeInt(ratioHeight);
        dest.writeInt(durationLimit);
        dest.writeInt(quality);
    }
}
