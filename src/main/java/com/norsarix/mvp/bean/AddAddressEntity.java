package com.norsarix.mvp.bean;

public class AddAddressEntity extends BaseEntity {
}
