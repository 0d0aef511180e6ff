/*
 * Copies intent extras into McMarketStyleOneActivity when ARouter injects it: "mcMarketingStyleId"
 * goes into mcMarketingStyleId and "color" into color_2. A field keeps its current value when the
 * intent has no extras or the key is missing.
 */
package com.norsarix.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class McMarketStyleOneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    McMarketStyleOneActivity substitute = (McMarketStyleOneActivity)target;
    substitute.mcMarketingStyleId = substitute.getIntent().getExtras() == null ? substitute.mcMarketingStyleId : substitute.getIntent().getExtras().getString("mcMarketingStyleId", substitute.mcMarketingStyleId);
    substitute.color_2 = substitute.getIntent().getExtras() == null ? substitute.color_2 : substitute.getIntent().getExtras().getString("color", substitute.color_2);
  }
}
