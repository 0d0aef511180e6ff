/*
 * Contract for a delegate that holds an activity's evoke data, its current and origin evoke codes
 * and the auth-item flag. It lets callers replace the data as a whole, for chosen codes or for a
 * branch. The bind methods and allowNullEvoke default to doing nothing, so an implementer only
 * takes on the listeners it needs.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Consumer1;

public interface WbxBundleActivityDelegate {

    default void bindUpdateAllEvokeData(Consumer<EvokeData> bindUpdateAllEvokeListener) {
    }

    default void bindUpdateEvokeDataOnEvokeCode(Consumer1<EvokeCode, EvokeData> bindUpdateSingleEvokeListener) {
    }

    default void bindUpdateEvokeDataWithEvokeCode(Consumer1<EvokeCode, EvokeData> bindUpdateEvokeFromCodeListener) {
    }

    default void bindUpdateBranchEvokeData(Consumer1<EvokeCode, EvokeData> bindUpdateBranchEvokeListener) {
    }

    EvokeData getEvoke();

    EvokeCode getEvokeCode();

    EvokeCode getOriginEvokeCode();

    boolean isAuthItem();

    void updateAllEvokeData(EvokeData evoke);

    void updateEvokeData(EvokeData evoke);

    void updateEvokeDataOnEvokeCode(EvokeCode evokeCode, EvokeData evoke);

    /**
     * Array form of the single-code update, covering several codes with the same data.
     */
    void updateEvokeDataOnEvokeCode(EvokeCode[] evokeCodes, EvokeData evoke);

    void updateBranchEvokeData(EvokeCode evokeCode, EvokeData evoke);

    void updateBranchEvokeData(EvokeData evoke);

    void updateEvokeDataWithEvokeCode(EvokeCode code, EvokeData data);

    default void allowNullEvoke() {
    }
}
