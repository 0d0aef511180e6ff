/*
 * Joins the two strings; a null on either side appears as "null".
 */
package strings.concat;

public final class StringConcat {
    public static String concat(String prefix, String value) {
        return prefix + value;
    }
}
