/*
 * Fills AppraiseActivity's spuId from the launching intent when ARouter injects it. The "spuId"
 * string extra is copied in, and the field keeps its current value when there are no extras or
 * that key is absent.
 */
package com.norsarix.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppraiseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppraiseActivity substitute = (AppraiseActivity)target;
    substitute.spuId = substitute.getIntent().getExtras() == null ? substitute.spuId : substitute.getIntent().getExtras().getString("spuId", substitute.spuId);
  }
}
