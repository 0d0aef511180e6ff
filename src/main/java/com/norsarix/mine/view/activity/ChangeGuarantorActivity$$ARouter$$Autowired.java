/*
 * Copies ChangeGuarantorActivity's route parameters from its launching intent when
 * ARouter.getInstance().inject is called on it. Each field keeps its current value when its extra
 * is absent.
 */
package com.norsarix.mine.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChangeGuarantorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangeGuarantorActivity substitute = (ChangeGuarantorActivity)target;
    // The getExtras null check covers intents with no extras bundle at all. The int field needs no
    // such check because getIntExtra already returns the supplied default then.
    substitute.appId = substitute.getIntent().getExtras() == null ? substitute.appId : substitute.getIntent().getExtras().getString("appId", substitute.appId);
    substitute.merchantId = substitute.getIntent().getExtras() == null ? substitute.merchantId : substitute.getIntent().getExtras().getString("merchantId", substitute.merchantId);
    substitute.shopType = substitute.getIntent().getIntExtra("shopType", substitute.shopType);
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("userId", substitute.userId);
    substitute.username = substitute.getIntent().getExtras() == null ? substitute.username : substitute.getIntent().getExtras().getString("username", substitute.username);
    substitute.mobile = substitute.getIntent().getExtras() == null ? substitute.mobile : substitute.getIntent().getExtras().getString("mobile", substitute.mobile);
  }
}
