package com.norsarix.mvp.bean;

import java.util.List;

public class MerchantGoodsInfosBean {

    private String remark;
    private long merchantId;
    private List<GoodsItemsBean> goodsItems;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setGoodsItems(List<GoodsItemsBean> goodsItems) {
        this.goodsItems = goodsItems;
    }

    public static class GoodsItemsBean {

        private long skuId;
        private int count;

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
