package com.fenretix.pictureselector;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Parcelable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class PictureSelector {
    public static final int REQUEST_CODE = 21;
    public static final int SELECT_REQUEST_CODE = REQUEST_CODE;

    public static final String PICTURE_RESULT = "picture_result";
    //请求权限返回值
    public static final String PERMISSIONS_RESULT = "permissions";
    public static final String PERMISSION_GRANT_RESULTS = "permission_grant_results";
    //请求权限失败的错误码
    public static final int PERMISSION_ERROR_RESULT_CODE = 9;

    private final Reference<Activity> mActivity;
    private final Reference<androidx.fragment.app.Fragment> mFragmentV4;
    private final Reference<Fragment> mFragment;
    private final int mRequestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this(activity, (androidx.fragment.app.Fragment) null, requestCode);
    }

    private PictureSelector(Activity activity, Fragment fragment, int requestCode) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
        mFragmentV4 = null;
        mRequestCode = requestCode;
    }

    private PictureSelector(Activity activity, androidx.fragment.app.Fragment fragment, int requestCode) {
        mActivity = new WeakReference<>(activity);
        mFragment = null;
        mFragmentV4 = new WeakReference<>(fragment);
        mRequestCode = requestCode;
    }

    private PictureSelector(Fragment fragment, int requestCode) {
        this(fragment.getActivity(), fragment, requestCode);
    }

    private PictureSelector(androidx.fragment.app.Fragment fragment, int requestCode) {
        this(fragment.getActivity(), fragment, requestCode);
    }


    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    public static PictureSelector create(androidx.fragment.app.Fragment fragment, int requestCode) {
        return new PictureSelector(fragment, requestCode);
    }

    public void select(PictureMediaType pictureMediaType, PictureSelectType selectType) {
        final Activity activity = mActivity.get();

        androidx.fragment.app.Fragment fragmentV4 = null;
        Fragment fragment = null;

        if (mFragmentV4 != null) {
            fragmentV4 = mFragmentV4.get();
        }

        if (mFragment != null) {
            fragment = mFragment.get();
        }

        Intent intent = new Intent(activity, PictureSelectActivity.class);

        intent.putExtra("media_type", (Parcelable) pictureMediaType);
        intent.putExtra("select_type", (Parcelable) selectType);

        if (fragmentV4 != null) {
            fragmentV4.startActivityForResult(intent, mRequestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, mRequestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, mRequestCode);
        }
    }


    public void selectPicture() {
        PictureMediaType mediaType = PictureMediaType.IMAGE.setCropEnabled(false);
        select(mediaType, PictureSelectType.DEFAULT);
    }


    public void selectPicture(boolean cropEnabled) {
        PictureMediaType mediaType = PictureMediaType.IMAGE.setCropEnabled(cropEnabled);
        select(mediaType, PictureSelectType.DEFAULT);
    }

    public void selectPicture(PictureSelectType selectType, boolean cropEnabled) {
        PictureMediaType mediaType = PictureMediaType.IMAGE.setCropEnabled(cropEnabled);
        select(mediaType, selectType);
    }

    public void selectPicture(PictureSelectType selectType, boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        PictureMediaType mediaType = PictureMediaType.IMAGE
                .setCropEnabled(cropEnabled)
                .setCropWidth(cropWidth)
                .setCropHeight(cropHeight)
                .setRatioWidth(ratioWidth)
                .setRatioHeight(ratioHeight);
        select(mediaType, selectType);
    }

    /**
     * 选择图片，使用默认选择模式并指定裁剪参数
     *
     * @param cropEnabled 是否需要裁剪
     * @param cropWidth   裁剪图片的宽度
     * @param cropHeight  裁剪图片的高度
     * @param ratioWidth  裁剪图片的宽比例
     * @param ratioHeight 裁剪图片的高比例
     */
    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        PictureMediaType mediaType = PictureMediaType.IMAGE
                .setCropEnabled(cropEnabled)
                .setCropWidth(cropWidth)
                .setCropHeight(cropHeight)
                .setRatioWidth(ratioWidth)
                .setRatioHeight(ratioHeight);
        select(mediaType, PictureSelectType.DEFAULT);
    }

    /**
     * 默认选择视频方式
     */
    public void selectVideo() {
        select(PictureMediaType.VIDEO, PictureSelectType.DEFAULT);
    }

    /**
     * 选择视频方式
     *
     * @param selectType 选择模式
     */
    public void selectVideo(PictureSelectType selectType) {
        select(PictureMediaType.VIDEO, selectType);
    }

    /**
     * 选择视频，指定时长和质量
     *
     * @param selectType    选择模式
     * @param durationLimit 视频录制时长
     * @param quality       视频录制质量
     */
    public void selectVideo(PictureSelectType selectType, int durationLimit, int quality) {
        PictureMediaType mediaType = PictureMediaType.VIDEO.setDurationLimit(durationLimit).setQuality(quality);
        select(mediaType, selectType);
    }
}
