/*
 * A checked exception that only wraps a cause, with no message of its own.
 */
package archive;

/** A package that could not be unpacked or packed (ZipUtils). */
public class ArchiveException extends Exception {

    public ArchiveException(Throwable cause) {
        super(cause);
    }
}
