/*
 * Lets the user pick one of seven labels in a bottom picker, then sends an open-wallet request
 * through the presenter and, on a 200 response, hands the returned merchant, wallet and key values
 * to the wallet SDK's evoke call before closing. The picker's choice and the request share the
 * `position` field: the picker writes it and the create-wallet click reads it to choose a code
 * from `list`. `getIp` and `NetUtils.getMacAddress` supply device details for the request. The
 * presenter reports back through `refresh` on success or `fail` on error.
 */
package com.norsarix.mine.view.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListener;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.norsarix.mine.R;
import com.norsarix.mine.contract.OpenWalletContract;
import com.norsarix.mine.model.OpenWalletModel;
import com.norsarix.mine.presenter.OpenWalletPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.OpenWalletEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.NetUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class OpenCardActivity extends BaseMvpActivity<OpenWalletPresenter>
        implements OpenWalletContract.OpenWalletIView {
    /**
     * Index of the last picker choice, shared between the picker callback and the create-wallet
     * click; it stays 0 until the user confirms a choice, so the request sends "A" by default.
     */
    private int position = 0;

    private TextView state;
    private OptionsPickerView<String> optionsPickerView;
    private TextView createWallet;
    /**
     * Codes sent in the request, matched by index to the seven picker labels in `showDialog`, so
     * both lists must keep the same length and order.
     */
    private List<String> list = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_card;
    }

    @Override
    protected void initView() {
        this.getWindow().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bkcolor_normal));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        RelativeLayout occupation = (RelativeLayout) findViewById(R.id.occupation_rela);

        View back = findViewById(R.id.occupation_back);
        state = (TextView) findViewById(R.id.occupation_state);
        // The presenter is a local final captured by the create-wallet listener, so it lives only
        // as long as that listener.
        final OpenWalletPresenter presenter = new OpenWalletPresenter(new OpenWalletModel(), this);
        createWallet = (TextView) findViewById(R.id.create_wallet_text);
        // Seven codes, one per picker label; picking the third label (options1 = 2) sends "C".
        list.add("A");
        list.add("B");
        list.add("C");
        list.add("D");
        list.add("E");
        list.add("F");
        list.add("G");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Tapping the row opens the picker, whose confirmed choice is written into `state` and
        // `position`.
        occupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        createWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads `position` at click time, so the most recent confirmed pick is used;
                // `getIp()` may pass an empty string when no address is found.
                presenter.requestOpenWallet(ApiAppId.AppId, list.get(position), getIp(), NetUtils.getMacAddress(OpenCardActivity.this));
            }
        });
    }

    /**
     * Builds the picker on first use and reuses it afterwards, so later openings keep the previous
     * selection instead of resetting to the first item.
     */
    private void showDialog() {

        if (optionsPickerView != null) {
            optionsPickerView.show();
            return;
        }

        // Display labels whose indexes line up with the codes in `list`.
        List<String> options1Items = new ArrayList<>();
        options1Items.add("各类专业，技术人员");
        options1Items.add("国家机关，党群组织，企事业单位的负责人");
        options1Items.add("办事人员和有关人员");
        options1Items.add("商业工作人员");
        options1Items.add("服务性工作人员");
        options1Items.add("农林牧渔劳动者");
        options1Items.add("生产工作，运输工作和部分体力劳动者");


        optionsPickerView = new OptionsPickerBuilder(OpenCardActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                state.setText(options1Items.get(options1));
                // Stores the first-column index so the create-wallet click can look up the
                // matching code; the second and third columns are ignored because only one column
                // is set.
                position = options1;

            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {

            }
        }).setOutSideColor(Color.parseColor("#FFFFFF"))
                .setCancelColor(getResources().getColor(R.color.black_101010))
                .setSubmitColor(getResources().getColor(R.color.blue_002fa7))
                .isDialog(false)
                .build();
        // Replaces the picker's top bar background with a drawable taken from the home module's
        // resources.
        optionsPickerView.findViewById(com.bigkoo.pickerview.R.id.rv_topbar).setBackground(getResources().getDrawable(com.norsarix.home.R.drawable.details_specification_bg));
        optionsPickerView.setPicker(options1Items);
        // The initial highlight is item 0, which agrees with the default value of `position`.
        optionsPickerView.setSelectOptions(0);
        optionsPickerView.show();

    }


    /**
     * Returns the first non-loopback IPv4 address found across all network interfaces, or an empty
     * string if there is none or if listing the interfaces throws.
     */
    private String getIp() {
        String localip = "";
        Enumeration<NetworkInterface> intfEnum;
        NetworkInterface netif;
        Enumeration<InetAddress> inetEnum;
        InetAddress inetAddress;
        try {
            intfEnum = NetworkInterface.getNetworkInterfaces();
            while (intfEnum.hasMoreElements()) {
                netif = intfEnum.nextElement();
                inetEnum = netif.getInetAddresses();

                while (inetEnum.hasMoreElements()) {
                    inetAddress = inetEnum.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }

            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return localip;

    }

    @Override
    public void refresh(BaseEntity entity) {
        OpenWalletEntity openWalletEntity = (OpenWalletEntity) entity;
        if (openWalletEntity.getCode() == 200) {

            WalletPay.evoke(openWalletEntity.getData().getMerchantId(),
                    openWalletEntity.getData().getWalletId(),
                    openWalletEntity.getData().getSecretKey(),
                    AuthType.AUTO_CHECK_CER,
                    new OnEvokeResultListener() {
                        @Override
                        public void onEvokeResult(AuthType authType, Status status, String s) {

                        }

                        @Override
                        public void onAutoCheckCerResult(Status status, String s) {

                            // The automatic certificate check is the only SDK result acted on
                            // here, and it is only logged; all other callbacks are empty.
                            Log.e("vup open wallet", status + s);
                        }

                        @Override
                        public void onManualCheckCerResult(Status status, String s) {

                        }

                        @Override
                        public void onAccessCardListResult(Status status, String s) {

                        }

                        @Override
                        public void onAccessSafetyResult(Status status, String s) {

                        }

                        @Override
                        public void onAccessOwnPaycodeResult(Status status, String s) {

                        }

                        @Override
                        public void onInstallCerResult(Status status, String s) {

                        }

                        @Override
                        public void onAuthPersonResult(Status status, String s) {

                        }

                        @Override
                        public void onValidatePasswordResult(Status status, String s) {

                        }

                        @Override
                        public void onFirstPasswordResult(Status status, String s) {

                        }

                        @Override
                        public void onVerifyCertResult(Status status, String s) {

                        }

                        @Override
                        public void onTransferResult(Status status, String s) {

                        }

                        @Override
                        public void onAppPayResult(Status status, String s) {

                        }

                        @Override
                        public void onWebPayResult(Status status, String s) {

                        }

                        @Override
                        public void onRedPacketResult(Status status, String s) {

                        }

                        @Override
                        public void onRechargeResult(Status status, String s) {

                        }

                        @Override
                        public void onWithholdingResult(Status status, String s) {

                        }

                        @Override
                        public void onSilenceRescindResult(Status status, String s) {

                        }
                    });
            // Runs right after `evoke` returns, without waiting for any SDK callback.
            finish();

        }
    }

    @Override
    public void fail(Throwable throwable) {

    }
}
