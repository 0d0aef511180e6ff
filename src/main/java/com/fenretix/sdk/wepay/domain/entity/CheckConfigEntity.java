/*
 * A result entity that adds three string-array lists to the common result fields and hands them to
 * CheckConfigBean together with the converted base result.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.CheckConfigBean;

public final class CheckConfigEntity extends ResultEntity<CheckConfigBean> {
    private final String[] suspiciousKeywords;
    private final String[] frameworks;
    private final String[] paths;

    public CheckConfigEntity(String resultCode, String resultDesc, String summary,
                             String[] suspiciousKeywords, String[] frameworks, String[] paths, String signature) {
        super(resultCode, resultDesc, summary);
        this.suspiciousKeywords = suspiciousKeywords;
        this.frameworks = frameworks;
        this.paths = paths;
    }

    @Override
    public CheckConfigBean toBean() {
        // A null array is replaced by a new empty array, so the bean never receives null for these
        // three. A non-null array is passed as the same instance, not a copy.
        return new CheckConfigBean(
                super.toBean(),
                suspiciousKeywords == null ? new String[0] : suspiciousKeywords,
                frameworks == null ? new String[0] : frameworks,
                paths == null ? new String[0] : paths
        );
    }
}
