package com.fenretix.sdk.wepay.kernel.biz.paycode;

enum PaycodeColumns {

    @FieldType("INTEGER")
    @PrimaryKey
    ID("主健自增ID"),
    @FieldType("varchar(255)")
    ANDROID_ID("系统androidID"),
    @FieldType("varchar(32)")
    MERCHANT_ID("商户ID"),
    @FieldType("varchar(255)")
    BATCH_ID("支付码批号"),
    @FieldType("varchar(32)")
    WALLET_ID("钱包ID"),
    @FieldType("text")
    CRYPT_PAYCODE("加密的付款码"),
    @FieldType("INTEGER")
    DISPLAY_TIME("展示时长(毫秒)"),
    @FieldType("datetime")
    EXPIRE_TIME("到期时间,PS:服务端指定过期时间"),
    @FieldType("datetime")
    CREATE_TIME("创建时间,PS:服务端生成时间"),
    @FieldType("datetime")
    UPDATE_TIME("更新时间,PS:当使用状态发生改变的时候时间戳"),
    @FieldType("tinyint(3)")
    USAGE_STATUS("使用状态 0:未使用，1：展示中，2：已使用，3：作废");

    private final String comment;

    PaycodeColumns(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }
}
