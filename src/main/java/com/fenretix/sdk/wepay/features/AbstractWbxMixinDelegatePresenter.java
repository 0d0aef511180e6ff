/*
 * Presenter base that turns activity-side delegates into members of the presenter itself. It
 * implements the loading, failure and alert-dialog interfaces by forwarding each call to
 * failureHandlerDelegate, sends status callbacks to bizDelegate, and offers two proxy objects that
 * forward bundle and controller calls to their matching delegates. The four delegate fields are
 * filled from viewApi in onCreate, after the superclass has assigned viewApi. Every forwarding
 * call goes through ObjectX.safeRun with the field read at the moment of the call. Because of
 * that, the proxies can be built at construction time, while the fields are still null, and still
 * reach the delegates assigned later.
 */
package com.fenretix.sdk.wepay.features;

import android.os.Bundle;
import android.widget.TextView;

import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.platform.app.HandlerLoading;
import com.fenretix.sdk.wepay.platform.app.WbxPostAlertDialog;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegate;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.platform.exception.FailureHandler;
import com.fenretix.sdk.wepay.widget.Alert2ChooseDialog;
import com.fenretix.sdk.wepay.widget.TipDialog;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer;

import java.util.Collection;
import java.util.List;

/**
 * T is bound to AbstractWbxMixinDelegateViewApi so that viewApi offers the four delegate getters
 * read in onCreate.
 */
