package com.norsarix.mvp.bean;

public class UpdateGuaranteeEntity extends BaseEntity {
}
