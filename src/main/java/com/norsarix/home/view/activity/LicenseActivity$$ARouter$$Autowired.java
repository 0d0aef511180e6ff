/*
 * Fills LicenseActivity.merchantId from the launching intent's merchantId extra when ARouter's
 * inject runs. The field keeps its old value when there are no extras or no such key. The
 * serialization service is fetched but not needed for this String field.
 */
package com.norsarix.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LicenseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LicenseActivity substitute = (LicenseActivity)target;
    substitute.merchantId = substitute.getIntent().getExtras() == null ? substitute.merchantId : substitute.getIntent().getExtras().getString("merchantId", substitute.merchantId);
  }
}
