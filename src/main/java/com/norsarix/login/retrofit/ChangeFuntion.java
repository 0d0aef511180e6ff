package com.norsarix.login.retrofit;

import com.norsarix.mvp.bean.BaseEntity;

import io.reactivex.functions.Function;

/**
 * Returns its input unchanged; only widens the type from T to BaseEntity.
 */
public class ChangeFuntion<T extends BaseEntity> implements Function<T, BaseEntity> {
    @Override
    public BaseEntity apply(T t) throws Exception {
        return t;
    }
}
