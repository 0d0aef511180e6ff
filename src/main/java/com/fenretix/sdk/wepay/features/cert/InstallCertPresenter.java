/*
 * Backs the certificate-install screen with two network calls. The SMS auth call, on success,
 * rebuilds the evoke data with masked identity fields and a captcha id and moves the flow to its
 * next business step. The certificate-list call reads one page, records the server's total count
 * and hands the result to the caller. pageRequest and totalCount are the shared paging state: the
 * view reads them, and it calls increasePageIndex before the next query to get the following page.
 */
package com.fenretix.sdk.wepay.features.cert;

import android.util.Pair;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CertListResultBean;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.req.EncryptionReq;
import com.fenretix.sdk.wepay.domain.req.PageRequestReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.kernel.biz.bo.UserData;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.function.Consumer;

public class InstallCertPresenter extends AbstractWbxMixinDelegatePresenter<InstallCertApi>
        implements InstallCertPresenterApi {


    /**
     * A single request object reused for every list query; increasePageIndex mutates it in place
     * rather than building a new one.
     */
    public final PageRequestReq pageRequest = new PageRequestReq(20, 1);
    /**
     * Stays -1 until the first successful list query, which tells "not loaded yet" apart from a
     * real total of zero.
     */
    public int totalCount = -1;


    @Override
    public PageRequestReq getPageRequest() {
        return pageRequest;
    }

    @Override
    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public void increasePageIndex() {
        // Only adds one to the current index; nothing here checks it against totalCount, so
        // stopping at the last page is up to the caller.
        pageRequest.setPageIndex(pageRequest.getPageIndex() + 1);
    }


    @Override
    public void onHttpAuthSms() {

        // Loading is switched off at the top of the result callback, so both the success and the
        // non-success branches hide it before acting.
        handlerLoading(true);
        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起证书下发短信请求");
        getWePayApi().authSms(EncryptionReq.disable(),
                authSmsResultBean -> {
                    handlerLoading(false);
                    if (authSmsResultBean.getStatus() == NetworkApiStatus.SUCCESS) {
                        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "证书下发短信请求成功");
                        // The evoke data is rebuilt by copying inside out: new user data with the
                        // three masked fields, then plus data holding it, then evoke data holding
                        // that plus the captcha id. Each outer copy needs the inner one first.
                        final UserData copyUserData = bundleDelegateProxy.getEvoke().getPlus().getUserBO()
                                .copy(MapX.toMap(
                                        Pair.create("idCardNoDesc", authSmsResultBean.getIdCardNoDesc()),
                                        Pair.create("realName", authSmsResultBean.getNameDesc()),
                                        Pair.create("mobileDesc", authSmsResultBean.getMobileDesc())));

                        final EvokePlusData copyEvokePlusData = bundleDelegateProxy.getEvoke().getPlus()
                                .copy(MapX.toMap(Pair.create("userData", copyUserData)));
                        final EvokeData copyEvokeData = bundleDelegateProxy.getEvoke().copy(MapX.toMap(Pair.create("plus", copyEvokePlusData),
                                Pair.create("kaptchaId", authSmsResultBean.getKaptchaId())
                        ));
                        // Stored before nextBusiness so the next step sees the new identity fields
                        // and captcha id.
                        bundleDelegateProxy.updateBranchEvokeData(copyEvokeData);

                        controllerDelegateProxy.nextBusiness();
                    } else {
                        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "证书下发短信请求失败", null, null, MapX.toMap(Pair.create("cause", authSmsResultBean.getCause())));
                        // A response that arrives but has a non-success status gets a one-button
                        // alert with the server's cause; transport-level errors go to
                        // handleFailure instead.
                        postShowAlertDialog(authSmsResultBean.getCause(), R.string.wbx_sdk_sure);
                    }
                },
                failure -> {
                    UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "证书下发短信请求失败", null, null, MapX.toMap(Pair.create("cause", failure.getCause())));
                    handleFailure(failure);
                });

    }


    @Override
    public void onHttpQueryCertList(Consumer<CertListResultBean> onNext) {

        handlerLoading(true);
        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起查询证书列表请求");
        // On success totalCount is updated before onNext runs, so the consumer already sees the
        // new total through getTotalCount; loading is hidden only after the consumer returns.
        getWePayApi().queryCertList(pageRequest,
                certListResultBean -> {
                    //更新数据
                    totalCount = certListResultBean.getTotalCount();
                    UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "发起查询证书列表成功");
                    onNext.accept(certListResultBean);
                    handlerLoading(false);
                },
                failure -> {
                    UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "发起查询证书列表失败", null, null, MapX.toMap(Pair.create("cause", failure.getCause())));
                    handleFailure(failure);
                    // After the generic failure handling, these two result codes additionally tell
                    // the view the certificate is invalid; any other failure gets only the generic
                    // handling.
                    if (failure instanceof Failure.WbxResultError) {
                        ErrorCode errorEnum = ((Failure.WbxResultError) failure).getErrorEnum();
                        if (errorEnum == ErrorCode.EJ0000998 || errorEnum == ErrorCode.EM0000998) {
                            viewApi.postCertInvalid();
                        }
                    }
                });

    }
}
