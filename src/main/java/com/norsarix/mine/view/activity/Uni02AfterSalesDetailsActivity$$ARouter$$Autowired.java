/*
 * Copies the MerchantId, AfterServiceNo and OrderNo string extras from the launching intent into
 * the matching fields of the after-sales details activity. ARouter's inject(this) call reaches
 * this injector.
 */
package com.norsarix.mine.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Uni02AfterSalesDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Uni02AfterSalesDetailsActivity substitute = (Uni02AfterSalesDetailsActivity)target;
    // Each field keeps its current value when the extras bundle is null or the key is missing. The
    // three lines differ only in the key they read.
    substitute.MerchantId = substitute.getIntent().getExtras() == null ? substitute.MerchantId : substitute.getIntent().getExtras().getString("MerchantId", substitute.MerchantId);
    substitute.AfterServiceNo = substitute.getIntent().getExtras() == null ? substitute.AfterServiceNo : substitute.getIntent().getExtras().getString("AfterServiceNo", substitute.AfterServiceNo);
    substitute.OrderNo = substitute.getIntent().getExtras() == null ? substitute.OrderNo : substitute.getIntent().getExtras().getString("OrderNo", substitute.OrderNo);
  }
}
