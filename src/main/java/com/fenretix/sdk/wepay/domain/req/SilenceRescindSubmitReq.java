/*
 * Immutable request with token, face photo and suffix that can be duplicated through the Copy
 * interface. copy() passes itself to copy(instance), which turns the instance into a property map
 * with CopyUtils.toProps and hands it to copy(map), where CopyUtils.copy builds the result. The
 * fields and the parameters of the CopyUniqueConstructor-marked constructor carry matching
 * CopyField indexes 0 to 2.
 */
package com.fenretix.sdk.wepay.domain.req;

import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;

import java.util.Map;

public class SilenceRescindSubmitReq extends EncryptionReq implements Copy<SilenceRescindSubmitReq> {

    @CopyField(0)
    private final String token;
    @CopyField(1)
    private final String facePhoto;
    @CopyField(2)
    private final String suffix;

    /**
     * @param facePhoto 当前用户人脸数据
     * @param suffix 识别的文件后缀
     */
    @CopyUniqueConstructor
    public SilenceRescindSubmitReq(@CopyField(0) String token, @CopyField(1) String facePhoto, @CopyField(2) String suffix) {
        this(true, token, facePhoto, suffix);
    }

    public SilenceRescindSubmitReq(boolean isUseEncryption, String token, String facePhoto, String suffix) {
        super(isUseEncryption);
        this.token = token;
        this.facePhoto = facePhoto;
        this.suffix = suffix;
    }

    @Override
    public SilenceRescindSubmitReq copy() {
        return copy(this);
    }

    @Override
    public SilenceRescindSubmitReq copy(SilenceRescindSubmitReq $this) {
        // An exception from toProps is printed and gives null; copy(map) catches its own failures
        // the same way, so callers must check for null.
        try {
            return copy(CopyUtils.toProps($this));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public SilenceRescindSubmitReq copy(Map<String, ?> props) {
        try {
            return CopyUtils.copy(this, props);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
