/*
 * Contract for moving an activity through business steps keyed by EvokeCode. Callers can push
 * steps with their data before given codes, remove steps or a linked run of steps, move to the
 * next or previous step, ask whether either exists, and dispose the controller. The bind methods
 * default to doing nothing and let an implementation register the functions behind each operation.
 * The push and remove operations return a WbxControllerActivityDelegate, so calls can be chained.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Consumer1;
import com.fenretix.utils.function.Consumer3;
import com.fenretix.utils.function.Supplier;

import java.util.Collection;
import java.util.List;

/**
 * 业务管理和封装实现功能
 */
public interface WbxControllerActivityDelegate {
    default void bindRemoveBusiness(Consumer<EvokeCode> removeBusinessImpl) {

    }

    /**
     * The push binding takes the codes, the data, a preceding code and a tail flag, matching the
     * parameters of the widest pushBusiness overload.
     */
    default void bindPushBusiness(Consumer3<Collection<EvokeCode>,
            EvokeData, EvokeCode, Boolean> pushBusinessImpl) {

    }

    default void bindNextBusiness(Consumer<EvokeCode> nextBusinessImpl) {

    }

    /**
     * The prev binding pairs a Boolean with an EvokeCode, like prevBusiness(boolean, EvokeCode).
     */
    default void bindPrevBusiness(Consumer1<Boolean, EvokeCode> prevBusinessImpl) {
    }

    /**
     * Takes a code and an exclude list, matching the two-argument
     * removeLeftLinkedQueueWithBusiness.
     */
    default void bindRemoveLeftLinkedQueueWithBusiness(Consumer1<EvokeCode,List<EvokeCode>> removePrevBusinessImpl) {
    }

    default void bindDisposeBusinessController(Blocker disposeImpl) {
    }

    default void bindHasNextBusiness(Supplier<Boolean> hasNextImpl) {
    }

    default void bindHasPrevBusiness(Supplier<Boolean> hasPrevImpl) {
    }

    WbxControllerActivityDelegate removeBusiness(EvokeCode clearCode);

    /**
     * Single-code and shorter overloads are narrower forms of the collection-based pushBusiness
     * with prePreCode and tail.
     */
    WbxControllerActivityDelegate pushBusiness(EvokeCode atPre, EvokeData data);

    WbxControllerActivityDelegate pushBusiness(EvokeCode atPre, EvokeData data, EvokeCode prePreCode);

    WbxControllerActivityDelegate pushBusiness(Collection<EvokeCode> pushBefore, EvokeData data);

    WbxControllerActivityDelegate pushBusiness(Collection<EvokeCode> pushBefore, EvokeData data, boolean tail);

    WbxControllerActivityDelegate pushBusiness(Collection<EvokeCode> pushBefore, EvokeData data, EvokeCode prePreCode);

    WbxControllerActivityDelegate pushBusiness(Collection<EvokeCode> pushBefore, EvokeData data, EvokeCode prePreCode, boolean tail);

    WbxControllerActivityDelegate removeLeftLinkedQueueWithBusiness(EvokeCode evokeCode);

    WbxControllerActivityDelegate removeLeftLinkedQueueWithBusiness(EvokeCode evokeCode, List<EvokeCode> exclude);

    /**
     * The no-argument form moves on without naming a code to clear.
     */
    void nextBusiness(EvokeCode clearCode);

    void nextBusiness();

    void prevBusiness();

    void prevBusiness(boolean clearLinked);

    void prevBusiness(boolean clearLinked, EvokeCode prev);

    boolean hasNextBusiness();

    boolean hasPrevBusiness();

    void disposeBusinessController();

    void prevBusiness(EvokeCode prev);
}
