/*
 * Starts a builder holding the given text; a null value appends "null".
 */
package strings.concat;

public final class StringBuilderStarter {
    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }
}
