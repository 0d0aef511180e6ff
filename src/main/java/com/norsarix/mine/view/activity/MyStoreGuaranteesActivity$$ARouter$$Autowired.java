/*
 * Fills a MyStoreGuaranteesActivity's appId and shopType from its launching intent's extras when
 * ARouter injection runs, and keeps each field's prior value when its extra is missing.
 */
package com.norsarix.mine.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyStoreGuaranteesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyStoreGuaranteesActivity substitute = (MyStoreGuaranteesActivity)target;
    // A null extras bundle skips the lookup, so appId keeps its current field value.
    substitute.appId = substitute.getIntent().getExtras() == null ? substitute.appId : substitute.getIntent().getExtras().getString("appId", substitute.appId);
    substitute.shopType = substitute.getIntent().getIntExtra("shopType", substitute.shopType);
  }
}
