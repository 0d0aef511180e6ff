/*
 * Copies the route extras of the launching Intent into the package-visible fields of
 * OMYOPushOrderActivity, and keeps a field's current value when its extra is absent. The string
 * fields are read from the extras Bundle and are skipped entirely when the Intent carries no
 * extras. The price is read with getDoubleExtra, which supplies the fallback itself. The activity
 * triggers this through ARouter.getInstance().inject(this) in initView, before it reads mealId.
 */
package com.norsarix.omyo.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OMYOPushOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OMYOPushOrderActivity substitute = (OMYOPushOrderActivity)target;
    substitute.setMealName = substitute.getIntent().getExtras() == null ? substitute.setMealName : substitute.getIntent().getExtras().getString("setMealName", substitute.setMealName);
    substitute.setMealGreenV = substitute.getIntent().getExtras() == null ? substitute.setMealGreenV : substitute.getIntent().getExtras().getString("setMealGreenV", substitute.setMealGreenV);
    // The Double field is unboxed to serve as the default, so a missing extra leaves the initial
    // 0.00 in place.
    substitute.setMealPrice = substitute.getIntent().getDoubleExtra("setMealPrice", substitute.setMealPrice);
    substitute.setMealImg = substitute.getIntent().getExtras() == null ? substitute.setMealImg : substitute.getIntent().getExtras().getString("setMealImg", substitute.setMealImg);
    substitute.merchantId = substitute.getIntent().getExtras() == null ? substitute.merchantId : substitute.getIntent().getExtras().getString("merchantId", substitute.merchantId);
    substitute.merchantName = substitute.getIntent().getExtras() == null ? substitute.merchantName : substitute.getIntent().getExtras().getString("merchantName", substitute.merchantName);
    substitute.mealId = substitute.getIntent().getExtras() == null ? substitute.mealId : substitute.getIntent().getExtras().getString("mealId", substitute.mealId);
  }
}
