/*
 * An exception that carries a non-empty message and an int code. A message that checkNotEmpty
 * rejects throws before the exception is built.
 */
package app.error;

import com.google.android.gms.common.internal.Preconditions;

public final class CodedException extends Exception {
    public final int code;


    public CodedException(String message, int code) {
        // A null or empty message fails here, before super receives it.
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
        this.code = code;
    }

    public CodedException(String message, Exception exception) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."), exception);
        // Wrapping a cause always sets the code to 13.
        this.code = 13;
    }
}
