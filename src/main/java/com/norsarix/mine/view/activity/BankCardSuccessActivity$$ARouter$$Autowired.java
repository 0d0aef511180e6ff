/*
 * Fills order and orderType from the launching intent's boolean and int extras. Each keeps its
 * initial value, false and 2, when its extra is absent.
 */
package com.norsarix.mine.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BankCardSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BankCardSuccessActivity substitute = (BankCardSuccessActivity)target;
    substitute.order = substitute.getIntent().getBooleanExtra("order", substitute.order);
    substitute.orderType = substitute.getIntent().getIntExtra("orderType", substitute.orderType);
  }
}
