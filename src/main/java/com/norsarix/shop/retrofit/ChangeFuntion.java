/*
 * Maps each BaseEntity subtype an RxJava stream emits to the same object typed as BaseEntity, so
 * later operators see one type.
 */
package com.norsarix.shop.retrofit;

import com.norsarix.mvp.bean.BaseEntity;

import io.reactivex.functions.Function;

/**
 * 必须实现Function接口，泛型的意思<原始Observable()发射的数据类型，新Observable需要发送的数据类型>
 */
public class ChangeFuntion<T extends BaseEntity> implements
        Function<T,BaseEntity> {

    @Override
    public BaseEntity apply(T t) throws Exception {
        BaseEntity baseEntity = t;
        return baseEntity;
    }
}
