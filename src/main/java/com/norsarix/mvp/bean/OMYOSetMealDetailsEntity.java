package com.norsarix.mvp.bean;

import java.util.List;

public class OMYOSetMealDetailsEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String title;
        private String img;
        private String dealPrice;
        private String price;
        private String beginTime;
        private String endTime;
        private String notUse;
        private String useTime;
        private String useTerms;
        private List<DetailDTO> detail;
        private String greenV;
        private String merchantId;
        private String id;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getDealPrice() {
            return dealPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getNotUse() {
            return notUse;
        }

        public String getUseTime() {
            return useTime;
        }

        public String getUseTerms() {
            return useTerms;
        }

        public List<DetailDTO> getDetail() {
            return detail;
        }

        public String getGreenV() {
            return greenV;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getId() {
            return id;
        }

        public static class DetailDTO {

            private String title;
            private List<GoodsDTO> goods;

            public String getTitle() {
                return title;
            }

            public List<GoodsDTO> getGoods() {
                return goods;
            }

            public static class GoodsDTO {

                private String content;
                private String price;
                private String specification;

                public String getContent() {
                    return content;
                }

                public String getPrice() {
                    return price;
                }

                public String getSpecification() {
                    return specification;
                }
            }
        }
    }
}
