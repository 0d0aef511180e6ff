/*
 * Copies the "SkuId" and "OrderNo" intent extras into an EvaluateDetailsActivity's fields when
 * ARouter injects it. A missing extra leaves that field at its current value.
 */
package com.norsarix.mine.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EvaluateDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EvaluateDetailsActivity substitute = (EvaluateDetailsActivity)target;
    substitute.SkuId = substitute.getIntent().getLongExtra("SkuId", substitute.SkuId);
    // The extras bundle is checked for null first, so a launch without extras keeps OrderNo as it
    // was instead of reading from a missing bundle.
    substitute.OrderNo = substitute.getIntent().getExtras() == null ? substitute.OrderNo : substitute.getIntent().getExtras().getString("OrderNo", substitute.OrderNo);
  }
}
