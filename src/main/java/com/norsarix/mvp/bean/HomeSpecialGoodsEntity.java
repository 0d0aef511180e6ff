package com.norsarix.mvp.bean;

import java.util.List;

public class HomeSpecialGoodsEntity extends BaseEntity {

    private List<DataDTO> data;
    private PaginationDTO pagination;

    public List<DataDTO> getData() {
        return data;
    }

    public PaginationDTO getPagination() {
        return pagination;
    }

    public static class DataDTO {

        private String img;
        private String discountPrice;
        private String discountIntegral;
        private String id;
        private String name;
        private String subName;

        public String getImg() {
            return img;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getDiscountIntegral() {
            return discountIntegral;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSubName() {
            return subName;
        }
    }

    public static class PaginationDTO {

        private String pageNumber;
        private String totalPage;

        public String getPageNumber() {
            return pageNumber;
        }

        public String getTotalPage() {
            return totalPage;
        }
    }
}
