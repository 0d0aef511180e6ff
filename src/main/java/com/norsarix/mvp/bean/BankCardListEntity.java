package com.norsarix.mvp.bean;

import java.util.List;

public class BankCardListEntity extends BaseEntity {

    private List<DataDTO> data;
    private PaginationDTO pagination;

    public List<DataDTO> getData() {
        return data;
    }

    public PaginationDTO getPagination() {
        return pagination;
    }

    public static class DataDTO {

        private String logo;
        private String bankCardBgImg;
        private String bankCardName;
        private String cardType;
        private String bankCardNumber;
        private String bindCardId;
        private String color;

        public String getLogo() {
            return logo;
        }

        public String getBankCardBgImg() {
            return bankCardBgImg;
        }

        public String getBankCardName() {
            return bankCardName;
        }

        public String getCardType() {
            return cardType;
        }

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public String getBindCardId() {
            return bindCardId;
        }

        public String getColor() {
            return color;
        }
    }

    public static class PaginationDTO {

        private int pageNumber;

        public int getPageNumber() {
            return pageNumber;
        }
    }
}
