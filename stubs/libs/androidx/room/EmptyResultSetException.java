package androidx.room;

/**
 * Stand-in for androidx.room.EmptyResultSetException of room-rxjava2, which the registry does not
 * serve: thrown when a query that must return a row finds none.
 */
public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
