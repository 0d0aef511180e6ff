/*
 * Defines the CARD table for createTableSQL: each constant's name becomes a column name, its
 * FieldType the SQL type, and declaration order the column order, while the string argument only
 * describes the column. Because ID is an INTEGER primary key, the generated DDL gives it
 * AUTOINCREMENT NOT NULL, and every other column gets DEFAULT NULL.
 */
package com.fenretix.sdk.wepay.kernel.biz.paycode;

public enum CardColumns {
    @FieldType("INTEGER")
    @PrimaryKey
    ID("主健自增ID"),
    @FieldType("varchar(255)")
    ANDROID_ID("系统androidID"),
    @FieldType("varchar(32)")
    WALLET_ID("钱包ID"),
    @FieldType("varchar(128)")
    CARD_ID("卡ID"),
    @FieldType("varchar(32)")
    BANK_CARD_NUMBER_DESC("银行卡号"),
    @FieldType("varchar(32)")
    BANK_CODE("银行编码"),
    @FieldType("varchar(32)")
    NAME_DESC("姓名"),
    @FieldType("tinyint(3)")
    BANK_CARD_TYPE("卡类型; 0:借记卡, 1:信用卡, 2:余额"),
    @FieldType("varchar(64)")
    BANK_NAME("银行名称"),
    @FieldType("varchar(64)")
    BIND_STATUS("绑卡状态"),
    @FieldType("varchar(64)")
    BANK_LOGO("银行logo名"),
    @FieldType("text")
    BANK_LOGO_URL("银行logo url"),
    @FieldType("varchar(128)")
    MEMBER_ID("持有人ID"),
    @FieldType("varchar(64)")
    PHONE_NUMBER("持有人手机号"),
    @FieldType("text")
    USABLE_MESSAGE("不可用提示信息"),
    @FieldType("varchar(32)")
    BALANCE("钱包可用余额"),
    @FieldType("tinyint(3)")
    AVAIL_BANK_CARD_TYPE("订单支付支持卡类型; 0:全部,1:借记卡"),
    @FieldType("date")
    CREATE_DATE_TIME("创建时间"),
    @FieldType("tinyint(1)")
    IS_ACTIVE("未知字段; 0：false，1：true"),
    @FieldType("tinyint(1)")
    IS_DEFAULT_CARD("是否默认卡; 0：false，1：true"),
    @FieldType("tinyint(1)")
    IS_BALANCE_FOOT("未知字段; 0：false，1：true"),
    @FieldType("tinyint(1)")
    IS_SUPPORT_CREDIT("支持信用卡; 0：false，1：true"),
    @FieldType("tinyint(1)")
    IS_USABLE("是否可用; 0：false，1：true"),
    @FieldType("tinyint(1)")
    IS_NEED_KAPTCHA("是否需要短验码; 0：false，1：true"),
    @FieldType("varchar(32)")
    ID_CARD_NUM("身份证号"),
    @FieldType("date")
    LAST_USE_TIME("最后使用时间 用于排序"),
    @FieldType("varchar(64)")
    WALLET_BIND_NUMBER("绑卡编号，每个钱包不重复"),
    /**
     * This column and BANK_CARD_TYPE_DESC reach existing version-2 databases only through the
     * ALTER TABLE statements in onUpgrade; new and version-1 databases get them from the CREATE
     * statement built from this enum.
     */
    @FieldType("text")
    BANK_LOGO_BACKGROUND_URL("银行卡背景"),
    @FieldType("varchar(32)")
    BANK_CARD_TYPE_DESC("银行卡类型描述");
    public static final String TABLE_NAME = "CARD";

    private final String comment;

    CardColumns(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }
}
