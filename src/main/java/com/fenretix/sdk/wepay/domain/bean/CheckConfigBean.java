/*
 * Result of a configuration check: alongside the base result it carries three string arrays of
 * suspicious keywords, framework names and paths.
 */
package com.fenretix.sdk.wepay.domain.bean;

public final class CheckConfigBean extends ResultBean<CheckConfigBean> {

    private final String[] suspiciousKeywords;
    private final String[] frameworks;
    private final String[] paths;

    /**
     * 唯一构造函数
     *
     * @param result             基础对象
     * @param suspiciousKeywords 可疑关键字列表
     * @param frameworks         框架列表
     * @param paths              路径列表
     */
    public CheckConfigBean(ResultBean<CheckConfigBean> result,
                           String[] suspiciousKeywords,
                           String[] frameworks,
                           String[] paths) {
        // Hands result to the ResultBean constructor; the arrays are kept as given, and the
        // getters return those same arrays, not copies.
        super(result);
        this.suspiciousKeywords = suspiciousKeywords;
        this.frameworks = frameworks;
        this.paths = paths;
    }

    public String[] getFrameworks() {
        return frameworks;
    }

    public String[] getPaths() {
        return paths;
    }

    public String[] getSuspiciousKeywords() {
        return suspiciousKeywords;
    }
}
