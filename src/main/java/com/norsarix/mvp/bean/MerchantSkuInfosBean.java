/*
 * Immutable-by-convention pair of a merchant id and a spu id, both long, set through the
 * constructor and changeable by setters.
 */
package com.norsarix.mvp.bean;

public class MerchantSkuInfosBean {

    private long merchantId;
    private long spuId;

    public MerchantSkuInfosBean(long merchantId, long spuId) {
        this.merchantId = merchantId;
        this.spuId = spuId;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public long getSpuId() {
        return spuId;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }
}
