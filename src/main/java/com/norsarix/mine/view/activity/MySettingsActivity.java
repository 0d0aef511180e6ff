/*
 * Runs a settings screen that wires each row to an action: navigation through ARouter or explicit
 * intents, showing and clearing the cache size, a recommendation toggle stored in
 * SharedPreferences under OPEN_RECOMMEND, logout, and an app-id override. Wallet safety access
 * takes two steps: the card-payment row asks a LoginPresenter for a wallet token, and the
 * presenter answers through this activity's refreshWalletToken, which hands the token to
 * WalletPay. Login gating reads the static SaaSUtils.ISLOGIN flag, which logout clears together
 * with the stored credentials. Of the LoginIView callbacks, only refreshWalletToken has a body.
 */
package com.norsarix.mine.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSTurnCallBack;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListener;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.norsarix.login.contract.LoginContract;
import com.norsarix.login.model.LoginModel;
import com.norsarix.login.presenter.LoginPresenter;
import com.norsarix.mine.R;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.api.RouterServer;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.WalletTokenEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.CacheUtils;
import com.norsarix.utils.DialogUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * Acts as the LoginIView for its own LoginPresenter, so results of requests started here come back
 * through the callback methods below.
 */
public class MySettingsActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.LoginIView {

    private View back;
    private TextView  cacheValue,refresh;
    private RelativeLayout cardPaymentRela,addressSettings,firstSetPassword,cacheClear,idVerify,userFeedback;
    private EditText insert;
    private TextView exitLogin;
	private Switch pushMessageSwitch;
	/**
	 * Read once in initView with default true; it only sets the switch's starting state, while
	 * later changes are written straight to preferences.
	 */
	private boolean mOpenRecommend;
	/**
	 * Hex color string with default "#002FA7"; Color.parseColor throws IllegalArgumentException if
	 * the stored value is not a valid color.
	 */
	private String mTopicColor;
	/**
	 * Built in initView with this activity as its view, so the wallet token result arrives in
	 * refreshWalletToken.
	 */
	private LoginPresenter loginPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_settings;
    }

    @Override
    protected void initView() {
		getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
		getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// A missing OPEN_RECOMMEND key counts as enabled.
		mOpenRecommend = SharedPreferencesUtils.sharedPreferencesGetBoolean("OPEN_RECOMMEND",true);
		mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor","#002FA7");
		loginPresenter = new LoginPresenter(new LoginModel(),this);
        cacheValue = (TextView)findViewById(R.id.cache_value);
        cacheClear = (RelativeLayout)findViewById(R.id.cache_clear);
        exitLogin = (TextView)findViewById(R.id.exit_login);
        insert = findViewById(R.id.app_id_insert);
        refresh = findViewById(R.id.set_refresh);
        back = findViewById(R.id.my_settings_back);
        addressSettings = findViewById(R.id.address_settings);
        firstSetPassword = findViewById(R.id.to_first_set_password);
        userFeedback = findViewById(R.id.user_feedback);
		RelativeLayout appIdSet = findViewById(R.id.appid_set);
		TextView version = findViewById(R.id.version);
		pushMessageSwitch = findViewById(R.id.push_message_switch);
		// The checked state is set before the listeners are attached, so this initial value
		// triggers none of the handlers below.
		pushMessageSwitch.setChecked(mOpenRecommend);
		cardPaymentRela = findViewById(R.id.my_setting_card_payment_setting_rela);
		cardPaymentRela.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(SaaSUtils.ISLOGIN){
					// ApiAppId.AppId must be a decimal number within long range or Long.parseLong
					// throws NumberFormatException; "ACCESS_SAFETY" matches the AuthType used
					// later in refreshWalletToken.
					loginPresenter.requestWalletToken(Long.parseLong(ApiAppId.AppId),SaaSUtils.WALLET_ID,"ACCESS_SAFETY");
				}else{
					// Logged-out users are sent to the login screen instead of requesting a token.
					ARouter.getInstance()
							.build("/Login/VerifyLoginActivity")
							.navigation();
				}
			}
		});
		// 关闭前先弹窗确认，拦截触摸以阻止开关直接切换
		pushMessageSwitch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the press-down is examined; every other touch event falls through to the
				// switch's normal handling.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					if(pushMessageSwitch.isChecked()){
						// Turning off needs confirmation: the dialog is shown and the switch
						// changes only if the user confirms.
						DialogUtils builder = new DialogUtils(MySettingsActivity.this);
						builder.setTitle("确定关闭个性化内容推荐？");
						builder.setMessage("关闭后将无法为你推荐更多感兴趣的内容");
						builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialogInterface) {
								// The dismiss listener runs after both confirm and cancel, so the
								// toast relies on the yes handler having already unchecked the
								// switch; after cancel the switch is still checked and nothing is
								// shown.
								if(!pushMessageSwitch.isChecked()){
									ToastUtils.makeToast(MySettingsActivity.this, "已关闭接收");
								}
							}
						});
						builder.setYesOnclickListener("确认关闭", new DialogUtils.onYesOnclickListener() {
							@Override
							public void onYesClick() {
								// The preference is written before the UI is changed, so the
								// stored value is off even if the dialog closes unexpectedly
								// afterward.
								SharedPreferencesUtils.sharedPreferencesPutBoolean("OPEN_RECOMMEND",false);
								pushMessageSwitch.setChecked(false);
								// The switch is unchecked before dismiss so the dismiss listener
								// sees the new state.
								builder.dismiss();
							}
						});
						builder.setNoOnclickListener("取消", new DialogUtils.onNoOnclickListener() {
							@Override
							public void onNoClick() {
								builder.dismiss();
							}
						});
						builder.show();
						// Consuming the press-down keeps it from reaching the switch, so this
						// press cannot toggle it directly.
						return true;
					}else{
						// Turning on needs no confirmation: the preference is stored immediately
						// and false is returned so the switch handles the touch itself.
						SharedPreferencesUtils.sharedPreferencesPutBoolean("OPEN_RECOMMEND",true);
						ToastUtils.makeToast(MySettingsActivity.this,"成功开启接收");
					}
				}
				return false;
			}
		});
		pushMessageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

			}
		});
		PackageManager manager = getPackageManager();
		try{
			PackageInfo info = manager.getPackageInfo(getPackageName(),0);
			// If the package lookup fails, the version label keeps whatever text the layout gave
			// it.
			version.setText(info.versionName);
		}catch (PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
        View viewGone = findViewById(R.id.view_gone);
        // HIDDEN is also passed to setVisibility below, so it holds a View visibility constant.
        // When it is View.INVISIBLE, the essence-id row and its divider are removed with GONE
        // so they take no space.
        if(SaaSUtils.HIDDEN==View.INVISIBLE){
            findViewById(R.id.to_essence_id).setVisibility(View.GONE);
            viewGone.setVisibility(View.GONE);
        }
		// For that one exact gateway address, the app-id override row is always removed; for any
		// other server it takes the HIDDEN visibility.
		if (RouterServer.getServer().equals("https://gateway.saas-platform.example")) {
			 appIdSet.setVisibility(View.GONE);
		} else {
			appIdSet.setVisibility(SaaSUtils.HIDDEN);
		}
		// The cast needs the resource to be a shape drawable, or a ClassCastException is thrown.
		GradientDrawable backDraw = (GradientDrawable) getResources().getDrawable(com.norsarix.home.R.drawable.button_dp20_border_bg);
		backDraw.setColor(Color.parseColor(mTopicColor));
		exitLogin.setBackground(backDraw);
		findViewById(R.id.to_essence_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MySettingsActivity.this,EssenceIdShowActivity.class);
				startActivity(intent);
			}
		});
		findViewById(R.id.user_agreement).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// ON_LINE picks the https static host; otherwise the test host is used. Both
				// append the current app id as a query parameter.
				if (SaaSUtils.ON_LINE) {
					ARouter.getInstance()
							.build("/web/WebActivity")
							.withString("url", "https://static.saas-platform.example/pages/agreement/user?appId=" + ApiAppId.AppId)
							.withString("name", SharedPreferencesUtils.sharedPreferencesGetString("mallName", "") + "用户协议")
							.navigation();
				} else {
					ARouter.getInstance()
							.build("/web/WebActivity")
							.withString("url", "http://test-static.saas-platform.example/pages/agreement/user?appId=" + ApiAppId.AppId)
							.withString("name", SharedPreferencesUtils.sharedPreferencesGetString("mallName", "") + "用户协议")
							.navigation();
				}
			}
		});
		findViewById(R.id.privacy_statement).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Uses the same host selection and title rule as the user agreement, pointed at
				// the privacy page.
				if (SaaSUtils.ON_LINE) {
					ARouter.getInstance()
							.build("/web/WebActivity")
							.withString("url", "https://static.saas-platform.example/pages/agreement/privacy?appId=" + ApiAppId.AppId)
							.withString("name", SharedPreferencesUtils.sharedPreferencesGetString("mallName", "") + "隐私协议")
							.navigation();
				} else {
					ARouter.getInstance()
							.build("/web/WebActivity")
							.withString("url", "http://test-static.saas-platform.example/pages/agreement/privacy?appId=" + ApiAppId.AppId)
							.withString("name", SharedPreferencesUtils.sharedPreferencesGetString("mallName", "") + "隐私协议")
							.navigation();
				}
			}
		});
		firstSetPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MySettingsActivity.this,FirstSetPasswordActivity.class);
				startActivity(intent);
			}
		});
		idVerify = findViewById(R.id.id_verify);

        try{
				// Any exception is ignored here, leaving the cache label at its layout text.
				cacheValue.setText(CacheUtils.getTotalCacheSize(this));
		}catch (Exception e){}
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        cacheClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is computed again after clearing, so the label shows what remains
                // rather than the old total.
                CacheUtils.clearAllCache(MySettingsActivity.this);

                try{
						cacheValue.setText(CacheUtils.getTotalCacheSize(MySettingsActivity.this));
				}catch (Exception e){
						e.printStackTrace();
				}
            }
        });

        exitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout first clears the persisted login flag and credentials, then the in-memory
                // statuses (real-name -1, open 0).
                SharedPreferencesUtils.sharedPreferencesPutBoolean("islogin", false);
                SaaSUtils.ISLOGIN = false;
                SharedPreferencesUtils.sharedPreferencesPutString("userId", "");
                SharedPreferencesUtils.sharedPreferencesPutString("userToken", "");
                SharedPreferencesUtils.sharedPreferencesPutString("phone", "");
                SharedPreferencesUtils.sharedPreferencesPutString("head_image", "");
                SharedPreferencesUtils.sharedPreferencesPutString("thirdToken", "");
				SaaSUtils.REAL_NAME_STATUS = -1;
				SaaSUtils.OPEN_STATUS = 0;
                // initData runs only after the stores have been cleared, so anything it loads sees
                // the logged-out values.
                SaaSUtils.initData(MySettingsActivity.this);
				// The IM logout result is ignored, and the activity finishes without waiting for
				// it.
				V2TIMManager.getInstance().logout(new V2TIMCallback() {
					@Override
					public void onSuccess() {

					}

					@Override
					public void onError(int code, String desc) {

					}
				});
				// 停止接收厂商的推送消息
				JPushUPSManager.turnOffPush(getApplicationContext(), new UPSTurnCallBack() {
					@Override
					public void onResult(TokenResult tokenResult) {
						// The push-off result is only logged by its return code; it does not
						// affect the logout flow.
						Log.e("TokenResult Code", "" + tokenResult.getReturnCode());
					}
				});

                Intent intent = new Intent();
                intent.putExtra("respond", "hello, girl !!!");
                // Hands RESULT_OK back to the caller before closing, so the launching screen can
                // react to the logout.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored. Otherwise the value is saved under app_id and also set
                // on ApiAppId.AppId, so later requests in this process use it right away; for
                // example, "1001" makes the card-payment row request a token for 1001L.
                if(!TextUtils.isEmpty(insert.getText().toString())){
                    SharedPreferencesUtils.sharedPreferencesPutString("app_id",insert.getText().toString());
                    ApiAppId.AppId = insert.getText().toString();
					Toast.makeText(MySettingsActivity.this, "appId设置成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
        addressSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MySettingsActivity.this, UserAddressSettingsActivity.class);
                startActivity(intent);
            }
        });
        // Uses the same login gate as the card-payment row: logged-out users go to login, and
        // logged-in users go to authentication.
        idVerify.setOnClickListener(view -> {
			if(!SaaSUtils.ISLOGIN){
				ARouter.getInstance()
						.build("/Login/VerifyLoginActivity")
						.navigation();
			}else {
				ARouter.getInstance()
						.build("/home/MainAuthenticationActivity")
						.navigation();
			}
        });
        userFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/mine/UserFeedBackActivity")
                        .navigation();
            }
        });
    }

    /**
     * Empty bodies here mean the results of these presenter calls produce no change on this
     * screen.
     */
    @Override
    public void fail(Throwable throwable) {

    }

    @Override
    public void refresh(BaseEntity baseEntity) {

    }

    @Override
    public void failUserTool(Throwable throwable) {

    }

    @Override
    public void refreshUserTool(BaseEntity baseEntity) {

    }

    @Override
    public void failState(Throwable throwable) {

    }

    @Override
    public void refreshState(BaseEntity baseEntity) {

    }

    @Override
    public void failSendCode(Throwable throwable) {

    }

    @Override
    public void refreshSendCode(BaseEntity baseEntity) {

    }

    @Override
    public void failUserSig(Throwable throwable) {

    }

    @Override
    public void refreshUsersig(BaseEntity baseEntity) {

    }

    @Override
    public void refreshUserCenter(BaseEntity baseEntity) {

    }

    /**
     * A failed wallet token request ends here with no visible change.
     */
    @Override
    public void failWalletToken(Throwable throwable) {

    }

    @Override
	public void refreshWalletToken(BaseEntity baseEntity) {
		// The cast assumes the presenter delivers a WalletTokenEntity for this callback; any code
		// other than 200 is dropped without feedback.
		WalletTokenEntity walletTokenEntity = (WalletTokenEntity) baseEntity;
		if(walletTokenEntity.getCode() == 200) {
			// The merchant and wallet ids from the response are registered before evoke, so the
			// call below runs against that wallet.
			WalletPay.setWallet(walletTokenEntity.getData().getMerchantId(), walletTokenEntity.getData().getWalletId());
			// Requests the ACCESS_SAFETY flow with the fresh token and the current epoch
			// milliseconds as a string; every listener callback has an empty body, so the outcome
			// is not handled on this screen.
			WalletPay.evoke(walletTokenEntity.getData().getToken(), AuthType.ACCESS_SAFETY, String.valueOf(System.currentTimeMillis()), new OnEvokeResultListener() {
				@Override
				public void onInstallCerResult(Status status, String s) {

				}

				@Override
				public void onAuthPersonResult(Status status, String s) {

				}

				@Override
				public void onAutoCheckCerResult(Status status, String s) {

				}

				@Override
				public void onManualCheckCerResult(Status status, String s) {

				}

				@Override
				public void onFirstPasswordResult(Status status, String s) {

				}

				@Override
				public void onValidatePasswordResult(Status status, String s) {

				}

				@Override
				public void onSilenceRescindResult(Status status, String s) {

				}

				@Override
				public void onEvokeResult(AuthType authType, Status status, String s) {

				}

				@Override
				public void onAppPayResult(Status status, String s) {

				}

				@Override
				public void onWebPayResult(Status status, String s) {

				}

				@Override
				public void onRechargeResult(Status status, String s) {

				}

				@Override
				public void onTransferResult(Status status, String s) {

				}

				@Override
				public void onRedPacketResult(Status status, String s) {

				}

				@Override
				public void onVerifyCertResult(Status status, String s) {

				}

				@Override
				public void onAccessCardListResult(Status status, String s) {

				}

				@Override
				public void onWithholdingResult(Status status, String s) {

				}

				@Override
				public void onAccessOwnPaycodeResult(Status status, String s) {

				}

				// This is the callback that matches the ACCESS_SAFETY type requested above.
				@Override
				public void onAccessSafetyResult(Status status, String s) {

				}
			});
		}
    }

    /**
     * The wallet detail callbacks belong to the shared LoginIView contract; this screen never
     * requests wallet details, and both bodies are empty.
     */
    @Override
    public void failWalletDetail(Throwable throwable) {

    }

    @Override
    public void refreshWalletDetail(BaseEntity baseEntity) {

    }
}
