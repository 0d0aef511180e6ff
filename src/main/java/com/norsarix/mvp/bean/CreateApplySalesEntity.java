/*
 * Request payload for an after-sales application: one order, a total amount, a selected reason
 * with free text, attachments, and the items being returned, grouped by merchant. Nesting runs
 * from this object to MerchantGoodsInfosDTO, one entry per merchant, then to GoodsItemsDTO, one
 * entry per order item with its quantity. All classes are plain getters and setters with no
 * validation or computation. Setters keep the list reference they are given.
 */
package com.norsarix.mvp.bean;

import java.util.List;

public class CreateApplySalesEntity {

    /**
     * platformType : ah
     * appId : 10031
     * mallId : 10027
     * orderNo : 10031202212259006159241351
     * type : 1
     * totalAmount : 1
     * applyReasonId : 27
     * applyReason : eex
     * applyDescribe : erw
     * merchantGoodsInfos : [{"merchantId":30306,"goodsItems":[{"orderItemNo":"1003120221225900615924139","skuId":100314,"afterServiceQuantity":1}]}]
     * appendix :
     */

    private String platformType;
    /**
     * Primitive int, so an unset appId reads as 0 rather than null; the same applies to mallId,
     * type and applyReasonId.
     */
    private int appId;
    private int mallId;
    private String orderNo;
    private int type;
    /**
     * Boxed Double, so unlike the int fields it stays null until set; unboxing a null value throws
     * NullPointerException.
     */
    private Double totalAmount;
    private int applyReasonId;
    /**
     * Sent together with applyReasonId; the class does not check that the text matches the id.
     */
    private String applyReason;
    private String applyDescribe;
    /**
     * One entry per merchant, each with its own goodsItems list, as in the sample
     * [{"merchantId":30306,"goodsItems":[...]}].
     */
    private List<MerchantGoodsInfosDTO> merchantGoodsInfos;
    /**
     * List of strings; the sample shows this key empty, and it stays null until set.
     */
    private List<String> appendix;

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

    public int getMallId() {
        return mallId;
    }

    public void setMallId(int mallId) {
        this.mallId = mallId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getApplyDescribe() {
        return applyDescribe;
    }

    public void setApplyDescribe(String applyDescribe) {
        this.applyDescribe = applyDescribe;
    }

    public List<MerchantGoodsInfosDTO> getMerchantGoodsInfos() {
        return merchantGoodsInfos;
    }

    public void setMerchantGoodsInfos(List<MerchantGoodsInfosDTO> merchantGoodsInfos) {
        this.merchantGoodsInfos = merchantGoodsInfos;
    }

    public List<String> getAppendix() {
        return appendix;
    }

    public void setAppendix(List<String> appendix) {
        this.appendix = appendix;
    }

    /**
     * Groups the returned items that belong to one merchant.
     */
    public static class MerchantGoodsInfosDTO {
        /**
         * merchantId : 30306
         * goodsItems : [{"orderItemNo":"1003120221225900615924139","skuId":100314,"afterServiceQuantity":1}]
         */

        private long merchantId;
        /**
         * Each entry names one order item and how many of it are returned.
         */
        private List<GoodsItemsDTO> goodsItems;

        public long getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(long merchantId) {
            this.merchantId = merchantId;
        }

        public List<GoodsItemsDTO> getGoodsItems() {
            return goodsItems;
        }

        public void setGoodsItems(List<GoodsItemsDTO> goodsItems) {
            this.goodsItems = goodsItems;
        }

        /**
         * A single order line: the order item number string, a long skuId, and an int quantity.
         */
        public static class GoodsItemsDTO {
            /**
             * orderItemNo : 1003120221225900615924139
             * skuId : 100314
             * afterServiceQuantity : 1
             */

            private String orderItemNo;
            /**
             * long here, while OMYOAfterSaleToSubmitEntity stores skuId as a String, so the two
             * payloads are not interchangeable.
             */
            private long skuId;
            /**
             * Primitive int, so 0 is sent if the quantity is never set.
             */
            private int afterServiceQuantity;

            public String getOrderItemNo() {
                return orderItemNo;
            }

            public void setOrderItemNo(String orderItemNo) {
                this.orderItemNo = orderItemNo;
            }

            public long getSkuId() {
                return skuId;
            }

            public void setSkuId(long skuId) {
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
