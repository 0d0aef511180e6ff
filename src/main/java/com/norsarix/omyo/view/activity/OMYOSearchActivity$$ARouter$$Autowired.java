/*
 * Fills city, longitude, latitude and keyword of OMYOSearchActivity from the launching Intent, and
 * keeps current values when an extra is missing. The strings are read from the Bundle only when
 * extras exist, while the coordinates use getDoubleExtra, which supplies the fallback itself. It
 * runs when the activity calls ARouter inject.
 */
package com.norsarix.omyo.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OMYOSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OMYOSearchActivity substitute = (OMYOSearchActivity)target;
    substitute.city = substitute.getIntent().getExtras() == null ? substitute.city : substitute.getIntent().getExtras().getString("city", substitute.city);
    substitute.longitude = substitute.getIntent().getDoubleExtra("longitude", substitute.longitude);
    substitute.latitude = substitute.getIntent().getDoubleExtra("latitude", substitute.latitude);
    substitute.keyword = substitute.getIntent().getExtras() == null ? substitute.keyword : substitute.getIntent().getExtras().getString("keyword", substitute.keyword);
  }
}
