/*
 * Holds a list of bound CardBean entries over the base status fields; the list reference is stored
 * and returned without copying.
 */
package com.fenretix.sdk.wepay.domain.bean;

import java.util.List;

public class PaycodePayListResultBean extends ResultBean<PaycodePayListResultBean> {
    private final List<CardBean> bindCards;

    public PaycodePayListResultBean(ResultBean<PaycodePayListResultBean> resultBean, List<CardBean> bindCards) {
        super(resultBean);
        this.bindCards = bindCards;
    }

    public List<CardBean> getBindCards() {
        return bindCards;
    }
}
