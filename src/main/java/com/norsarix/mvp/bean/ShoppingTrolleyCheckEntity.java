package com.norsarix.mvp.bean;

public class ShoppingTrolleyCheckEntity extends BaseEntity {
}
