/*
 * Paged response for a user's point records: PageIndex, PageSize, TotalCount, TotalPages and the
 * two paging flags describe the page, and Data holds its DataBean rows. Field names are PascalCase
 * to mirror the keys in the sample, while the accessors use the usual get or is prefix. It extends
 * BaseEntity and adds only plain getters and setters.
 */
package com.norsarix.mvp.bean;

import java.util.List;

public class UserIntegralEntity extends BaseEntity {

    /**
     * PageIndex : 1
     * PageSize : 20
     * TotalCount : 10
     * TotalPages : 1
     * HasPreviousPage : false
     * HasNextPage : false
     * ExtendData1 : 0
     * ExtendData2 : 0
     */

    private int PageIndex;
    /**
     * In the sample, TotalCount 10 and PageSize 20 give one page, so TotalPages is 1 and both
     * paging flags are false.
     */
    private int PageSize;
    private int TotalCount;
    private int TotalPages;
    private boolean HasPreviousPage;
    private boolean HasNextPage;
    /**
     * double, while ExtendData2 is int; the sample shows both as 0.
     */
    private double ExtendData1;
    private int ExtendData2;
    /**
     * jiFen : 10.00
     * orderId : 2022082210512150
     * addTime : 2022-08-22 11:10:18.000
     * content : 签到积分
     * sourcePicURL :
     * sourceName :
     * vtype : 1
     */

    private List<DataBean> Data;

    /**
     * One point record: the amount as text, the order id, the time, the content, the source fields
     * and an int vtype.
     */
    public static class DataBean {
        /**
         * String such as "10.00"; convert it before summing.
         */
        private String jiFen;
        private String orderId;
        private String addTime;
        private String content;
        private String sourcePicURL;
        private String sourceName;
        /**
         * Primitive int with sample value 1; this class defines no meaning for its values.
         */
        private int vtype;

        public String getJiFen() {
            return jiFen;
        }

        public void setJiFen(String jiFen) {
            this.jiFen = jiFen;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSourcePicURL() {
            return sourcePicURL;
        }

        public void setSourcePicURL(String sourcePicURL) {
            this.sourcePicURL = sourcePicURL;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public int getVtype() {
            return vtype;
        }

        public void setVtype(int vtype) {
            this.vtype = vtype;
        }
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int TotalPages) {
        this.TotalPages = TotalPages;
    }

    /**
     * Boolean getters use the is prefix, giving isHasPreviousPage and isHasNextPage.
     */
    public boolean isHasPreviousPage() {
        return HasPreviousPage;
    }

    public void setHasPreviousPage(boolean HasPreviousPage) {
        this.HasPreviousPage = HasPreviousPage;
    }

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    public void setHasNextPage(boolean HasNextPage) {
        this.HasNextPage = HasNextPage;
    }

    public double getExtendData1() {
        return ExtendData1;
    }

    public void setExtendData1(double ExtendData1) {
        this.ExtendData1 = ExtendData1;
    }

    public int getExtendData2() {
        return ExtendData2;
    }

    public void setExtendData2(int ExtendData2) {
        this.ExtendData2 = ExtendData2;
    }

    /**
     * Returns the same list reference that was set, or null if Data was never set.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }
}
