/*
 * Static factory that returns a new StringJoiner built from the given delimiter, prefix and
 * suffix.
 */
package text;

import java.util.StringJoiner;

public final class StringJoinerHelper {
    public static StringJoiner newJoiner(
            final CharSequence delimiter,
            final CharSequence prefix,
            final CharSequence suffix) {
        return new StringJoiner(delimiter, prefix, suffix);
    }
}
