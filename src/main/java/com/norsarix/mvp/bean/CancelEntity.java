package com.norsarix.mvp.bean;

public class CancelEntity extends BaseEntity {
}
