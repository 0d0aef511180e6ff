/*
 * Enumerates personal authentication states, each with a description and a label, and parses a
 * constant name into a state.
 */
package com.fenretix.sdk.wepay.domain.bean;

import com.fenretix.sdk.wepay.utlis.PLogUtil;

/**
 * 个人认证状态
 */
public enum PersonAuthStatus {
    /**
     * 认证成功
     */
    SUCCESS("认证成功", "认证成功"),
    /**
     * 已过期
     */
    EXPIRED("已过期", "已过期"),
    /**
     * 未认证
     */
    NONE("未认证", "未认证");

    private final String desc;
    private final String label;

    PersonAuthStatus(String desc, String label) {
        this.desc = desc;
        this.label = label;
    }

    public static PersonAuthStatus toEnum(String name) {
        try {
            // An unknown, differently cased or null name makes valueOf throw; the name is logged
            // and NONE is returned.
            return valueOf(name);
        } catch (Throwable e) {
            PLogUtil.w(String.format("Cannot be convert '%s' to %s enum", name, "PersonAuthStatus"));
        }
        return PersonAuthStatus.NONE;
    }

    public String getDesc() {
        return desc;
    }

    public String getLabel() {
        return label;
    }
}
