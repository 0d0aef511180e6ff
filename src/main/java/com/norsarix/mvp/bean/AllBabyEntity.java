package com.norsarix.mvp.bean;

import java.util.List;

public class AllBabyEntity extends BaseEntity {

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
        private String price;
        private String saleVolume;
        private String integral;
        private boolean isNew;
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

        public String getSaleVolume() {
            return saleVolume;
        }

        public String getIntegral() {
            return integral;
        }

        public boolean isIsNew() {
            return isNew;
        }

        public String getId() {
            return id;
        }
    }

    public static class PaginationDTO {

        private String pageNumber;

        public String getPageNumber() {
            return pageNumber;
        }
    }
}
