package com.norsarix.mvp.bean;

public class JPushRegisterEntity extends BaseEntity {
}
