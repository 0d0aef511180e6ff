/*
 * Immutable request holding one wallet id, copyable through the Copy interface. copy() passes
 * itself to copy(instance), which converts it with CopyUtils.toProps and delegates to copy(map),
 * where CopyUtils.copy builds the result. The one-argument constructor sets encryption to true.
 */
package com.fenretix.sdk.wepay.domain.req;

import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;

import java.util.Map;

public class SingleWalletIdReq extends EncryptionReq implements Copy<SingleWalletIdReq> {

    @CopyField(0)
    private final String walletId;

    @CopyUniqueConstructor
    public SingleWalletIdReq(@CopyField(0) String walletId) {
        this(true, walletId);
    }

    public SingleWalletIdReq(boolean isUseEncryption, String walletId) {
        super(isUseEncryption);
        this.walletId = walletId;
    }

    @Override
    public SingleWalletIdReq copy() {
        return copy(this);
    }

    @Override
    public SingleWalletIdReq copy(SingleWalletIdReq $this) {
        // A failure in either step is printed and turned into a null result instead of being
        // thrown.
        try {
            return copy(CopyUtils.toProps($this));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public SingleWalletIdReq copy(Map<String, ?> props) {
        try {
            return CopyUtils.copy(this, props);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
