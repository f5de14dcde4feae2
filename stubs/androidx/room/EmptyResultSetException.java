// Stand-in for room-rxjava2's androidx.room.EmptyResultSetException (not served by Maven Central):
// the error a Single query gives when it finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
