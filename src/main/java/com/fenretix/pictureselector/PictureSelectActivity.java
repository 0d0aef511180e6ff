/*
 * Runs one media-selection flow and returns its result to the caller. onCreate reads the select
 * type and media type from saved state or the launching Intent. It builds a permission list from
 * the running API level, the app's target SDK and the storage mode, then requests it. Once the
 * permissions are granted, selectPictureCompat opens the camera, the album or a chooser dialog.
 * onActivityResult turns the returned path into a Uri and replies RESULT_OK with a PictureBean
 * under "picture_result". A denied permission replies with result code 9 carrying the permission
 * and grant-result arrays.
 */
package com.fenretix.pictureselector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.fenretix.sdk.wepay.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectActivity extends Activity {

    /**
     * These keys are read from the launching Intent and also used for the saved-state Bundle.
     */
    public static final String SELECT_TYPE = "select_type";
    public static final String MEDIA_TYPE = "media_type";
    /**
     * The onCreate request and the dialog's camera request share this code, and
     * onRequestPermissionsResult handles both alike.
     */
    private static final int PERMISSION_CODE_FIRST = 0x14;
    private PictureSelectType mSelectType;
    private PictureMediaType mMediaType;
    //选择图片弹窗
    private PictureSelectDialog mSelectPictureDialog;

    /**
     * Limits the "enable manually" toast to one per permission callback, even when several
     * permissions were permanently denied.
     */
    private boolean isToast = true;

    private void selectPictureCompat() {
        // CAMERA goes straight to capture and PHOTO to the album. Any other value, including null,
        // falls through to the chooser dialog.
        if (mSelectType == PictureSelectType.CAMERA) {
            //拍照
            PictureSelectUtils.getByCamera(this, mMediaType);
        } else if (mSelectType == PictureSelectType.PHOTO) {
            //选择相册
            PictureSelectUtils.getByAlbum(this, mMediaType);
        } else {
            selectPicture();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel from request codes 17, 18 or 19 only schedules finish(). The rest of this
        // method still runs.
        if (resultCode == RESULT_CANCELED && (requestCode == 17 || requestCode == 18 || requestCode == 19)) {
            finish();
        }
        final String path = PictureSelectUtils.onActivityResult(this, mMediaType, requestCode, resultCode,
                data);
        // A null or empty path means nothing was chosen, so no result is set here.
        if (!TextUtils.isEmpty(path)) {
            final Uri uri;
            if (mMediaType == PictureMediaType.IMAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = PictureSelectImageUtils.getImageUri(this, path);
            } else if (mMediaType == PictureMediaType.VIDEO && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = PictureSelectImageUtils.getVideoUri(this, path);
            } else {
                uri = Uri.fromFile(new File(path));
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra("picture_result", new PictureBean(mMediaType, uri, path)));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except 8.0 and 8.1 (O and O_MR1).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.ehk_picture_selector_activity);
        // After recreation, the saved Bundle takes priority over the Intent. From API 33 the typed
        // getParcelable overloads are used.
        if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mSelectType = savedInstanceState.getParcelable(SELECT_TYPE, PictureSelectType.class);
                mMediaType = savedInstanceState.getParcelable(MEDIA_TYPE, PictureMediaType.class);
            } else {
                mSelectType = savedInstanceState.getParcelable(SELECT_TYPE);
                mMediaType = savedInstanceState.getParcelable(MEDIA_TYPE);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mSelectType = getIntent().getParcelableExtra(SELECT_TYPE, PictureSelectType.class);
                mMediaType = getIntent().getParcelableExtra(MEDIA_TYPE, PictureMediaType.class);
            } else {
                mSelectType = getIntent().getParcelableExtra(SELECT_TYPE);
                mMediaType = getIntent().getParcelableExtra(MEDIA_TYPE);
            }
        }
        final List<String> permissions = new ArrayList<>();
        // Worked case: IMAGE on API 33 with targetSdk 30 takes the second branch and asks for
        // READ_MEDIA_IMAGES and READ_EXTERNAL_STORAGE. WRITE_EXTERNAL_STORAGE is added only under
        // legacy storage, because 30 is not below Q.
        if (mMediaType == PictureMediaType.IMAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            //选择图片
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else if (mMediaType == PictureMediaType.IMAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (Environment.isExternalStorageLegacy() || getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.Q) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else if (mMediaType == PictureMediaType.VIDEO && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            //选择视频
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        } else if (mMediaType == PictureMediaType.VIDEO && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (Environment.isExternalStorageLegacy() || getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.Q) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            // This branch covers API below 33 or a null media type. Scoped storage on Q and newer
            // with targetSdk Q or higher needs only read access; otherwise read and write are both
            // requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy() && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (mSelectType == PictureSelectType.CAMERA) {
            //拍照
            permissions.add(Manifest.permission.CAMERA);
        }
        // Selection starts here only when the check returns true. When it doesn't,
        // onRequestPermissionsResult starts selection once every result is granted.
        if (PictureSelectPermissionUtils.checkPermissionFirst(this, PERMISSION_CODE_FIRST, permissions.toArray(new String[0]))) {
            //权限已足够
            selectPictureCompat();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so its window doesn't outlive the activity.
        if (mSelectPictureDialog != null && mSelectPictureDialog.isShowing()) {
            mSelectPictureDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isGrant = true;
        for (int i = 0; i < permissions.length; i++) {
            // A single denial makes the whole request fail.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                //-1代表拒绝权限
                isGrant = false;
                // False after a denial is taken as "don't ask again", so the user is told to grant
                // the permission in settings.
                boolean shouldShowRequestPermissionRationale =
                        ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                if (!shouldShowRequestPermissionRationale && isToast) {
                    //勾选了不再提示且拒绝权限
                    Toast.makeText(this, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                    isToast = false;
                }
            }
        }
        // Resets the flag so the next callback can show the toast again.
        isToast = true;
        if (isGrant) {
            //权限获取成功进行下一步操作
            Log.d("onRequestPermission", "onRequestPermissionsResult: 允许所有权限");
            selectPictureCompat();
        } else {
            // Result code 9 hands the caller the requested permissions and their grant results,
            // index for index.
            setResult(9, new Intent().putExtra("permissions", permissions).putExtra("permission_grant_results", grantResults));
            finish();
            Log.d("onRequestPermission", "onRequestPermissionsResult: 有权限不允许");
        }
    }

    /**
     * 保存activity
     *
     * @param outState 保存当前的拍照状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the values from the launching Intent, not the fields. For the enum this still
        // parcels the constant's current settings.
        outState.putParcelable(SELECT_TYPE, getIntent().getParcelableExtra(SELECT_TYPE));
        outState.putParcelable(MEDIA_TYPE, getIntent().getParcelableExtra(MEDIA_TYPE));
        super.onSaveInstanceState(outState);
    }

    public void selectPicture() {
        // Builds the chooser dialog and wires its items. Item 1 captures, item 2 opens the album,
        // and item 0 closes the activity.
        mSelectPictureDialog = new PictureSelectDialog(this, R.style.EhkCommonBottomDialogStyle, mMediaType);
        mSelectPictureDialog.setOnItemClickListener(i -> {
            if (i == 1) {
                //拍照
                if (PictureSelectPermissionUtils.checkPermissionFirst(PictureSelectActivity.this, PERMISSION_CODE_FIRST, new String[]{Manifest.permission.CAMERA})) {
                    PictureSelectUtils.getByCamera(PictureSelectActivity.this, mMediaType);
                }
            } else if (i == 2) {
                //选择相册
                PictureSelectUtils.getByAlbum(PictureSelectActivity.this, mMediaType);
            } else if (i == 0) {
                finish();
                // After finish(), this plays no enter animation and the selector's exit animation.
                overridePendingTransition(0, R.anim.ehk_picture_selector_left_exit_anim);
            }
        });
    }
}
