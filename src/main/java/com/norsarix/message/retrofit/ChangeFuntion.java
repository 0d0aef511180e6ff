/*
 * Passes any BaseEntity subtype through unchanged, typed as plain BaseEntity, so it can serve as
 * an RxJava mapping step.
 */
package com.norsarix.message.retrofit;

import com.norsarix.mvp.bean.BaseEntity;

import io.reactivex.functions.Function;

public class ChangeFuntion<T extends BaseEntity> implements Function<T,BaseEntity> {

    @Override
    public BaseEntity apply(T baseEntity) throws Exception {
        return baseEntity;

    }
}
