/*
 * Copies extras from the intent that started a ChoosePayActivity into its fields, called through
 * ARouter's ISyringe interface. Each field's current value is the default, so only extras that are
 * present overwrite it.
 */
package com.norsarix.shop.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChoosePayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target is not a ChoosePayActivity.
    ChoosePayActivity substitute = (ChoosePayActivity)target;
    // If the extras bundle is null or lacks the key, the field keeps its value.
    substitute.orderNo = substitute.getIntent().getExtras() == null ? substitute.orderNo : substitute.getIntent().getExtras().getString("orderNo", substitute.orderNo);
    substitute.payAmount = substitute.getIntent().getExtras() == null ? substitute.payAmount : substitute.getIntent().getExtras().getString("payAmount", substitute.payAmount);
    substitute.merchantID = substitute.getIntent().getExtras() == null ? substitute.merchantID : substitute.getIntent().getExtras().getString("merchantID", substitute.merchantID);
    // getIntExtra returns the default when no extras exist, so integers need no null check.
    substitute.orderPayTime = substitute.getIntent().getIntExtra("orderPayTime", substitute.orderPayTime);
    substitute.orderType = substitute.getIntent().getIntExtra("orderType", substitute.orderType);
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
  }
}
