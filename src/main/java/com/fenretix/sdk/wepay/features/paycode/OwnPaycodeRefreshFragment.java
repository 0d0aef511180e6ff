/*
 * Shows a refresh button that asks the host activity's presenter for a new paycode batch, or shows
 * a network-error toast when offline. The button is looked up in onViewCreated and answers clicks
 * only between onResume and onPause.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.utlis.NetUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.property.Lazy;

public class OwnPaycodeRefreshFragment extends Fragment implements ViewX.OnClickRestrictedListener  {

    public Button refreshButton;

    /**
     * Resolved on the first click; the host must be an OwnPaycodeActivity or the cast fails.
     * Disposed in onDestroyView so that a recreated view resolves it again.
     */
    public final Lazy<OwnPaycodePresenterApi> presenterApi = new Lazy<>(() -> ((OwnPaycodeActivity)getActivity()).getOwnPaycodePresenterApi());

    @Override
    public void onClickRestricted(View view) {
        if (view == refreshButton) {
            if (NetUtils.isNetworkAvailable(getContext())) {
                // Passing false shows the loading spinner while the batch is fetched.
                presenterApi.get().postPaycodeGenerate(false);
            } else {
                AndroidX.showToast(getActivity(), R.string.wbx_sdk_network_abnormal, Toast.LENGTH_SHORT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wbx_sdk_fragment_own_paycode_refresh, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenterApi.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewX.setOnClickRestrictedListener(null, refreshButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, refreshButton);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshButton = (Button) view.findViewById(R.id.btn_refresh);
    }
}
