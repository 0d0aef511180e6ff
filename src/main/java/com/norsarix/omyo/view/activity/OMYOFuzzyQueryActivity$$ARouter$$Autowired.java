/*
 * Copies the "city" string and the "longitude" and "latitude" double extras from the launching
 * intent into an OMYOFuzzyQueryActivity, for ARouter's inject call.
 */
package com.norsarix.omyo.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OMYOFuzzyQueryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OMYOFuzzyQueryActivity substitute = (OMYOFuzzyQueryActivity)target;
    substitute.city = substitute.getIntent().getExtras() == null ? substitute.city : substitute.getIntent().getExtras().getString("city", substitute.city);
    // getDoubleExtra returns the supplied default when the intent has no extras, so the
    // coordinates need no null check and keep their current values.
    substitute.longitude = substitute.getIntent().getDoubleExtra("longitude", substitute.longitude);
    substitute.latitude = substitute.getIntent().getDoubleExtra("latitude", substitute.latitude);
  }
}
