/*
 * Copies the launching Intent's int extra "shopType" into MyGuaranteesActivity.shopType when
 * ARouter injects the activity, and keeps the field's current value if the extra is absent.
 */
package com.norsarix.mine.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyGuaranteesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MyGuaranteesActivity, or the cast throws.
    MyGuaranteesActivity substitute = (MyGuaranteesActivity)target;
    substitute.shopType = substitute.getIntent().getIntExtra("shopType", substitute.shopType);
  }
}
