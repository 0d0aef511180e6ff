/*
 * Shows and edits the signed-in user's profile: nickname, sex, personal note, bound phone, avatar
 * and logoff state. initData creates the presenter and asks for base info and for upload
 * credentials. refresh fills the views, keeps the entity in baseInfoNormal and binds the sex and
 * phone rows, while refreshOSS configures the uploader. Picking an avatar uploads it on a worker
 * thread, then saves the returned URL through the presenter, sets it as the IM face and broadcasts
 * a refresh. Returning to this screen re-requests base info, so changes made in the child screens
 * show up.
 */
package com.norsarix.mine.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.oss.AliYunOssUpload;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.SexSelectorAdapter;
import com.norsarix.mine.contract.BaseInfoContract;
import com.norsarix.mine.interfaces.MineRecyclerItemClickListener;
import com.norsarix.mine.model.BaseInfoModel;
import com.norsarix.mine.presenter.BaseInfoPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.BaseInfoEntity;
import com.norsarix.mvp.bean.OssBean;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.RealPathFromUriUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.ArrayList;
import java.util.List;

public class PersonalDataActivity extends BaseMvpActivity<BaseInfoPresenter> implements BaseInfoContract.BaseInfoIView {

    private View back;
    private BottomSheetDialog dialog;
    /**
     * sexRela and bindingPhoneRela get their listeners only in refresh, so tapping them does
     * nothing until the first base info has arrived.
     */
    private RelativeLayout sexRela, nicknameRela, note, bindingPhoneRela, headRela;
    private TextView nicknameValue, phoneValue, sexValue, selfIntroductionValue, layoutState;
    private ImageView headImg;
    /**
     * The labels are kept in the order secrecy, man, woman, so each label's index equals the sex
     * code 0, 1 or 2 that the adapter and setSex use.
     */
    private List<String> strings;
    private BaseInfoPresenter baseInfoPresenter;
    /**
     * The pending sex code. refresh sets it from the loaded entity, taps in the sheet change it,
     * and both the confirm button and refreshUpdate read it.
     */
    private int sexIndex = 0;
    private String headImage;
    /**
     * ossData and oss are set together in refreshOSS, and oss stays null until then; the upload
     * reads the bucket and callback URL from ossData rather than from the two string fields.
     */
    private OssBean.DataDTO ossData;
    private AliYunOssUpload oss;
    private String bucketName, callbackUrl;

