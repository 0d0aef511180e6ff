/*
 * Immutable request combining token, pay password, auth type and face photo, whose fields carry
 * CopyField indexes 0 to 3 matching the parameters of the CopyUniqueConstructor-marked
 * constructor. Copying runs from copy() into copy(instance), which maps the instance to properties
 * with CopyUtils.toProps, and then into copy(map), where CopyUtils.copy builds the result.
 */
package com.fenretix.sdk.wepay.domain.req;

import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;

import java.util.Map;

public class ValidatePasswordReq extends EncryptionReq implements Copy<ValidatePasswordReq> {

    @CopyField(0)
    private final String token;
    @CopyField(1)
    private final String payPassWord;
    @CopyField(2)
    private final String authType;
    @CopyField(3)
    private final String facePhoto;

    @CopyUniqueConstructor
    public ValidatePasswordReq(@CopyField(0) String token, @CopyField(1) String payPassWord, @CopyField(2) String authType, @CopyField(3) String facePhoto) {
        this(true, token, payPassWord, authType, facePhoto);
    }

    public ValidatePasswordReq(boolean isUseEncryption, String token, String payPassWord, String authType, String facePhoto) {
        super(isUseEncryption);
        this.token = token;
        this.payPassWord = payPassWord;
        this.authType = authType;
        this.facePhoto = facePhoto;
    }

    @Override
    public ValidatePasswordReq copy() {
        return copy(this);
    }

    @Override
    public ValidatePasswordReq copy(ValidatePasswordReq $this) {
        // An exception from toProps is printed and yields null; copy(map) catches its own failures
        // the same way, so a null return covers both.
        try {
            return copy(CopyUtils.toProps($this));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ValidatePasswordReq copy(Map<String, ?> props) {
        try {
            return CopyUtils.copy(this, props);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
