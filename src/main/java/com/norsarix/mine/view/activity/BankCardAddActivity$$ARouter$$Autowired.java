/*
 * Copies the "order" and "orderType" intent extras into a BankCardAddActivity's fields when
 * ARouter injection runs on it. When an extra is missing, the field keeps its current value as the
 * default.
 */
package com.norsarix.mine.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BankCardAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast is unchecked, so the target must be a BankCardAddActivity.
    BankCardAddActivity substitute = (BankCardAddActivity)target;
    substitute.order = substitute.getIntent().getBooleanExtra("order", substitute.order);
    substitute.orderType = substitute.getIntent().getIntExtra("orderType", substitute.orderType);
  }
}
