/*
 * Submission payload for an after-sale request: order number, app id, total amount, a reason id
 * with text, the platform type, and per-merchant lists of returned order items. It is a narrower
 * shape than CreateApplySalesEntity, with no mallId, type, describe or appendix. Its nested types
 * also differ: merchantId is int, not long, and skuId is a String, not a long. Only getters and
 * setters; nothing is validated.
 */
package com.norsarix.mvp.bean;

import java.util.List;

public class OMYOAfterSaleToSubmitEntity {

    /**
     * appId : 10012
     * orderNo : 1001220220626900624575541
     * totalAmount : 1.00
     * applyReasonId : 16
     * applyReason : res
     * merchantGoodsInfos : [{"merchantId":3030,"goodsItems":[{"orderItemNo":"10013202206249006249220051","skuId":"200050","afterServiceQuantity":1}]}]
     */

    private int appId;
    private String orderNo;
    /**
     * Boxed Double, so it stays null until set; the sample shows the amount as 1.00.
     */
    private Double totalAmount;
    private int applyReasonId;
    private String applyReason;
    /**
     * One MerchantGoodsInfosDTO per merchant; the setter stores the given list reference.
     */
    private List<MerchantGoodsInfosDTO> merchantGoodsInfos;
    /**
     * platformType : ah
     */
    private String platformType;

    /**
     * platformType was added after the other fields; the sample value is ah.
     */
    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getApplyReasonId() {
        return applyReasonId;
    }

    public void setApplyReasonId(int applyReasonId) {
        this.applyReasonId = applyReasonId;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public List<MerchantGoodsInfosDTO> getMerchantGoodsInfos() {
        return merchantGoodsInfos;
    }

    public void setMerchantGoodsInfos(List<MerchantGoodsInfosDTO> merchantGoodsInfos) {
        this.merchantGoodsInfos = merchantGoodsInfos;
    }

    /**
     * Merchant grouping with an int merchantId; values above Integer.MAX_VALUE cannot be held
     * here.
     */
    public static class MerchantGoodsInfosDTO {
        /**
         * merchantId : 3030
         * goodsItems : [{"orderItemNo":"10013202206249006249220051","skuId":"200050","afterServiceQuantity":1}]
         */

        private int merchantId;
        /**
         * Order lines for this merchant, each carrying its own quantity.
         */
        private List<GoodsItemsDTO> goodsItems;

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public List<GoodsItemsDTO> getGoodsItems() {
            return goodsItems;
        }

        public void setGoodsItems(List<GoodsItemsDTO> goodsItems) {
            this.goodsItems = goodsItems;
        }

        public static class GoodsItemsDTO {
            /**
             * orderItemNo : 10013202206249006249220051
             * skuId : 200050
             * afterServiceQuantity : 1
             */

            private String orderItemNo;
            /**
             * String, matching the quoted value "200050" in the sample JSON.
             */
            private String skuId;
            /**
             * Primitive int, so an unset quantity is 0.
             */
            private int afterServiceQuantity;

            public String getOrderItemNo() {
                return orderItemNo;
            }

            public void setOrderItemNo(String orderItemNo) {
                this.orderItemNo = orderItemNo;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public int getAfterServiceQuantity() {
                return afterServiceQuantity;
            }

            public void setAfterServiceQuantity(int afterServiceQuantity) {
                this.afterServiceQuantity = afterServiceQuantity;
            }
        }
    }
}
