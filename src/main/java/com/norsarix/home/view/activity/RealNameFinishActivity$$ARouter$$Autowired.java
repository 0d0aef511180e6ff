/*
 * Copies the int extra "status" from the launching intent into the target activity's status field,
 * and keeps the field's current value when the intent has no such extra.
 */
package com.norsarix.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RealNameFinishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RealNameFinishActivity substitute = (RealNameFinishActivity)target;
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
  }
}
