package com.norsarix.mvp.bean;

public class PageQueryAddressEntity extends BaseEntity {
}
