/*
 * Copies the "orderNo" and "merchantId" string extras from the launching intent into an
 * OMYOAfterSaleDetailsActivity, for ARouter's inject call.
 */
package com.norsarix.omyo.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OMYOAfterSaleDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OMYOAfterSaleDetailsActivity substitute = (OMYOAfterSaleDetailsActivity)target;
    // A field keeps its current value when the intent has no extras bundle or the bundle lacks
    // that key, so defaults set on the activity survive.
    substitute.orderNo = substitute.getIntent().getExtras() == null ? substitute.orderNo : substitute.getIntent().getExtras().getString("orderNo", substitute.orderNo);
    substitute.merchantId = substitute.getIntent().getExtras() == null ? substitute.merchantId : substitute.getIntent().getExtras().getString("merchantId", substitute.merchantId);
  }
}
