/*
 * Fills a WebActivity's url, payFlag, name, orderNo and payAmount fields from the intent that
 * started it, each read under a key equal to the field name.
 */
package com.norsarix.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    // When the intent carries no extras bundle or lacks the key, the field keeps the value it
    // already had.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    // getBooleanExtra needs no bundle check; the current payFlag is the fallback.
    substitute.payFlag = substitute.getIntent().getBooleanExtra("payFlag", substitute.payFlag);
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
    substitute.orderNo = substitute.getIntent().getExtras() == null ? substitute.orderNo : substitute.getIntent().getExtras().getString("orderNo", substitute.orderNo);
    substitute.payAmount = substitute.getIntent().getExtras() == null ? substitute.payAmount : substitute.getIntent().getExtras().getString("payAmount", substitute.payAmount);
  }
}
