/*
 * Injects TopUpSuccessActivity.price from the launching intent's "price" extra. If the intent has
 * no extras or lacks that key, the field keeps its current value.
 */
package com.norsarix.mine.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopUpSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopUpSuccessActivity substitute = (TopUpSuccessActivity)target;
    substitute.price = substitute.getIntent().getExtras() == null ? substitute.price : substitute.getIntent().getExtras().getString("price", substitute.price);
  }
}
