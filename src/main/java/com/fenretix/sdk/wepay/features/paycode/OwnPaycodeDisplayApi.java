package com.fenretix.sdk.wepay.features.paycode;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.features.AbstractWbxViewApi;
import com.fenretix.sdk.wepay.kernel.biz.paycode.PaycodeEntity;
import com.fenretix.sdk.wepay.platform.mvp.annotations.ViewAPI;

@ViewAPI
public interface OwnPaycodeDisplayApi extends AbstractWbxViewApi {

    void finishOwnPaycodeActivity();

    boolean isDestroy();

    void postClearCodeImage();

    void postDisplayPaycode(PaycodeEntity paycodeEntity);

    void setDefaultBindCard(CardBean cardBean);
}
