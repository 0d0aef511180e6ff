/*
 * Copies the "Id" string extra of the launching intent into GuaranteesShopDetailsActivity.Id when
 * ARouter's inject runs. Without extras or an "Id" key the field keeps its existing value, which
 * onCreate then hands to both fragments.
 */
package com.norsarix.mine.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuaranteesShopDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuaranteesShopDetailsActivity substitute = (GuaranteesShopDetailsActivity)target;
    substitute.Id = substitute.getIntent().getExtras() == null ? substitute.Id : substitute.getIntent().getExtras().getString("Id", substitute.Id);
  }
}
