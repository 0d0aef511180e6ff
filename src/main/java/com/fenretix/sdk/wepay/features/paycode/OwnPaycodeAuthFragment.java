/*
 * Consent screen shown before the payment code is opened. The open button shakes the protocol row
 * until the checkbox is ticked, then needs a network connection, and then asks the host's
 * presenter to launch the password-check business. The protocol text opens the payment-code
 * agreement page. Click listeners are live only while resumed.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.utlis.NetUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.property.Lazy;

public class OwnPaycodeAuthFragment extends Fragment implements ViewX.OnClickRestrictedListener {
  public LinearLayoutCompat protocolLayout;
  public CheckBox checkBox;
  public TextView webProtocolText;
  public Button openPaycodeButton;
  public ObjectAnimator shakeAnimator;
  /**
   * The presenter is fetched on first use by casting the host to OwnPaycodeActivity, so this
   * fragment works only inside that activity; it is released in onDestroyView.
   */
  public final Lazy<OwnPaycodePresenterApi> presenterLazy
    = new Lazy<>(() -> ((OwnPaycodeActivity)getActivity()).getOwnPaycodePresenterApi());

  @Override
  public void onClickRestricted(View target) {
    if (target == openPaycodeButton) {
      if (!checkBox.isChecked()) {
        // Each shake lasts 200 ms, and a repeat count of 1 gives two passes; a tap during a
        // running shake starts nothing new.
        if (null == shakeAnimator || !shakeAnimator.isStarted()) {
          shakeAnimator = ObjectAnimator.ofFloat(protocolLayout, "translationX", 20, 0, -20, 0).setDuration(200);
          shakeAnimator.setRepeatCount(1);
          shakeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
          shakeAnimator.start();
        }
        return;
      }

      // Checked only once consent is given, so an offline tap shows a toast instead of starting
      // the business.
      if (!NetUtils.isNetworkAvailable(getContext())) {
        AndroidX.showToast(getActivity(), R.string.wbx_sdk_network_abnormal);
        return ;
      }

      presenterLazy.get().launchCheckPasswordBusiness();

    } else if (target == webProtocolText) {
      Navigation.toWbxWebActivity(getActivity(), "微包付款码服务协议",
        WbxSdkConstants.INSTANCE.getEnvironment().getPaymentCodeAgreementUrl());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.wbx_sdk_fragment_own_paycode_auth, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenterLazy.dispose();

    if (null != shakeAnimator) {
      // The animator is cancelled and dropped only while started; a finished one is kept.
      if (shakeAnimator.isStarted()) {
        shakeAnimator.cancel();
        shakeAnimator = null;
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Listeners are removed on pause and put back in onResume.
    ViewX.setOnClickRestrictedListener(null, openPaycodeButton, webProtocolText);
  }

  @Override
  public void onResume() {
    super.onResume();
    ViewX.setOnClickRestrictedListener(this, openPaycodeButton, webProtocolText);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are bound here, before onResume attaches listeners to them.
    protocolLayout = view.findViewById(R.id.protocolLayout);
    checkBox = view.findViewById(R.id.checkbox);
    webProtocolText = view.findViewById(R.id.tv_webProtocol);
    openPaycodeButton = view.findViewById(R.id.btn_openPaycode);
  }
}
