package com.norsarix.mvp.bean;

public class ChannelListEntity extends BaseEntity {
}
