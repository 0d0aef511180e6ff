/*
 * Fills the target store activity's merchantId from the "merchantId" string extra. When the intent
 * has no extras bundle, or the key is missing, the field keeps its current value.
 */
package com.norsarix.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreActivity substitute = (StoreActivity)target;
    // Checks getExtras() for null first, so an intent with no extras does not cause a
    // NullPointerException.
    substitute.merchantId = substitute.getIntent().getExtras() == null ? substitute.merchantId : substitute.getIntent().getExtras().getString("merchantId", substitute.merchantId);
  }
}
