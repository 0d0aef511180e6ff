package com.norsarix.mvp.bean;

import java.util.List;

public class OMYOMerchantDetailsEntity extends BaseEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String shopName;
        private String id;
        private String latitude;
        private String longitude;
        private int businessStatus;
        private String addressDetail;
        private List<CategoryListBean> categoryList;
        private List<OpeningHourListBean> openingHourList;
        private ShopPhotoBean shopPhoto;
        private String personMobile;

        public String getShopName() {
            return shopName;
        }

        public String getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getBusinessStatus() {
            return businessStatus;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public List<OpeningHourListBean> getOpeningHourList() {
            return openingHourList;
        }

        public ShopPhotoBean getShopPhoto() {
            return shopPhoto;
        }

        public String getPersonMobile() {
            return personMobile;
        }

        public static class CategoryListBean {

            private String categoryName1;
            private String categoryName2;

            public String getCategoryName1() {
                return categoryName1;
            }

            public String getCategoryName2() {
                return categoryName2;
            }
        }

        public static class ShopPhotoBean {

            private String businessLicenseUrl;
            private List<String> facadeList;
            private List<String> goodList;
            private List<String> inShopList;

            public String getBusinessLicenseUrl() {
                return businessLicenseUrl;
            }

            public List<String> getFacadeList() {
                return facadeList;
            }

            public List<String> getGoodList() {
                return goodList;
            }

            public List<String> getInShopList() {
                return inShopList;
            }
        }

        public static class OpeningHourListBean {

            private String start;
            private String end;

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }
        }
    }
}
