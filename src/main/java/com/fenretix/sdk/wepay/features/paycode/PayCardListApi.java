package com.fenretix.sdk.wepay.features.paycode;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegateViewApi;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

import java.util.List;

@ViewAPI
public interface PayCardListApi extends AbstractWbxMixinDelegateViewApi {

    void onInjectAdapterData(List<CardBean> cards);
}
