/*
 * Bottom-sheet dialog that asks whether to disable a certificate, either this device's own or
 * another device's entry from the list. Its three @SaveInstance fields get their first values from
 * the intent extras through saveInstancePool. The disable button calls the presenter, which
 * reports back through two blockers. These set RESULT_OK or result code 21, each with the original
 * intent, and close the dialog; back and cancel give RESULT_CANCELED. Click handling is attached
 * in onResume and removed in onPause.
 */
package com.fenretix.sdk.wepay.features.cert;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CertItemBean;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.platform.app.WbxBizDialogBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.bundle.SaveInstance;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Supplier;

import java.util.Map;

/**
 * 停用证书
 * 以底部弹窗形式展现
 */
@MixinPresenter(CertDisableBottomPresenter.class)
public class CertDisableBottomDialogActivity extends WbxBizDialogBaseAppCompatActivity implements CertDisableBottomViewApi, ViewX.OnClickRestrictedListener {

  public Button mDisableButton;
  public Button mCancelButton;
  public TextView mTipTextView;

  /**
   * Defaults to -1 when the extra is absent; not read here, but the caller gets POSITION back
   * because both results return getIntent().
   */
  @SaveInstance("POSITION")
  private int mPosition;

  /**
   * Defaults to true, meaning this device's own certificate; false means mCertItemBean describes
   * the target device.
   */
  @SaveInstance("SELF_DEVICES")
  private boolean isSelfDevices;

  /**
   * Read only when isSelfDevices is false, for the device number and the description in the tip.
   */
  @SaveInstance("BEAN")
  private CertItemBean mCertItemBean;

  @InjectDelegate(WbxBundleActivityDelegateImpl.class)
  private WbxBundleActivityDelegate mWbxBundleActivityDelegate;

  @InjectDelegate(WbxBizActivityDelegateImpl.class)
  private WbxBizActivityDelegate mWbxBizActivityDelegate;

  @InjectDelegate(WbxFailureHandlerActivityDelegateImpl.class)
  private WbxFailureHandlerActivityDelegate mWbxFailureHandlerActivityDelegate;

  @InjectPresenter
  private CertDisableBottomPresenterApi mCertDisableBottomPresenterApi;

  @Override
  public void finish() {
    super.finish();

    // Exit animation slides the sheet down, pairing with the fade-in-up set in onCreate.
    overridePendingTransition(0, R.anim.wbx_sdk_anim_fade_out_down);
  }

  @Override
  public int getLayoutResourcesId() {
    return R.layout.wbx_sdk_activity_cert_disable_bottom;
  }

  @Override
  public void onBackPressed() {
    // Cancel also routes here, so both back and cancel report RESULT_CANCELED to the caller.
    setResult(Activity.RESULT_CANCELED);
    super.onBackPressed();
  }

  @Override
  public void onClickRestricted(View view) {
    if (mDisableButton == view) {
      // The own device is identified by the number stored in KeyStorage; another device by the
      // number in its list bean.
      final String deviceNo = isSelfDevices ? KeyStorage.getInstance().getDeviceNumber() : mCertItemBean.getDeviceNo();
      // The first blocker runs after a successful delete, and the second only for the certificate
      // error the presenter detects. Other failures leave the dialog open.
      mCertDisableBottomPresenterApi.onHttpDeleteCert(isSelfDevices, deviceNo, () -> {
        setResult(Activity.RESULT_OK, getIntent());
        finish();
      }, () -> {
        // The caller handles code 21 for request 1122 by offering a certificate re-download.
        setResult(21, getIntent()); // 证书错误 EJ0000998，证书异常（重新下载证书）
        finish();
      });
    } else if (mCancelButton == view) {
      onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Enter animation is set before creation so the sheet slides in from the bottom.
    overridePendingTransition(R.anim.wbx_sdk_anim_fade_in_up, 0);

    // These delegate settings come before super.onCreate so base creation does not require a
    // callback or evoke data, which the plain intents used to start this dialog do not carry.
    mWbxBizActivityDelegate.allowNullCallback();
    mWbxBundleActivityDelegate.allowNullEvoke();
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onInitView() {
    super.onInitView();

    mDisableButton = (Button) findViewById(R.id.disable_btn);
    mCancelButton  = (Button) findViewById(R.id.cancel);
    mTipTextView   = (TextView) findViewById(R.id.tip_tv);
  }

  @Override
  public void onInitViewData(Bundle savedInstanceState) {
    super.onInitViewData(savedInstanceState);
    // The tip reads prefix + device name + suffix, taking the name from KeyStorage for this device
    // or the bean's description for another device.
    mTipTextView.setText(isSelfDevices ? getString(R.string.wbx_sdk_disable_tip_prefix) + KeyStorage.getInstance().getDeviceName() + getString(R.string.wbx_sdk_disable_tip_suffix) : getString(R.string.wbx_sdk_disable_tip_prefix) + mCertItemBean.getDeviceDesc() + getString(R.string.wbx_sdk_disable_tip_suffix));
  }

  @Override
  public void onPause() {
    super.onPause();
    // Listeners are cleared while paused so taps are not handled when the dialog is not in the
    // foreground.
    ViewX.setOnClickRestrictedListener(null, mDisableButton, mCancelButton);
  }

  @Override
  public void onResume() {
    super.onResume();
    ViewX.setOnClickRestrictedListener(this, mDisableButton, mCancelButton);
  }

  @Override
  public Map<String, Supplier<?>> saveInstancePool() {
    // Each key matches a @SaveInstance name above; the suppliers give the first values from the
    // intent extras, with defaults -1 and true.
    return MapX.toMap(
                      new Pair<>("POSITION", (Supplier<Object>) () -> getIntent().getIntExtra("POSITION", -1)),
                      new Pair<>("SELF_DEVICES", (Supplier<Object>) () -> getIntent().getBooleanExtra("SELF_DEVICES", true)),
                      new Pair<>("BEAN", (Supplier<Object>) () -> getIntent().getParcelableExtra("BEAN")));
  }
}
