package com.norsarix.mvp.bean;

public class OMYOAfterSaleSubmitEntity extends BaseEntity {
}
