/*
 * Lists the user's bank cards and lets them unbind one. onCreate builds the image loader and
 * adapter. Tapping a card opens a confirm dialog that hands off to the password-check business,
 * with the card id attached. onHttpFetchAllCardList loads the cards into the adapter and toggles
 * the placeholder view. On failure it offers a retry dialog that calls the fetch again. onDestroy
 * cancels the image loader created in onCreate.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.req.EncryptionReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.CurrentPaymentData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.network.WbxImageLoader;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;

import java.util.List;

public class OwnerBankCardListPresenterImpl extends AbstractWbxMixinDelegatePresenter<OwnerBankCardListView> implements OwnerBankCardListPresenter {

  /**
   * Created in onCreate and returned by getAdapter, so getAdapter returns null if called before
   * onCreate.
   */
  public OwnerBankCardListAdapter mAdapter;
  public WbxImageLoader           mWbxImageLoader;

  @Override
  public RecyclerView.Adapter<?> getAdapter() {
    return mAdapter;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mWbxImageLoader = new WbxImageLoader(getContext());
    mAdapter = new OwnerBankCardListAdapter(mWbxImageLoader);
    // The listener only opens a confirm dialog; the unbind flow starts when the user confirms.
    mAdapter.setItemClickListener((position, paymentModeBean) ->
                                      postShowAlertDialog(getContext().getString(R.string.wbx_sdk_delete_card), getContext().getString(R.string.wbx_sdk_cancel), getContext().getString(R.string.wbx_sdk_confirm), dialog ->
                                          dialog.setOnConfirmClickListener(view -> {
                                            // A card without an id ends the confirm action here,
                                            // before loading is shown or any business is pushed.
                                            if (TextUtils.isEmpty(paymentModeBean.getId())) return;

                                            handlerLoading(true);
                                            // The next three copies build, from the inside out,
                                            // evoke data for password checking. bindCardId becomes
                                            // the card id inside currentPaymentData, that goes
                                            // into plus, and plus plus checkPwdType
                                            // UNBIND_BANK_CARD go into the evoke.
                                            final EvokeData evokeData = bundleDelegateProxy.getEvoke();
                                            final CurrentPaymentData currentPaymentData = evokeData.getPlus().getCurrentPaymentData().copy(MapX.toMap(new Pair<>("bindCardId", paymentModeBean.getId())));
                                            final EvokePlusData evokePlusData = evokeData.getPlus().copy(MapX.toMap(new Pair<>("currentPaymentData", currentPaymentData)));
                                            final EvokeData checkPasswordEvokeData = evokeData.copy(MapX.toMap(new Pair<>("checkPwdType", CheckPasswordType.UNBIND_BANK_CARD), new Pair<>("plus", evokePlusData)));

                                            // Loading stays on here; the CHECK_PASSWORD business
                                            // is pushed and then entered with nextBusiness.
                                            controllerDelegateProxy.pushBusiness(EvokeCode.CHECK_PASSWORD, checkPasswordEvokeData)
                                                                   .nextBusiness();
                                          }))
    );
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels the loader created in onCreate through ObjectX.safeRun.
    ObjectX.safeRun(mWbxImageLoader, WbxImageLoader::cancel);
  }

  @Override
  public void onHttpFetchAllCardList() {
    // Loading is switched on here and turned off only in the success callback below.
    handlerLoading(true);
    UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起获取银行卡列表请求");
    getWePayApi().getAllBankCards(EncryptionReq.enable(), success -> {
      final List<CardBean> paymentModeList = success.getPaymentModeList();

      UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "获取银行卡列表请求成功", MapX.toMap(new Pair<>("dataSize", paymentModeList.size())));

      handlerLoading(false);
      // An empty result leaves the adapter's previous data in place and only shows the
      // placeholder. A non-empty one replaces the data and hides the placeholder.
      final boolean isEmpty = paymentModeList.isEmpty();
      if (!isEmpty) {
        mAdapter.setData(paymentModeList);
      }
      viewApi.onShowPlaceholderView(isEmpty);
    }, failure -> {
      UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "获取银行卡列表请求失败", null, null, MapX.toMap(new Pair<>("cause", failure.getCause())));
      handleFailure(failure);
      // Retry dismisses the dialog and reruns this whole method, so loading is shown and the
      // request is tracked again.
      postShowWithConsumerAlertDialog(R.string.wbx_sdk_network_abnormal, R.string.wbx_sdk_retry_hint, dialog -> dialog.setSubmitListener(v -> {
        dialog.dismiss();
        onHttpFetchAllCardList();
      }));
    });
  }
}
