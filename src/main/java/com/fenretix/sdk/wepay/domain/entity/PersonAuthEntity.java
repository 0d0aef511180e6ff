/*
 * Holds a person-authentication response, with an authentication status and a face-auth flag, and
 * converts it into PersonAuthBean.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PersonAuthBean;
import com.fenretix.sdk.wepay.domain.bean.PersonAuthStatus;
import com.fenretix.utils.extentions.StringX;
import com.google.gson.annotations.SerializedName;

public final class PersonAuthEntity extends ResultEntity<PersonAuthBean> {
    /**
     * Gson reads this flag from either "enableFaceAuth" or "needPersonRz", so both response
     * formats fill the same field.
     */
    @SerializedName(value = "enableFaceAuth", alternate = {"needPersonRz"})
    private final String enableFaceAuth;
    private final String personRzStatus;

    /**
     * Note the argument order: personRzStatus comes before enableFaceAuth, the reverse of the
     * field order.
     */
    public PersonAuthEntity(String status, String code, String description, String personRzStatus, String enableFaceAuth) {
        super(status, code, description);
        this.personRzStatus = personRzStatus;
        this.enableFaceAuth = enableFaceAuth;
    }

    public String getEnableFaceAuth() {
        return enableFaceAuth;
    }

    public String getPersonRzStatus() {
        return personRzStatus;
    }

    @Override
    public PersonAuthBean toBean() {
        // The status goes through PersonAuthStatus.toEnum and the flag through
        // StringX.yesOrNoToBool, instead of the "true" comparison used by sibling entities.
        return new PersonAuthBean(super.toBean(), PersonAuthStatus.toEnum(personRzStatus), StringX.yesOrNoToBool(enableFaceAuth));
    }
}
