/*
 * Holds the cards available for paycode payment, together with a balance string and the shared
 * status fields, and converts them to PaycodePayListResultBean.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaycodePayListResultBean;
import com.fenretix.utils.extentions.ListX;

import java.util.List;

public class PaycodePayListResultEntity extends ResultEntity<PaycodePayListResultBean> {
    private final List<CardEntity> bindCards;
    private final String balance;

    public PaycodePayListResultEntity(List<CardEntity> bindCards,
                                      String balance,
                                      String status,
                                      String code,
                                      String errorMsg) {
        super(status, code, errorMsg);
        this.bindCards = bindCards;
        this.balance = balance;
    }

    @Override
    public PaycodePayListResultBean toBean() {
        // The bean gets the shared status part first and then the card list. Each card is
        // converted by CardEntity.toBean through ListX.map, keeping the list order.
        return new PaycodePayListResultBean(
                super.toBean(),
                ListX.map(bindCards, CardEntity::toBean)
        );
    }
}