public abstract class AbstractWbxMixinDelegatePresenter<T extends AbstractWbxMixinDelegateViewApi> extends AbstractWbxPresenter<T>
        implements HandlerLoading, FailureHandler, WbxPostAlertDialog {
    /**
     * The four delegate fields stay null until onCreate runs. They are public and not final, so
     * they can be reassigned from outside; the proxies and forwarding methods read the field again
     * on every call, so they follow any reassignment.
     */
    public WbxBundleActivityDelegate bundleDelegate;
    public WbxFailureHandlerActivityDelegate failureHandlerDelegate;
    public WbxBizActivityDelegate bizDelegate;
    public WbxControllerActivityDelegate controllerDelegate;

    /**
     * Fixed object that can be handed out before onCreate. Each method passes its arguments
     * unchanged to whatever bundleDelegate holds at call time.
     */
    public final WbxBundleActivityDelegate bundleDelegateProxy = new WbxBundleActivityDelegate() {
        @Override
        public boolean isAuthItem() {
            // The cast to Function makes safeRun hand back the method's Boolean result.
            // Boolean.TRUE.equals then turns a null result into false, so the primitive return
            // never unboxes null.
            return Boolean.TRUE.equals(ObjectX.safeRun(bundleDelegate, (com.fenretix.utils.function.Function<WbxBundleActivityDelegate, Boolean>) WbxBundleActivityDelegate::isAuthItem));
        }

        @Override
        public EvokeData getEvoke() {
            // Unlike isAuthItem, these object getters apply no null guard, so the caller receives
            // safeRun's result directly.
            return ObjectX.safeRun(bundleDelegate, (com.fenretix.utils.function.Function<WbxBundleActivityDelegate, EvokeData>) WbxBundleActivityDelegate::getEvoke);
        }

        @Override
        public EvokeCode getEvokeCode() {
            return ObjectX.safeRun(bundleDelegate, (com.fenretix.utils.function.Function<WbxBundleActivityDelegate, EvokeCode>) WbxBundleActivityDelegate::getEvokeCode);
        }

        @Override
        public EvokeCode getOriginEvokeCode() {
            return ObjectX.safeRun(bundleDelegate, (com.fenretix.utils.function.Function<WbxBundleActivityDelegate, EvokeCode>) WbxBundleActivityDelegate::getOriginEvokeCode);
        }

        @Override
        public void updateAllEvokeData(EvokeData evoke) {
            // The update methods return nothing, so each lambda only passes the same arguments on
            // to the delegate. The similarly named overloads differ only in which delegate method
            // they reach and in whether an EvokeCode, an EvokeCode array or none is given.
            ObjectX.safeRun(bundleDelegate, delegate -> delegate.updateAllEvokeData(evoke));
        }

        @Override
        public void updateBranchEvokeData(EvokeCode evokeCode, EvokeData evoke) {
            ObjectX.safeRun(bundleDelegate, delegate -> delegate.updateBranchEvokeData(evokeCode, evoke));
        }

        @Override
        public void updateEvokeData(EvokeData evoke) {
            ObjectX.safeRun(bundleDelegate, delegate -> delegate.updateEvokeData(evoke));
        }

        @Override
        public void updateEvokeDataOnEvokeCode(EvokeCode evokeCode, EvokeData evoke) {
            ObjectX.safeRun(bundleDelegate, delegate -> delegate.updateEvokeDataOnEvokeCode(evokeCode, evoke));
        }

        @Override
        public void updateEvokeDataWithEvokeCode(EvokeCode evokeCode, EvokeData evoke) {
            ObjectX.safeRun(bundleDelegate, delegate -> delegate.updateEvokeDataWithEvokeCode(evokeCode, evoke));
        }

        @Override
        public void updateBranchEvokeData(EvokeData evoke) {
            ObjectX.safeRun(bundleDelegate, delegate -> delegate.updateBranchEvokeData(evoke));
        }

        @Override
        public void updateEvokeDataOnEvokeCode(EvokeCode[] evokeCode, EvokeData evoke) {
            ObjectX.safeRun(bundleDelegate, delegate -> delegate.updateEvokeDataOnEvokeCode(evokeCode, evoke));
        }
    };

    /**
     * Forwards navigation calls to controllerDelegate. The builder-style pushBusiness and
     * removeBusiness methods return the proxy itself, not the delegate's return value, so chained
     * calls keep going through the proxy and its per-call field lookup.
     */
    public final WbxControllerActivityDelegate controllerDelegateProxy = new WbxControllerActivityDelegate() {
        @Override
        public WbxControllerActivityDelegate pushBusiness(EvokeCode evokeCode,
                                                          EvokeData evokeData) {
            ObjectX.safeRun(controllerDelegate, delegate -> {
                delegate.pushBusiness(evokeCode, evokeData);
            });
            return this;
        }

        @Override
        public WbxControllerActivityDelegate pushBusiness(EvokeCode evokeCode,
                                                          EvokeData evokeData, EvokeCode assign) {
            ObjectX.safeRun(controllerDelegate, delegate -> {
                delegate.pushBusiness(evokeCode, evokeData, assign);
            });
            return this;
        }

        @Override
        public WbxControllerActivityDelegate pushBusiness(Collection<EvokeCode> list,
                                                          EvokeData evokeData) {
            ObjectX.safeRun(controllerDelegate, delegate -> {
                // The two-argument collection overload fills in auth as false before forwarding to
                // the delegate's three-argument method.
                delegate.pushBusiness(list, evokeData, false);
            });
            return this;
        }

        @Override
        public WbxControllerActivityDelegate pushBusiness(Collection<EvokeCode> list,
                                                          EvokeData evokeData, boolean auth) {
            ObjectX.safeRun(controllerDelegate, delegate -> {
                delegate.pushBusiness(list, evokeData, auth);
            });
            return this;
        }

        @Override
        public WbxControllerActivityDelegate pushBusiness(Collection<EvokeCode> list,
                                                          EvokeData evokeData, EvokeCode assign) {
            ObjectX.safeRun(controllerDelegate, delegate -> {
                // Likewise fills in auth as false for the variant that assigns an EvokeCode.
                delegate.pushBusiness(list, evokeData, assign, false);
            });
            return this;
        }

        @Override
        public WbxControllerActivityDelegate pushBusiness(Collection<EvokeCode> list,
                                                          EvokeData evokeData, EvokeCode assign, boolean auth) {
            ObjectX.safeRun(controllerDelegate, delegate -> {
                delegate.pushBusiness(list, evokeData, assign, auth);
            });
            return this;
        }

        @Override
        public WbxControllerActivityDelegate removeBusiness(EvokeCode evokeCode) {
            ObjectX.safeRun(controllerDelegate, delegate -> {
                delegate.removeBusiness(evokeCode);
            });
            return this;
        }

        @Override
        public WbxControllerActivityDelegate removeLeftLinkedQueueWithBusiness(EvokeCode evokeCode) {
            ObjectX.safeRun(controllerDelegate, delegate -> {
                delegate.removeLeftLinkedQueueWithBusiness(evokeCode);
            });
            return this;
        }

        @Override
        public WbxControllerActivityDelegate removeLeftLinkedQueueWithBusiness(EvokeCode evokeCode, List<EvokeCode> posters) {
            ObjectX.safeRun(controllerDelegate, delegate -> {
                delegate.removeLeftLinkedQueueWithBusiness(evokeCode, posters);
            });
            return this;
        }

        @Override
        public void prevBusiness() {
            ObjectX.safeRun(controllerDelegate,
                    (Consumer<WbxControllerActivityDelegate>) WbxControllerActivityDelegate::prevBusiness);
        }

        @Override
        public void prevBusiness(boolean keep) {
            ObjectX.safeRun(controllerDelegate, delegate -> {
                delegate.prevBusiness(keep);
            });
        }

        @Override
        public void prevBusiness(boolean keep, EvokeCode evokeCode) {
            ObjectX.safeRun(controllerDelegate, delegate -> {
                delegate.prevBusiness(keep, evokeCode);
            });
        }

        @Override
        public void nextBusiness() {
            ObjectX.safeRun(controllerDelegate,
                    (Consumer<WbxControllerActivityDelegate>) WbxControllerActivityDelegate::nextBusiness);
        }

        @Override
        public void disposeBusinessController() {
            ObjectX.safeRun(controllerDelegate, WbxControllerActivityDelegate::disposeBusinessController);
        }

        @Override
        public boolean hasNextBusiness() {
            // As with isAuthItem, a null result from safeRun reads as false for both
            // hasNextBusiness and hasPrevBusiness.
            return Boolean.TRUE.equals(ObjectX.safeRun(controllerDelegate, (com.fenretix.utils.function.Function<WbxControllerActivityDelegate, Boolean>) WbxControllerActivityDelegate::hasNextBusiness));
        }

        @Override
        public boolean hasPrevBusiness() {
            return Boolean.TRUE.equals(ObjectX.safeRun(controllerDelegate, (com.fenretix.utils.function.Function<WbxControllerActivityDelegate, Boolean>) WbxControllerActivityDelegate::hasPrevBusiness));
        }

        @Override
        public void nextBusiness(EvokeCode fallbackEvokeCode) {
            ObjectX.safeRun(controllerDelegate, delegate -> {
                delegate.nextBusiness(fallbackEvokeCode);
            });
        }

        @Override
        public void prevBusiness(EvokeCode fallbackEvokeCode) {
            ObjectX.safeRun(controllerDelegate, delegate -> {
                delegate.prevBusiness(fallbackEvokeCode);
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because it assigns viewApi and the four reads below
        // dereference it.
        super.onCreate(savedInstanceState);
        // The delegates are captured once here. If viewApi would later return different objects,
        // that change is not seen unless these fields are reassigned.
        this.bundleDelegate = this.viewApi.getWbxBundle();
        this.failureHandlerDelegate = this.viewApi.getWbxFailureHandler();
        this.controllerDelegate = this.viewApi.getWbxController();
        this.bizDelegate = this.viewApi.getWbxBizActivityDelegate();
    }

    /**
     * Failure rendering, failure handling, the loading indicator and every alert dialog go to
     * failureHandlerDelegate, whose type carries all of these methods. This presenter adds no
     * logic of its own around them.
     */
    @Override
    public void renderFailure(Failure failure) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.renderFailure(failure);
        });
    }

    @Override
    public void handleFailure(Failure failure) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.handleFailure(failure);
        });
    }


    /**
     * This overload takes no button setter, so it supplies one that passes the confirm button's
     * view to bizDelegate.setButtonWidgetDecorationEnable. bizDelegate is read when the dialog
     * invokes that setter, not when this method is called.
     */
    public void postShowAlertDialog(int titleRes, int messageRes) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(titleRes, messageRes, view -> bizDelegate.setButtonWidgetDecorationEnable(view));
        });
    }

    @Override
    public void postShowAlertDialog(int titleRes, int messageRes, int btnRes) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(titleRes, messageRes, btnRes);
        });
    }

    @Override
    public void postShowAlertDialog(int titleRes,
                                    int messageRes, Consumer<TextView> buttonSetter) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(titleRes, messageRes, buttonSetter);
        });
    }

    @Override
    public void postShowAlertDialog(int titleRes, int messageRes, Consumer<TextView> buttonSetting, Consumer<TipDialog> consumer) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(titleRes, messageRes, buttonSetting, consumer);
        });
    }

    @Override
    public void postShowAlertDialog(int titleRes, int messageRes, int btnRes, Consumer<Alert2ChooseDialog> consumer) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(titleRes, messageRes, btnRes, consumer);
        });
    }

    /**
     * Same default button setter as the int-title overload above, for a title given as text.
     */
    public void postShowAlertDialog(CharSequence title, int messageRes) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(title, messageRes, view -> bizDelegate.setButtonWidgetDecorationEnable(view));
        });
    }

    @Override
    public void postShowAlertDialog(CharSequence title, int messageRes, int btnRes) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(title, messageRes, btnRes);
        });
    }

    @Override
    public void postShowAlertDialog(CharSequence title, int messageRes, Consumer<TextView> buttonSetter) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(title, messageRes, buttonSetter);
        });
    }

    @Override
    public void postShowAlertDialog(CharSequence title, int messageRes, Consumer<TextView> buttonSetter, Consumer<TipDialog> dialogConfig) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(title, messageRes, buttonSetter, dialogConfig);
        });
    }

    @Override
    public void postShowAlertDialog(CharSequence title, int messageRes, int btnRes, Consumer<Alert2ChooseDialog> consumer) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(title, messageRes, btnRes, consumer);
        });
    }

    /**
     * The CharSequence overloads take ready-made text instead of resource ids; the caller's setter
     * or button text replaces the bizDelegate default.
     */
    @Override
    public void postShowAlertDialog(CharSequence title, CharSequence message, Consumer<TextView> confirmConfig) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(title, message, confirmConfig);
        });
    }

    @Override
    public void postShowAlertDialog(CharSequence title, CharSequence message, Consumer<TextView> confirmConfig, Consumer<TipDialog> tipConfig) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(title, message, confirmConfig, tipConfig);
        });
    }


    @Override
    public void postShowAlertDialog(CharSequence title, CharSequence message, CharSequence btn) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(title, message, btn);
        });
    }

    @Override
    public void postShowAlertDialog(CharSequence title, CharSequence message, CharSequence btn, Consumer<Alert2ChooseDialog> consumer) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(title, message, btn, consumer);
        });
    }

    /**
     * Dialog with only a message and a button, plus a caller-supplied TipDialog consumer. No title
     * is passed, and the button setter is again the bizDelegate one.
     */
    public void postShowWithConsumerAlertDialog(int messageRes, int btnRes, Consumer<TipDialog> consumer) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(messageRes, btnRes, view -> bizDelegate.setButtonWidgetDecorationEnable(view), consumer);
        });
    }

    @Override
    public void dismissAlertDialog() {
        // The method reference is typed on WbxPostAlertDialog, which the failure handler
        // delegate's type extends.
        ObjectX.safeRun(failureHandlerDelegate, WbxPostAlertDialog::dismissAlertDialog);
    }

    @Override
    public void handlerLoading(boolean flag) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.handlerLoading(flag);
        });
    }

    /**
     * Status reports go to bizDelegate.onCallback rather than to the failure handler.
     */
    public void notifyCallback(Status status, String message) {
        ObjectX.safeRun(bizDelegate, delegate -> {
            delegate.onCallback(status, message);
        });
    }

    /**
     * Text-message counterpart of postShowWithConsumerAlertDialog above, with the same default
     * button setter.
     */
    public void postShowWithConsumerAlertDialog(CharSequence message, int btnRes, Consumer<TipDialog> consumer) {
        ObjectX.safeRun(failureHandlerDelegate, delegate -> {
            delegate.postShowAlertDialog(message, btnRes, view -> bizDelegate.setButtonWidgetDecorationEnable(view), consumer);
        });
    }
}
