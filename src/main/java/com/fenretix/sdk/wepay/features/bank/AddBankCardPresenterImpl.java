/*
 * Drives the add-bank-card screen: the view pushes the typed card and phone numbers into two
 * fields, and the presenter validates them, submits the binding and moves the evoke flow on. The
 * credit flag derived from the evoke state feeds both the bank list query and the submit request.
 * A completed bind either opens a redirect web page or stores the new card in the evoke data and
 * advances to SMS checking. One error code in the forget-password flow instead stores the card as
 * bound and continues the flow.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.BankCardInfoResultBean;
import com.fenretix.sdk.wepay.domain.bean.BindCardBean;
import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.bean.NoneCardNumberBankListBean;
import com.fenretix.sdk.wepay.domain.req.BindCardSubmitReq;
import com.fenretix.sdk.wepay.domain.req.ListBankRequestReq;
import com.fenretix.sdk.wepay.domain.req.QueryBankCardRequestReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.bo.BindCardStatus;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.CurrentPaymentData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.sdk.wepay.utlis.PhoneUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;

public class AddBankCardPresenterImpl extends AbstractWbxMixinDelegatePresenter<AddBankCardView>
		implements AddBankCardPresenter {
	/**
	 * Both fields hold the view's input with spaces stripped, or null when the input was empty,
	 * and onHttpSubmitBindCardData reads them.
	 */
	public String phoneNumber;
	public String bankCardNumber;
	
	@Override
	public boolean allowCredit() {
		// Credit cards are allowed when the flow was first started by one of these three evoke
		// codes, or, failing that, when the password check type is forget-payment-password.
		final boolean requestCode = bundleDelegateProxy.getOriginEvokeCode() == EvokeCode.ACCESS_OWN_PAYCODE
				|| bundleDelegateProxy.getOriginEvokeCode() == EvokeCode.APP_PAY
				|| bundleDelegateProxy.getOriginEvokeCode() == EvokeCode.ACCESS_CARDlIST;
		return requestCode
				|| bundleDelegateProxy.getEvoke().getCheckPwdType() == CheckPasswordType.FORGET_PAYMENT_PASSWORD;
	}
	
	@Override
	public String getDefaultPhoneNumber() {
		final EvokePlusData plus = bundleDelegateProxy.getEvoke().getPlus();
		return PhoneUtils.fixMaskPhoneNumber(plus.getUserBO().getMobileDesc());
	}
	
	@Override
	public void setAddBankCardNumber(CharSequence text) {
		// Only space characters are removed, so "6222 0000" becomes "62220000"; other separators
		// are kept.
		bankCardNumber = !TextUtils.isEmpty(text) ? text.toString().replaceAll("[ ]", "") : null;
	}
	
	@Override
	public void setAddBankPhoneNumber(CharSequence text) {
		phoneNumber = !TextUtils.isEmpty(text) ? text.toString().replaceAll("[ ]", "") : null;
	}
	
	@Override
	public void onHttpListBanks(Consumer<NoneCardNumberBankListBean> resultSuccess, Blocker resultFailOrEmpty) {
		final boolean allowCredit = allowCredit();
		final ListBankRequestReq param = new ListBankRequestReq(allowCredit);
		handlerLoading(true);
		UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备查询可展示银行列表");
		getWePayApi().listBanks(param, resZ -> {
			handlerLoading(false);
			// Success alone is not enough: an empty bank list is treated like a failure and
			// triggers the fail-or-empty callback.
			if (NetworkApiStatus.SUCCESS == resZ.getStatus()  && !resZ.getBanks().isEmpty()) {
				if (null != resultSuccess) {
					resultSuccess.accept(resZ);
				}
			} else {
				if (!TextUtils.isEmpty(resZ.getCause())) {
					AndroidX.showToast(getContext(), resZ.getCause());
				}
				resultFailOrEmpty
						.block();

			}
		}, failure -> {
			UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "查询可展示银行列表请求失败", null, null, MapX
						.toMap(
								new Pair<>("cause", failure.getCause())
						));
			handleFailure(failure);
            if (null != resultFailOrEmpty) {
				resultFailOrEmpty.block();
			}
		});
	}
	
	@Override
	public void onHttpQueryBankCard(String newBankCardNo,
									Consumer<BankCardInfoResultBean> resultSuccess,
									Consumer<Failure> resultFail) {
		UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备查询银行卡信息");
		// The second request argument is true only when the password check type is bind-bank-card.
		getWePayApi().queryBankCard(new QueryBankCardRequestReq(newBankCardNo,
						bundleDelegateProxy.getEvoke().getCheckPwdType() == CheckPasswordType.BIND_BANK_CARD
		), resZ -> {
			// resultSuccess receives every reply, including non-success ones after the toast, so
			// the caller has to check the status itself.
			if (resZ.getStatus() != NetworkApiStatus.SUCCESS) {
				AndroidX.showToast(getContext(), resZ.getCause());
			}
			if (null != resultSuccess) {
				resultSuccess.accept(resZ);
			}
		}, failure -> {
			UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "查询银行卡信息求失败", null, null, MapX
					.toMap(
							new Pair<>("cause", failure.getCause())
					));
			handleFailure(failure);
			if (null != resultFail) {
				resultFail.accept(failure);
			}
		});
	}
	
	@Override
	public void onHttpSubmitBindCardData() {
		// Validation stops at the first missing value, showing a toast and marking the matching
		// input as wrong.
		if (TextUtils.isEmpty(bankCardNumber)) {
			AndroidX.showToast(getContext(), getContext().getString(R.string.wbx_sdk_hint_input_card_name));
			viewApi.onEffectErrorTipAddBankCardNumber();
			return;
		}
		
		if (TextUtils.isEmpty(phoneNumber)) {
			AndroidX.showToast(getContext(),
					getContext().getString(R.string.wbx_sdk_hint_input_phone));
			viewApi.onEffectErrorTipAddBankPhoneNumber();
			return;
		}

		final CurrentPaymentData target = bundleDelegateProxy
				.getEvoke()
				.getPlus()
				.getCurrentPaymentData();
		if (!target.isDefaultPhoneNumber()) {
			// A typed phone number is checked only when the default number is not in use: it must
			// start with 1 and have exactly 11 characters, so a 10-character value starting with 1
			// is rejected.
			if (!phoneNumber.startsWith("1") || phoneNumber.length() != 11) {
				AndroidX.showToast(getContext(),
						getContext().getString(R.string.wbx_sdk_fail_username_input));
				viewApi.onEffectErrorTipAddBankPhoneNumber();
				return;
			}
		}
		
		handlerLoading(true);
		UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起添加银行卡请求");
		final boolean allowCredit = allowCredit();
		// With the default number in use, null is sent instead of the typed phone number.
		getWePayApi().bindCardSubmit(new BindCardSubmitReq(
				target.isDefaultPhoneNumber()  ? null/* 使用默认号码 */ : phoneNumber/* 使用新号码 */,
				bankCardNumber,
				KeyStorage.getRandomRequestId(),
				KeyStorage.getInstance().getDeviceNumber(),
				allowCredit), resZ -> {
			handlerLoading(false);
			// The bind counts as done only when the call succeeded and the bind status reports
			// completion.
			if (resZ.getStatus() == NetworkApiStatus.SUCCESS && resZ.getBindStatus().isCompleted() ) {
				UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "添加银行卡请求成功");
				// The redirect flag is a string compared without regard to case, so "TRUE" also
				// redirects.
				if ("true".equalsIgnoreCase(resZ.getNeedRedirect())) {
					Navigation.toWbxWebActivity((Activity) getContext(),
							null,
							resZ.getBindCardRedirectUrl(), 100,
							new Intent().putExtra(BindCardBean.class.getName(), (Parcelable) resZ));
				} else {
					DebugLogUtils.i("卡类型${it.cardType}");
					// Builds a new plus object whose current payment data records the card id, the
					// typed card number, a CVV flag that is true only for credit cards, the credit
					// flag, the phone and an unbound status.
					EvokePlusData newPlus = bundleDelegateProxy
							.getEvoke()
							.getPlus()
							.copy(
									MapX.toMap(
											new Pair<>("currentPaymentData", bundleDelegateProxy
													.getEvoke()
													.getPlus()
													.getCurrentPaymentData()
													.copy(
															MapX.toMap(
																	new Pair<>("bindCardId", resZ.getBindCardId()),
																	new Pair<>("bindCardBankNumber", bankCardNumber),
																	new Pair<>("bindCardCvv", resZ.getCardType() == CardType.CREDIT_CARD),
																	new Pair<>("allowCredit", allowCredit),
																	new Pair<>("bindCardPhone", phoneNumber),
																	new Pair<>("bindCardStatus", BindCardStatus.UNBIND))
													))
									));
					// The evoke data, carrying the new plus and the reply's kaptcha id, is stored
					// before the business switch below.
					bundleDelegateProxy.updateBranchEvokeData(bundleDelegateProxy
							.getEvoke()
							.copy(
									MapX.toMap(
											new Pair<>("plus", newPlus),
											new Pair<>("kaptchaId", resZ.getKaptchaId())
									)));
					// The no-card-number add-card business is removed from the flow and SMS
					// checking becomes the next business.
					controllerDelegateProxy
							.removeBusiness( EvokeCode.NONE_NUMBER_ADD_BANK_CARD)
							.nextBusiness( EvokeCode.CHECK_SMS);
				}
			} else {
				// This one error code gets special handling only in the forget-password flow;
				// otherwise it falls through to the alert like any other failure.
				if (ErrorCode.EJ0000518 == resZ.getCode()) {
					UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "添加银行卡请求失败", null, null, MapX
									.toMap(
											new Pair<>("code", ErrorCode.EJ0000518.name()),
											new Pair<>("cause", resZ.getCause())
									));
					if (bundleDelegateProxy.getEvoke().getCheckPwdType() == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
						UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备提交找回密码业务");
						// Unlike the success path, only the card id, CVV flag, phone and a bound
						// status are set here; the card number and credit flag are not.
						EvokePlusData newPlus = bundleDelegateProxy
								.getEvoke()
								.getPlus()
								.copy(
										MapX.toMap(
												new Pair<>("currentPaymentData", bundleDelegateProxy
														.getEvoke()
														.getPlus()
														.getCurrentPaymentData()
														.copy(
																MapX.toMap(
																		new Pair<>("bindCardId", resZ.getBindCardId()),
																		new Pair<>("bindCardCvv", resZ.getCardType() == CardType.CREDIT_CARD),
																		new Pair<>("bindCardPhone", phoneNumber),
																		new Pair<>("bindCardStatus", BindCardStatus.BIND)
																))
										)));
						bundleDelegateProxy.updateBranchEvokeData(bundleDelegateProxy
								.getEvoke()
								.copy(
										MapX.toMap(
												new Pair<>("plus", newPlus)
								)));
						// The flow advances to the next business and returns early, so no alert is
						// shown.
						controllerDelegateProxy
								.nextBusiness();
						return;
					}
				}
				postShowAlertDialog(resZ.getCause(), R.string.wbx_sdk_sure);
			}

        }, failure -> {
            UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "添加银行卡请求失败", null, null, MapX
                    .toMap(
                            new Pair<>("cause", failure.getCause())
                    ));
            handleFailure(failure);
        });
    }
}
