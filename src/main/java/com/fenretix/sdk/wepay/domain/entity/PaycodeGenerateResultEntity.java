/*
 * Maps a paycode generation response to PaycodeGenerateResultBean. The response holds server
 * times, a per-code display time, the paycode switch and a list of paycodes. Each paycode entity
 * is converted through its own toBean, and the resulting beans are sorted before being handed
 * over; the time fields stay strings.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaycodeGenerateResultBean;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.StringX;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PaycodeGenerateResultEntity extends ResultEntity<PaycodeGenerateResultBean> {
    private final String currentTime;
    private final String expireTime;
    private final String createTime;
    /**
     * Boxed so an absent value can be told apart; toBean turns null into 0.
     */
    private final Long eachShowTime;
    private final String payCodeSwitch;
    private final List<PaycodeResultEntity> payCodes;

    public PaycodeGenerateResultEntity(String currentTime,
                                       String expireTime,
                                       String createTime,
                                       Long eachShowTime,
                                       String payCodeSwitch,
                                       List<PaycodeResultEntity> payCodes,
                                       String status,
                                       String code,
                                       String errorMsg) {
        super(status, code, errorMsg);
        this.currentTime = currentTime;
        this.createTime = createTime;
        this.expireTime = expireTime;
        this.eachShowTime = eachShowTime;
        this.payCodeSwitch = payCodeSwitch;
        this.payCodes = payCodes;
    }

    /**
     * Parses with the default-locale date format from SimpleDateFormat.getDateInstance(). On a
     * ParseException it prints the stack trace and returns null.
     */
    private Date parseDate(String data) {
        Date date = null;
        try {
            date = SimpleDateFormat.getDateInstance().parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    @Override
    public PaycodeGenerateResultBean toBean() {
        // The list is raw so Collections.sort can use the beans' natural ordering;
        // PaycodeResultEntity.toBean must therefore return a Comparable type, or sorting throws
        // ClassCastException.
        List paycodeBeanList = ListX.map(payCodes, PaycodeResultEntity::toBean);
        Collections.sort(paycodeBeanList);
        // The switch counts as open only for "OPEN" ignoring case. The three times are passed on
        // as the received strings, not as parsed dates.
        return new PaycodeGenerateResultBean(
                super.toBean(),
                StringX.orEmpty(currentTime),
                StringX.orEmpty(expireTime),
                StringX.orEmpty(createTime),
                eachShowTime != null ? eachShowTime : 0L,
                StringX.orEmpty(payCodeSwitch).equalsIgnoreCase("OPEN"),
                paycodeBeanList
        );
    }
}
