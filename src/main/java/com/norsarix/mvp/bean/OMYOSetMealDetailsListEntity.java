package com.norsarix.mvp.bean;

public class OMYOSetMealDetailsListEntity extends BaseEntity {
}
