package com.norsarix.mvp.bean;

import java.util.List;

public class FootPrintBean extends BaseEntity {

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
        private String name;
        private String discountPrice;
        private String discountIntegral;
        private String price;
        private String integral;
        private String id;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getDiscountIntegral() {
            return discountIntegral;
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

    public static class PaginationDTO {
    }
}
