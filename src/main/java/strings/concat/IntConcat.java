/*
 * Appends the int's decimal digits to the prefix; a null prefix becomes "null".
 */
package strings.concat;

public final class IntConcat {
    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
