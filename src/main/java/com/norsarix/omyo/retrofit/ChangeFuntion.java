/*
 * An identity mapping that returns its input unchanged, widening any BaseEntity subtype to
 * BaseEntity for RxJava map calls.
 */
package com.norsarix.omyo.retrofit;

import com.norsarix.mvp.bean.BaseEntity;

import io.reactivex.functions.Function;

public class ChangeFuntion<T extends BaseEntity> implements Function<T, BaseEntity> {

     @Override
     public BaseEntity apply(T entity) throws Exception {
         return entity;
     }
 }
