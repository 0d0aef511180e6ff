/*
 * Fills a TypeListActivity's traceId and title from its launching intent when ARouter injects it,
 * keeping each field's current value if the extra is absent; title also stays unchanged when the
 * intent carries no extras bundle.
 */
package com.norsarix.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TypeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TypeListActivity substitute = (TypeListActivity)target;
    substitute.traceId = substitute.getIntent().getIntExtra("traceId", substitute.traceId);
    substitute.title = null == substitute.getIntent().getExtras() ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
