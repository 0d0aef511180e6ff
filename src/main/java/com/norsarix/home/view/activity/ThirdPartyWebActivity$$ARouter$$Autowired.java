/*
 * Copies the url, shopId, ordNo and userCardId extras from ThirdPartyWebActivity's launch intent
 * into the fields of the same names when ARouter injects the activity. A field keeps its current
 * value when the intent has no extras or lacks that key, so the field initializers act as
 * defaults.
 */
package com.norsarix.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ThirdPartyWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThirdPartyWebActivity substitute = (ThirdPartyWebActivity)target;
    // getString falls back to the field itself, so a missing "url" key leaves url unchanged.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.shopId = substitute.getIntent().getExtras() == null ? substitute.shopId : substitute.getIntent().getExtras().getString("shopId", substitute.shopId);
    substitute.ordNo = substitute.getIntent().getExtras() == null ? substitute.ordNo : substitute.getIntent().getExtras().getString("ordNo", substitute.ordNo);
    substitute.userCardId = substitute.getIntent().getExtras() == null ? substitute.userCardId : substitute.getIntent().getExtras().getString("userCardId", substitute.userCardId);
  }
}
