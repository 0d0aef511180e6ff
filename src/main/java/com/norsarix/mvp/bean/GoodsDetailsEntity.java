package com.norsarix.mvp.bean;

import java.util.List;

public class GoodsDetailsEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CommodityDetailDTO commodityDetail;
        private String cartNum;
        private int commentNum;
        private MerchantInfoDTO merchantInfo;
        private List<CommentsBean> comments;
        private List<StoreRecommendBean> storeRecommend;
        private boolean isCollect;

        public CommodityDetailDTO getCommodityDetail() {
            return commodityDetail;
        }

        public String getCartNum() {
            return cartNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public MerchantInfoDTO getMerchantInfo() {
            return merchantInfo;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public List<StoreRecommendBean> getStoreRecommend() {
            return storeRecommend;
        }

        public boolean isIsCollect() {
            return isCollect;
        }

        public void setIsCollect(boolean isCollect) {
            this.isCollect = isCollect;
        }

        public static class CommentsBean {

            private String memberIcon;
            private String memberNickName;
            private String createTime;
            private String content;
            private String pics;

            public String getMemberIcon() {
                return memberIcon;
            }

            public String getMemberNickName() {
                return memberNickName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public String getPics() {
                return pics;
            }
        }

        public static class CommodityDetailDTO {

            private int state;
            private int type;
            private List<SkuInfoListDTO> skuInfoList;
            private String skuId;
            private String saleVolume;
            private String name;
            private String freight;
            private String beFrom;
            private List<String> bannerImg;
            private String goodsResource;
            private String phoneGoodsDetail;
            private List<String> detailImg;
            private String id;
            private List<SaleAttrListDTO> saleAttrList;

            public int getState() {
                return state;
            }

            public int getType() {
                return type;
            }

            public List<SkuInfoListDTO> getSkuInfoList() {
                return skuInfoList;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getSaleVolume() {
                return saleVolume;
            }

            public String getName() {
                return name;
            }

            public String getFreight() {
                return freight;
            }

            public String getBeFrom() {
                return beFrom;
            }

            public List<String> getBannerImg() {
                return bannerImg;
            }

            public String getGoodsResource() {
                return goodsResource;
            }

            public String getPhoneGoodsDetail() {
                return phoneGoodsDetail;
            }

            public List<String> getDetailImg() {
                return detailImg;
            }

            public String getId() {
                return id;
            }

            public List<SaleAttrListDTO> getSaleAttrList() {
                return saleAttrList;
            }

            public static class SaleAttrListDTO {

                private String name;
                private List<SaleAttrValuesDTO> saleAttrValues;

                public String getName() {
                    return name;
                }

                public List<SaleAttrValuesDTO> getSaleAttrValues() {
                    return saleAttrValues;
                }

                public static class SaleAttrValuesDTO {

                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }

            public static class SkuInfoListDTO {

                private String id;
                private String saleAttrValueName;
                private int stock;

                public int getStock() {
                    return stock;
                }
                private String discountPrice;
                private String price;
                private String discountIntegral;
                private String img;
                private String resourceAttrValue;

                public String getId() {
                    return id;
                }

                public String getSaleAttrValueName() {
                    return saleAttrValueName;
                }

                public String getDiscountPrice() {
                    return discountPrice;
                }

                public String getPrice() {
                    return price;
                }

                public String getDiscountIntegral() {
                    return discountIntegral;
                }

                public String getImg() {
                    return img;
                }

                public String getResourceAttrValue() {
                    return resourceAttrValue;
                }
            }
        }

        public static class StoreRecommendBean {

            private String img;
            private String name;
            private String price;
            private String integral;
            private String id;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getIntegral() {
                return integral;
            }

            public String getId() {
                return id;
            }
        }

        public static class MerchantInfoDTO {

            private String shopPic;
            private String shopName;
            private String collectNum;
            private float allScore;
            private String id;
            private String imUserId;

            public String getShopPic() {
                return shopPic;
            }

            public String getShopName() {
                return shopName;
            }

            public String getCollectNum() {
                return collectNum;
            }

            public float getAllScore() {
                return allScore;
            }

            public String getId() {
                return id;
            }

            public String getImUserId() {
                return imUserId;
            }
        }
    }
}
