package com.norsarix.mvp.bean;

public class CancelOrderEntity extends BaseEntity {
}
