/*
 * Paging parameters with mutable limit and pageIndex; each shorter constructor chains to the
 * longer one, filling in the defaults of limit 20, page 1 and encryption on.
 */
package com.fenretix.sdk.wepay.domain.req;

/**
 * Description: 分页请求参数。
 */
public class PageRequestReq extends EncryptionReq {
    private int limit;
    private int pageIndex;

    /**
     * The chain runs () to (1) to (20, 1) to (true, 20, 1), so this yields limit 20 and pageIndex
     * 1 with encryption on.
     */
    public PageRequestReq() {
        this(1);
    }

    public PageRequestReq(int pageIndex) {
        this(20, pageIndex);
    }

    public PageRequestReq(int limit, int pageIndex) {
        this(true, limit, pageIndex);
    }

    public PageRequestReq(boolean isUseEncryption, int limit, int pageIndex) {
        super(isUseEncryption);
        this.limit = limit;
        this.pageIndex = pageIndex;
    }

    public int getLimit() {
        return limit;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Any int is accepted; no range is checked here.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

}
