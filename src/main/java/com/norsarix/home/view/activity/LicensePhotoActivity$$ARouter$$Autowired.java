/*
 * Fills LicensePhotoActivity.photo from the launching intent's photo extra when ARouter's inject
 * runs. The field keeps its old value when there are no extras or no such key. The serialization
 * service is fetched but not needed for this String field.
 */
package com.norsarix.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LicensePhotoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LicensePhotoActivity substitute = (LicensePhotoActivity)target;
    substitute.photo = substitute.getIntent().getExtras() == null ? substitute.photo : substitute.getIntent().getExtras().getString("photo", substitute.photo);
  }
}
