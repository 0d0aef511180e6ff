/*
 * Relays business-flow navigation to callbacks bound from elsewhere, and holds no business stack
 * of its own. The bind methods store one callback each. The next, prev, push and remove methods
 * then pass their arguments to the matching callback through ObjectX.safeRun. Overloads fill in
 * defaults: prev animates unless told otherwise, and a push without an anchor uses the EvokeCode
 * from the bundle delegate. A push of a single code wraps it in a one-element LinkedList.
 * onActivityDestroyed drops the action callbacks, so later calls forward nothing.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Consumer1;
import com.fenretix.utils.function.Consumer3;
import com.fenretix.utils.function.Supplier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class WbxControllerActivityDelegateImpl extends WbxActivityLifecycleDelegateAdapter implements WbxControllerActivityDelegate {

    /**
     * Source of the current EvokeCode for the push overloads without an anchor; those overloads
     * dereference it directly, so it must be set before they run.
     */
    @InjectDelegate(WbxBundleActivityDelegateImpl.class)
    private WbxBundleActivityDelegate mWbxBundle;

    /**
     * Each callback stays null until its bind method is called, and a bind with null unbinds it
     * again.
     */
    private Supplier<Boolean> onHasNextBusinessListener;
    private Supplier<Boolean> onHasPrevBusinessListener;
    private Consumer<EvokeCode> onNextBusinessListener;
    private Consumer1<Boolean, EvokeCode> onPrevBusinessListener;
    /**
     * Argument order is the codes to push, the data, the anchor code, then the isReplace flag.
     */
    private Consumer3<Collection<EvokeCode>, EvokeData, EvokeCode, Boolean> onPushBusinessListener;
    private Consumer<EvokeCode> onRemoveBusinessListener;
    private Consumer1<EvokeCode, List<EvokeCode>> onRemoveLeftLinkedQueueWithBusinessListener;
    private Blocker onDisposeBusinessControllerListener;

    @Override
    public void bindDisposeBusinessController(@Nullable Blocker onDisposeBusinessControllerListener) {
        this.onDisposeBusinessControllerListener = onDisposeBusinessControllerListener;
    }

    @Override
    public void bindHasNextBusiness(Supplier<Boolean> onHasNextBusinessListener) {
        this.onHasNextBusinessListener = onHasNextBusinessListener;
    }

    @Override
    public void bindHasPrevBusiness(Supplier<Boolean> onHasPrevBusinessListener) {
        this.onHasPrevBusinessListener = onHasPrevBusinessListener;
    }

    @Override
    public void bindNextBusiness(@Nullable Consumer<EvokeCode> onNextBusinessListener) {
        this.onNextBusinessListener = onNextBusinessListener;
    }

    @Override
    public void bindPrevBusiness(@Nullable Consumer1<Boolean, EvokeCode> onPrevBusinessListener) {
        this.onPrevBusinessListener = onPrevBusinessListener;
    }

    @Override
    public void bindPushBusiness(@Nullable Consumer3<Collection<EvokeCode>, EvokeData, EvokeCode, Boolean> onPushBusinessListener) {
        this.onPushBusinessListener = onPushBusinessListener;
    }

    @Override
    public void bindRemoveBusiness(@Nullable Consumer<EvokeCode> onRemoveBusinessListener) {
        this.onRemoveBusinessListener = onRemoveBusinessListener;
    }

    @Override
    public void bindRemoveLeftLinkedQueueWithBusiness(@Nullable Consumer1<EvokeCode, List<EvokeCode>> onRemoveLeftLinkedQueueWithBusinessListener) {
        this.onRemoveLeftLinkedQueueWithBusinessListener = onRemoveLeftLinkedQueueWithBusinessListener;
    }

    @Override
    public void disposeBusinessController() {
        // Runs the dispose callback, if one is bound.
        ObjectX.safeRun(onDisposeBusinessControllerListener, Blocker::block);
    }

    @Override
    public boolean hasNextBusiness() {
        // The answer comes from the bound supplier, with Boolean.FALSE given to safeRun as the
        // default value.
        return ObjectX.safeRun(onHasNextBusinessListener, Supplier::get, Boolean.FALSE);
    }

    @Override
    public boolean hasPrevBusiness() {
        return ObjectX.safeRun(onHasPrevBusinessListener, Supplier::get, Boolean.FALSE);
    }

    @Override
    public void nextBusiness() {
        // Passes no target code, leaving the choice to the bound callback.
        nextBusiness(null);
    }

    @Override
    public void nextBusiness(@Nullable EvokeCode evokeCode) {
        ObjectX.safeRun(onNextBusinessListener, consumer -> consumer.accept(evokeCode));
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // super runs first, then the action callbacks are cleared so a destroyed activity no
        // longer drives the flow.
        super.onActivityDestroyed(activity);
        onPushBusinessListener = null;
        onNextBusinessListener = null;
        onPrevBusinessListener = null;
        onRemoveBusinessListener = null;
        onRemoveLeftLinkedQueueWithBusinessListener = null;
        onDisposeBusinessControllerListener = null;
    }

    @Override
    public void prevBusiness() {
        // The no-argument form animates, and passes true and a null code.
        prevBusiness(true, null);
    }

    @Override
    public void prevBusiness(@Nullable EvokeCode evokeCode) {
        prevBusiness(true, evokeCode);
    }

    @Override
    public void prevBusiness(boolean withAnimator) {
        prevBusiness(withAnimator, null);
    }

    @Override
    public void prevBusiness(boolean withAnimator, @Nullable EvokeCode evokeCode) {
        // The callback gets the animation flag first and the target code second.
        ObjectX.safeRun(onPrevBusinessListener, consumer -> consumer.accept(withAnimator, evokeCode));
    }

    @NonNull
    @Override
    public WbxControllerActivityDelegate pushBusiness(@NonNull EvokeCode preBusiness, @NonNull EvokeData data) {
        // Wraps the code in a mutable LinkedList and anchors on the bundle's current code. It goes
        // through the three-argument collection overload, which always sends isReplace false.
        return pushBusiness(new LinkedList<>(Collections.singletonList(preBusiness)), data, mWbxBundle.getEvokeCode());
    }

    @NonNull
    @Override
    public WbxControllerActivityDelegate pushBusiness(@NonNull EvokeCode preBusiness, @NonNull EvokeData data, @Nullable EvokeCode anchorBusiness) {
        return pushBusiness(new LinkedList<>(Collections.singletonList(preBusiness)), data, anchorBusiness);
    }

    @NonNull
    @Override
    public WbxControllerActivityDelegate pushBusiness(@NonNull Collection<EvokeCode> preBusinessStream, @NonNull EvokeData data) {
        return pushBusiness(preBusinessStream, data, mWbxBundle.getEvokeCode(), false);
    }

    @NonNull
    @Override
    public WbxControllerActivityDelegate pushBusiness(@NonNull Collection<EvokeCode> preBusinessStream, @NonNull EvokeData data, @Nullable EvokeCode anchorBusiness) {
        // isReplace is fixed to false here; use the four-argument overload to replace.
        ObjectX.safeRun(onPushBusinessListener, consumer -> consumer.accept(preBusinessStream, data, anchorBusiness, Boolean.FALSE));
        return this;
    }

    @NonNull
    @Override
    public WbxControllerActivityDelegate pushBusiness(@NonNull Collection<EvokeCode> preBusinessStream, @NonNull EvokeData data, @Nullable EvokeCode anchorBusiness, boolean isReplace) {
        ObjectX.safeRun(onPushBusinessListener, consumer -> consumer.accept(preBusinessStream, data, anchorBusiness, isReplace));
        return this;
    }

    @NonNull
    @Override
    public WbxControllerActivityDelegate pushBusiness(@NonNull Collection<EvokeCode> preBusinessStream, @NonNull EvokeData data, boolean isReplace) {
        // Anchors on the bundle's current code but keeps the caller's isReplace.
        return pushBusiness(preBusinessStream, data, mWbxBundle.getEvokeCode(), isReplace);
    }

    @NonNull
    @Override
    public WbxControllerActivityDelegate removeBusiness(@NonNull EvokeCode evokeCode) {
        // Returns this so calls can be chained, as the other push and remove methods do.
        ObjectX.safeRun(onRemoveBusinessListener, consumer -> consumer.accept(evokeCode));
        return this;
    }

    @NonNull
    @Override
    public WbxControllerActivityDelegate removeLeftLinkedQueueWithBusiness(@NonNull EvokeCode nearBusiness) {
        // A new empty ArrayList is built on each call, so the callback never gets a list shared
        // between calls.
        ObjectX.safeRun(onRemoveLeftLinkedQueueWithBusinessListener, consumer -> consumer.accept(nearBusiness, new ArrayList<>()));
        return this;
    }

    @NonNull
    @Override
    public WbxControllerActivityDelegate removeLeftLinkedQueueWithBusiness(@NonNull EvokeCode nearBusiness, @NonNull List<EvokeCode> leftLinked) {
        ObjectX.safeRun(onRemoveLeftLinkedQueueWithBusinessListener, consumer -> consumer.accept(nearBusiness, leftLinked));
        return this;
    }
}
