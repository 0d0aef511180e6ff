/*
 * Copies the bank card's string extras from the launching intent into the matching fields of the
 * detail activity. Each field keeps the value it already had when the intent carries no extras
 * bundle, or when that key is missing or maps to null. Once this has run, the activity can read
 * its card fields.
 */
package com.norsarix.mine.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BankCardDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BankCardDetailActivity substitute = (BankCardDetailActivity)target;
    // Each line reads getExtras() again. The two-argument getString returns the field's current
    // value as the default, so a missing key never overwrites a field that is already set.
    substitute.BindCardId = substitute.getIntent().getExtras() == null ? substitute.BindCardId : substitute.getIntent().getExtras().getString("BindCardId", substitute.BindCardId);
    substitute.BankCardBgImg = substitute.getIntent().getExtras() == null ? substitute.BankCardBgImg : substitute.getIntent().getExtras().getString("BankCardBgImg", substitute.BankCardBgImg);
    substitute.Logo = substitute.getIntent().getExtras() == null ? substitute.Logo : substitute.getIntent().getExtras().getString("Logo", substitute.Logo);
    substitute.BankCardName = substitute.getIntent().getExtras() == null ? substitute.BankCardName : substitute.getIntent().getExtras().getString("BankCardName", substitute.BankCardName);
    substitute.CardType = substitute.getIntent().getExtras() == null ? substitute.CardType : substitute.getIntent().getExtras().getString("CardType", substitute.CardType);
    substitute.BankCardNumber = substitute.getIntent().getExtras() == null ? substitute.BankCardNumber : substitute.getIntent().getExtras().getString("BankCardNumber", substitute.BankCardNumber);
    substitute.BankColor = substitute.getIntent().getExtras() == null ? substitute.BankColor : substitute.getIntent().getExtras().getString("BankColor", substitute.BankColor);
  }
}
