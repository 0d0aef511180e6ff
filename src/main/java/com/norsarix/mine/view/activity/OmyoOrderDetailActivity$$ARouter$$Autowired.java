/*
 * Copies the "orderNo" and "forPay" launch extras into the activity's matching fields, and each
 * field keeps its current value when its extra is missing.
 */
package com.norsarix.mine.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OmyoOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OmyoOrderDetailActivity substitute = (OmyoOrderDetailActivity)target;
    // The extras bundle is checked for null first, because getString is called on that bundle.
    substitute.orderNo = substitute.getIntent().getExtras() == null ? substitute.orderNo : substitute.getIntent().getExtras().getString("orderNo", substitute.orderNo);
    substitute.forPay = substitute.getIntent().getBooleanExtra("forPay", substitute.forPay);
  }
}