    /**
     * Holds the last entity passed to refresh, including a null one; the avatar save reads it to
     * resend the other fields unchanged.
     */
    private BaseInfoEntity baseInfoNormal = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.secrecy));
        strings.add(getResources().getString(R.string.man));
        strings.add(getResources().getString(R.string.woman));
        // The views must be found before any listener is attached below, because every
        // setOnClickListener call dereferences these fields.
        initFindId();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        nicknameRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalDataActivity.this, NickNameSettingActivity.class);
                startActivity(intent);
            }
        });
        note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalDataActivity.this, PersonalNoteActivity.class);
                startActivity(intent);
            }
        });
        headRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开选择图片界面
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Request code 2000 is the one onActivityResult matches to recognise this pick.
                startActivityForResult(intent, 2000);
            }
        });
        findViewById(R.id.logout_rela).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonalDataActivity.this, LogoutActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2000 is handled. resultCode is not read, so the null checks on data
        // and on its URI are what end a pick that returned nothing.
        if (requestCode == 2000) {
            if (data == null) {
                return;
            }
            //获取图库所选图片的uri
            Uri selectedImage = data.getData();
            if (selectedImage == null) {
                return;
            }

            // Upload needs ossData and oss from refreshOSS(); a pick before they arrive, or after
            // that request failed, returns. The object key is "user/" plus the current millis,
            // e.g. "user/1234.jpg".
            if (oss == null) {
                return;
            }
            // Turns the picked content URI into a file path for the uploader.
            String file = RealPathFromUriUtils.getRealPathFromUri(this, selectedImage);
            // The upload runs on a worker thread; the rest runs back on the UI thread once it answers.
            new Thread(() -> {
                // uploadFile blocks until the upload answers and returns its response text, which
                // is why it runs off the UI thread.
                String wbConfig = oss.uploadFile(ossData.getBucketName(), "user/" +
                        String.valueOf(System.currentTimeMillis()) + ".jpg", file, ossData.getCallbackUrl());
                runOnUiThread(() -> {
                    // Passing this check means the marker occurs at least once, so index 1 of the
                    // split below exists.
                    if (wbConfig == null || !wbConfig.contains("\"fileUrl\":\"")) {
                        return;
                    }

                    // Worked example: the response {"data":{"fileUrl":"p/a.jpg"}} splits to
                    // p/a.jpg"}} at index 1, and removing "}} leaves p/a.jpg.
                    String s = wbConfig.split("\"fileUrl\":" + "\"")[1];
                    String uri = s.replace("\"}}", "");
                    Log.e("vup uri", uri);

                    // The local picked URI is stored here, not the uploaded URL; refresh falls
                    // back to it when the server has no headPic, and the preview below loads the
                    // same local URI.
                    SharedPreferencesUtils.sharedPreferencesPutString("head_image", String.valueOf(selectedImage));
                    //Glide加载图片为圆形
                    // The screen may have closed during the upload; Glide cannot load into a destroyed one.
                    if (!isDestroyed()) {
                        GlideLoadUtils.loadCircleCropTransformImage(PersonalDataActivity.this, String.valueOf(selectedImage), headImg);
                    }

                    // 保存
                    if (baseInfoNormal != null) {
                        // ApiAppId.AppId is parsed and passed for both of the first two arguments.
                        baseInfoPresenter.requestUpdateBaseInfo(Long.parseLong(ApiAppId.AppId),
                                Long.parseLong(ApiAppId.AppId), baseInfoNormal.getData().getNickName(),
                                String.valueOf(baseInfoNormal.getData().getSex()),
                                baseInfoNormal.getData().getPersonalNote(), uri);
                    }

                    setFace(uri);

                    // Receivers registered elsewhere for this action on the local broadcast
                    // manager get the extra "refresh_data" and can reload.
                    Intent upIntent = new Intent("android.intent.action.CART_BROADCAST");
                    upIntent.putExtra("data", "refresh_data");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(upIntent);
                });
            }).start();
        }
    }

    /**
     * Pushes the avatar URL to the IM profile. If IM is not logged in, it first logs in with
     * credentials read from preferences and then sets the face; a login failure routes to the
     * login screen. Both setSelfInfo results are ignored.
     */
    private void setFace(String UrlString) {
        String userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
        String userSig = SharedPreferencesUtils.sharedPreferencesGetString("userSig", "");
        if (TUILogin.isUserLogined()) {
            // 已登录 IM
            V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
            v2TIMUserFullInfo.setFaceUrl(UrlString);
            V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        } else {
            // 未登录：需要先登录 IM
            TUILogin.login(this, SaaSUtils.SDK_APPID, "U" + ApiAppId.AppId + userId, userSig, new TUICallback() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    // The navigation is posted to the UI thread so it runs there whichever thread
                    // delivers the login error.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 登录失败跳转登录页面
                            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    // 登录成功，设置头像
                    V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                    v2TIMUserFullInfo.setFaceUrl(UrlString);
                    V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int code, String desc) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Builds a new sheet on every call and overwrites dialog, which refreshUpdate later dismisses
     * through that field.
     */
    private void sexDialog(BaseInfoEntity baseInfoEntity) {
        dialog = new BottomSheetDialog(this, com.norsarix.home.R.style.BottomSheetDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = LayoutInflater.from(this).inflate(R.layout.sex_dialog_view, null, false);
        RecyclerView recyclerView = v.findViewById(R.id.sex_recycler);
        SexSelectorAdapter sexSelectorAdapter = new SexSelectorAdapter(this, strings, "");
        recyclerView.setAdapter(sexSelectorAdapter);
        // Vertical scrolling is turned off; the list holds only the three labels.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Preselects the loaded sex, using the sex code directly as the row index.
        sexSelectorAdapter.setmPosition(baseInfoEntity.getData().getSex());
        sexSelectorAdapter.notifyDataSetChanged();
        sexSelectorAdapter.setOnItemClickListener(new MineRecyclerItemClickListener() {
            @Override //recycler 条目点击监听器，获取点击项对应的 position；修改 recycler 用户点击位置数值；更新适配器选择位置。
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // A tap only marks the row and records the code; nothing is sent until confirm.
                sexIndex = position;
                sexSelectorAdapter.setmPosition(position);
                sexSelectorAdapter.notifyDataSetChanged();
            }
        });

        TextView cancle = v.findViewById(R.id.sex_cancel);
        TextView confirm = v.findViewById(R.id.sex_confirm);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // However the sheet closes, sexIndex goes back to the entity's sex, so a row tapped and
        // not confirmed is neither labelled nor saved later.
        dialog.setOnDismissListener(d -> sexIndex = baseInfoEntity.getData().getSex());
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends sexIndex: the loaded sex, or the row last tapped, and keeps it in the shared
                // entity for later saves. The other fields are resent unchanged.
                baseInfoEntity.getData().setSex(sexIndex);
                // When the save succeeds, refreshUpdate relabels from sexIndex and dismisses the
                // sheet. The dismiss listener then resets sexIndex to the entity's sex, which was
                // just set to the same value, so the two stay equal.
                baseInfoPresenter.requestUpdateBaseInfo(Long.parseLong(ApiAppId.AppId),
                        Long.parseLong(ApiAppId.AppId), baseInfoEntity.getData().getNickName(),
                        sexIndex + "", baseInfoEntity.getData().getPersonalNote(),
                        baseInfoEntity.getData().getHeadPic());
            }
        });
        dialog.setContentView(v);
        dialog.show();
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests go out together and either may answer first. An avatar pick can therefore
        // come before the upload setup, which the oss check stops, or before base info, which the
        // baseInfoNormal check covers.
        baseInfoPresenter = new BaseInfoPresenter(new BaseInfoModel(), this);
        baseInfoPresenter.requestBaseInfo();
        baseInfoPresenter.requestOSS();
    }

    private void initFindId() {
        phoneValue = findViewById(R.id.binding_phone_value);
        back = findViewById(R.id.personal_back);
        nicknameValue = findViewById(R.id.nickname_value);
        sexValue = findViewById(R.id.sex_value);
        selfIntroductionValue = findViewById(R.id.self_introduction_value);
        sexRela = findViewById(R.id.sex_rela);
        nicknameRela = findViewById(R.id.nickname_rela);
        note = findViewById(R.id.personal_note_rela);
        bindingPhoneRela = findViewById(R.id.binding_phone_rela);
        headRela = findViewById(R.id.head_rela);
        headImg = findViewById(R.id.head_img);
        layoutState = findViewById(R.id.layout_state);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refresh(BaseEntity data) {
        // baseInfoNormal is assigned before the null check, so a null answer clears the entity
        // that a later avatar save would use.
        BaseInfoEntity baseInfoEntity = (BaseInfoEntity) data;
        baseInfoNormal = baseInfoEntity;
        if (baseInfoEntity == null || baseInfoEntity.getData() == null) {
            return;
        }
        // An empty nickname leaves the text the layout already shows; the same applies to the note
        // below.
        if (baseInfoEntity.getData().getNickName() != null && !TextUtils.isEmpty(baseInfoEntity.getData().getNickName())) {
            nicknameValue.setText(baseInfoEntity.getData().getNickName() + "");
        }
        // Every refresh resets the pending sex to the loaded value, which drops any choice that
        // was not saved.
        sexIndex = baseInfoEntity.getData().getSex();
        setSex(sexIndex);
        if (baseInfoEntity.getData().getPersonalNote() != null && !TextUtils.isEmpty(baseInfoEntity.getData().getPersonalNote())) {
            selfIntroductionValue.setText(baseInfoEntity.getData().getPersonalNote());
        }
        // 注销状态：1-注销中
        if (baseInfoEntity.getData().getLogoffStatus() == 1) {
            layoutState.setText(getResources().getString(R.string.logout_ing));
        }
        // The server's headPic wins. Otherwise the local URI saved at upload time is used, and if
        // neither exists no image is loaded.
        if (baseInfoEntity.getData().getHeadPic() != null && !TextUtils.isEmpty(baseInfoEntity.getData().getHeadPic())) {
            headImage = baseInfoEntity.getData().getHeadPic();
        } else {
            headImage = SharedPreferencesUtils.sharedPreferencesGetString("head_image", "");
        }
        if (!TextUtils.isEmpty(headImage)) {
            GlideLoadUtils.loadCircleCropTransformImage(PersonalDataActivity.this, headImage, headImg);
        }

        phoneValue.setText(getResources().getString(R.string.binding_phone_value, baseInfoEntity.getData().getPhone()));

        // The listeners capture this entity, and each refresh binds them again, so the sheet and
        // the phone screen always get the newest data.
        sexRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexDialog(baseInfoEntity);
            }
        });
        bindingPhoneRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalDataActivity.this, BindingPhoneFirstActivity.class);
                intent.putExtra("phone", baseInfoEntity.getData().getPhone());
                startActivity(intent);
            }
        });
    }

    /**
     * Codes outside 0 to 2 leave the label as it was.
     */
    private void setSex(int sex) {
        switch (sex) {
            case 0:
                sexValue.setText(getResources().getString(R.string.secrecy));
                break;
            case 1:
                sexValue.setText(getResources().getString(R.string.man));
                break;
            case 2:
                sexValue.setText(getResources().getString(R.string.woman));
                break;
        }
    }

    @Override
    public void refreshUpdate(BaseEntity data) {
        // Both the sex save and the avatar save lead here. After an avatar save, sexIndex still
        // holds the loaded sex, so the label does not change. The dismiss call runs only if a
        // sheet was ever built.
        setSex(sexIndex);
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void refreshOSS(BaseEntity data) {
        // Configures the shared uploader with the temporary key, secret, token and endpoint. The
        // oss field becomes non-null only here, and that is what enables avatar uploads.
        OssBean oss = (OssBean) data;
        ossData = oss.getData();
        this.oss = AliYunOssUpload.getInstance(PersonalDataActivity.this);
        this.oss.initOss(ossData.getAccessKeyId(),
                ossData.getAccessKeySecret(),
                ossData.getSecurityToken(), ossData.getEndpoint());
        bucketName = ossData.getBucketName();
        callbackUrl = oss.getData().getCallbackUrl();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when returning from the nickname, note, phone or logout screens, so their changes
        // are shown again. It relies on initData having created the presenter.
        baseInfoPresenter.requestBaseInfo();
    }

    @Override
    public void fail(Throwable e) {

    }

    @Override
    public void failOSS(Throwable e) {

    }

    @Override
    public void failUpdate(Throwable e) {

    }
}
