package com.fenretix.sdk.wepay.utlis;

public class RegularUtils {
    /**
     * 是数字
     * @param string
     * @return
     */
    public static boolean matchDigital(String string) {
        // String.matches needs the whole string to match, so the ^ and $ anchors below change
        // nothing. At least one digit is required, and a null input throws.
        return string.matches("[0-9]+");
    }

    /**
     * 是数字，包括空格
     * @param string
     * @return
     */
    public static boolean matchDigitalWithSpaces(String string) {
        // Accepts the empty string.
        return string.matches("^[0-9 ]*$");
    }

    /**
     * 是数字，包括*
     * @param string
     * @return
     */
    public static boolean matchDigitalWithMask(String string) {
        return string.matches("[0-9*]+");
    }

    /**
     * 是数字，包括*和空格
     * @param string
     * @return
     */
    public static boolean matchDigitalWithMaskWithSpaces(String string) {
        return string.matches("[0-9* ]+");
    }

    /**
     * 中国人身份证,可包含x
     * @param string
     * @return
     */
    public static boolean matchChinaIdNumber(String string) {
        // Length is not checked: "" and a lone "X" both match.
        return string.matches("^[0-9]*([Xx])?$");
    }

    /**
     * 中国人身份证,可包含x 包括空格
     * @param string
     * @return
     */
    public static boolean matchChinaIdNumberWithSpaces(String string) {
        return string.matches("^[0-9 ]*([Xx])?$");
    }

    /**
     * 匹配英文、中文或两者都存在
     *
     * @param string 字符串
     * @return 是否
     */
    public static boolean matchEnglishAndChineseCharactersInputs(String string) {
        return string.matches("^[\\u4e00-\\u9fa5a-zA-Z]*$");
    }
}
