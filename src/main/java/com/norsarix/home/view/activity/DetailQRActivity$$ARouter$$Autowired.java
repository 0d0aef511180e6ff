/*
 * Copies the merchantId and shopName extras from the launching intent into a DetailQRActivity when
 * ARouter's inject is called on it. Each field keeps its current value when the intent has no
 * extras bundle or lacks that key. The serialization service is fetched, but these String fields
 * are read straight from the bundle.
 */
package com.norsarix.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DetailQRActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DetailQRActivity substitute = (DetailQRActivity)target;
    // getString with the field as the default means a missing key leaves merchantId unchanged
    // rather than setting it to null.
    substitute.merchantId = substitute.getIntent().getExtras() == null ? substitute.merchantId : substitute.getIntent().getExtras().getString("merchantId", substitute.merchantId);
    substitute.shopName = substitute.getIntent().getExtras() == null ? substitute.shopName : substitute.getIntent().getExtras().getString("shopName", substitute.shopName);
  }
}
