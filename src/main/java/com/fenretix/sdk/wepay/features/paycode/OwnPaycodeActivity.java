/*
 * Hosts the user's own payment-code screen, with an injected presenter and network-change
 * delegate. Fragments are swapped inside one container. The "more" button opens a bottom dialog
 * activity, and an OK result from it triggers the presenter's close alert. The free-password
 * dialog first asks for camera and image permissions, then launches the face-pay proxy activity;
 * onActivityResult reads its RESULT_AUTH_30_DAY flag to mark the auth time. The window takes the
 * secure flag from WbxContext, and a back press reports CANCEL.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenretix.permissions.PermissionSettings;
import com.fenretix.permissions.PermissionUtils;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.features.NetworkChangeCompatDelegate;
import com.fenretix.sdk.wepay.features.NetworkChangeCompatDelegateImpl;
import com.fenretix.sdk.wepay.features.settings.FacePayEnableProxyActivity;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sensebelt.EhkBeltIdsApi;
import com.fenretix.sensebelt.EhkBeltIdsUsageStatus;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;

import java.util.Collection;

@MixinPresenter(OwnPaycodePresenter.class)
@WbxMixinActivityDelegate(value = NetworkChangeCompatDelegateImpl.class, append = true)
public class OwnPaycodeActivity extends WbxBizBaseAppCompatActivity
  implements OwnPaycodeApi, ViewX.OnClickRestrictedListener {

  @InjectPresenter
  private OwnPaycodePresenterApi mOwnPaycodePresenterApi;

  @InjectDelegate(NetworkChangeCompatDelegateImpl.class)
  private NetworkChangeCompatDelegate mNetworkChangeCompatDelegate;

  /**
   * Both views are looked up in onInitView, so they are null before it runs.
   */
  public FrameLayout paycodeContainer;
  public AppCompatImageButton moreButton;

  @Override
  public void onClickRestricted(View view) {
    if (view == moreButton) {
      Intent intent = new Intent(this, OwnPaycodeBottomDialogActivity.class);
      // Request code 1122 is matched in onActivityResult.
      startActivityForResult(intent, 1122);
    }
  }

  public void checkAuthFreePasswordDelegate() {
    getOwnPaycodePresenterApi().checkAuthFreePassword();
  }

  @Override
  public int getLayoutResourcesId() {
    return R.layout.wbx_sdk_activity_own_paycode;
  }

  @Override
  public NetworkChangeCompatDelegate getNetworkChangeCompatDelegate() {
    return mNetworkChangeCompatDelegate;
  }

  @Override
  public OwnPaycodePresenterApi getOwnPaycodePresenterApi() {
    return mOwnPaycodePresenterApi;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // There are three cases. 1122 with OK shows the close alert. Free-password with OK marks the
    // timestamp and shows a success toast. Free-password with any other result shows a long
    // failure toast. Anything else, such as 1122 cancelled, is ignored.
    if (1122 == requestCode
      && resultCode == Activity.RESULT_OK) {

      mOwnPaycodePresenterApi.showPaycodeCloseAlertDialog();
    } else if (FacePayEnableProxyActivity.REQUEST_CODE_FREE_PASSWORD_PAY == requestCode
      && resultCode == Activity.RESULT_OK) {

      boolean result30day = false;
      if (null != data) {
        // The flag falls back to false when no data comes back.
        result30day = data.getBooleanExtra(
          "RESULT_AUTH_30_DAY",
          false);
      }

      mOwnPaycodePresenterApi.addMarkFreePasswordAuthOpenTimestamp(result30day);
      AndroidX.showToast(this, R.string.wbx_sdk_title_tip_enable_password_free_payment);

    } else if (FacePayEnableProxyActivity.REQUEST_CODE_FREE_PASSWORD_PAY == requestCode) {
      AndroidX.showToast(this, R.string.wbx_sdk_tip_failed_enable_free_password, Toast.LENGTH_LONG);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Reported after the superclass handles back, telling the caller the user left the payment
    // code.
    getWbxBizActivityDelegate().onCallback(Status.CANCEL, getString(R.string.wbx_sdk_tip_user_exited_own_payment_code));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Set in onCreate, before onInitView runs in this class.
    getWindow().addFlags(WbxContext.getInstance().getFlagSecure());
  }

  @Override
  public void onInitView() {
    super.onInitView();
    moreButton = findViewById(R.id.btn_more);
    paycodeContainer = findViewById(R.id.fl_paycode);

    // Called only after both views are bound, because replaceFragment reads the container id.
    mOwnPaycodePresenterApi.postDisplayLayout();
  }

  @Override
  public void onInitViewData(Bundle intentData) {
    super.onInitViewData(intentData);
    getWbxSupportBar().getLabelTextView().setText(R.string.wbx_sdk_title_own_paycode);

    // Success is posted to the UI thread as soon as the screen's data is initialised.
    AndroidX.runOnUiThread(() -> {
      getWbxBizActivityDelegate().onCallback(Status.SUCCESS, "");
    }, true);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // When the activity is reused, network and layout are re-checked. Unless the activity is
    // finishing, the current display fragment's default card is reset.
    mOwnPaycodePresenterApi.postAvailableNetworkWithDisplayLayout();

    if (!isFinishing()) {
      Fragment fragment = getSupportFragmentManager().findFragmentById(paycodeContainer.getId());
      if (fragment instanceof OwnPaycodeDisplayFragment) {
        ((OwnPaycodeDisplayFragment)fragment).resetDefaultCard();
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The click listener is attached only between onResume and onPause.
    ViewX.setOnClickRestrictedListener(null, moreButton);
  }

  @Override
  public void onResume() {
    super.onResume();
    ViewX.setOnClickRestrictedListener(this, moreButton);
  }

  @Override
  public void onShowFreePasswordAuthDialog() {
    // Returns early unless the belt usage status is IDLE or RELEASE_COMPLETE.
    if (EhkBeltIdsApi.INSTANCE.getUsageStatus() != EhkBeltIdsUsageStatus.IDLE
      && EhkBeltIdsApi.INSTANCE.getUsageStatus() != EhkBeltIdsUsageStatus.RELEASE_COMPLETE) {
      return;
    }

    // 弹窗已在显示时不再重复弹出
    final Fragment findFragment = getSupportFragmentManager().findFragmentByTag("FREE_PWD_DIALOG");
    // A dialog with this tag that is already resumed means one is on screen.
    if (findFragment instanceof DialogFragment && findFragment.isResumed()) {
      return ;
    }

    Collection<String> permissions = PermissionUtils.getReadMediaImagesPermissionList();
    // Adding here needs the collection returned by PermissionUtils to accept additions.
    permissions.add(Manifest.permission.CAMERA);

    // Agree requests permissions. When they are granted, the dialog closes and the 30-day choice
    // goes into an Intent under the key onActivityResult reads. Denied permissions show a hint,
    // and never-ask permissions lead to the settings screen. The second callback closes the dialog
    // and marks the timestamp directly.
    final AuthFreePasswordWebDialog webDialog = AuthFreePasswordWebDialog.getInstance(this,
      (fragment, auth30Day) -> {
        // 请求授权
        PermissionSettings.INSTANCE.requestPermission(this,
          permissions,
          () -> {
            fragment.dismiss();

            Intent data = new Intent().putExtra("RESULT_AUTH_30_DAY", auth30Day);
            FacePayEnableProxyActivity.toHere(
              this,
              "OPEN_WITHOUTCODE", // 源于：开通无码支付
              FacePayEnableProxyActivity.REQUEST_CODE_FREE_PASSWORD_PAY, // 设置开通无码支付的request code
              data);
          },
          deniedList -> {
            CharSequence message = WbxSdkConstants.WbxCustomPermission.toHintMessage(deniedList,
              it -> WalletPay.getCustomPermission().getDeniedHint(it));
            PermissionSettings.INSTANCE.showAlertDialog(this, message, null);
          },
          neverAskAgainList -> {
            CharSequence message = WbxSdkConstants.WbxCustomPermission.toHintMessage(neverAskAgainList,
              it -> WalletPay.getCustomPermission().getNeverHint(it));
            PermissionSettings.INSTANCE.goGrant(this, message);
          });
      },
      (fragment, auth30Day) -> {
        fragment.dismiss();
        mOwnPaycodePresenterApi.addMarkFreePasswordAuthOpenTimestamp(auth30Day);
      });

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    webDialog.show(ft, "FREE_PWD_DIALOG");
  }

  @Override
  public void postMoreButtonVisible(boolean visible) {
    ViewX.visibleOrInvisible(moreButton, visible);
  }

  @Override
  public void replaceFragment(Fragment target) {
    AndroidX.runOnUiThread(() -> {
      FragmentManager fragmentManager = getSupportFragmentManager();
      Fragment current = fragmentManager.findFragmentById(paycodeContainer.getId());

      FragmentTransaction transaction = fragmentManager.beginTransaction();

      // With an empty container, the target is added under its canonical class name as tag. With a
      // different class, the current fragment is hidden and either an existing fragment with that
      // tag is shown or the target replaces it. With the same class, an empty transaction is
      // committed.
      if (null == current) {
        transaction.add(paycodeContainer.getId(), target, target.getClass().getCanonicalName());
      } else if (current.getClass() != target.getClass()) {
        transaction.hide(current);
        Fragment destFragment = fragmentManager.findFragmentByTag(target.getClass().getCanonicalName());
        if (null == destFragment) {
          transaction.replace(paycodeContainer.getId(), target, target.getClass().getCanonicalName());
        } else {
          transaction.show(destFragment);
        }
      }

      // Committing while allowing state loss lets a post that lands after the activity saves its
      // state still go through.
      transaction.commitAllowingStateLoss();
    });
  }
}
