/*
 * Identifier pairing a client id with a local id drawn from a process-wide counter. Equality and
 * hashing use only the local id, so ids with different client ids but the same local id are equal.
 */
package app.model;

import com.google.gson.annotations.Expose;

public final class ElementId {
    private static volatile long nextLocalId;

    @Expose
    public long clientId;

    @Expose
    public long localId;

    public ElementId(long clientId) {
        this.clientId = clientId;
        // Takes the current counter value and then bumps it, so from a reset the ids run 0, 1, 2.
        this.localId = new Long(nextLocalId);
        nextLocalId++;
    }

    public static void resetCounter() {
        nextLocalId = 0;
    }

    public static void setCounter(long value) {
        nextLocalId = value;
    }

    /**
     * Only moves the counter forward; a value at or below the current one is ignored.
     */
    public static void advanceCounter(long value) {
        if (value > nextLocalId) {
            nextLocalId = value;
        }
    }

    public boolean hasLocalId(long id) {
        return localId == id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ElementId)) return false;
        ElementId elementId = (ElementId) o;
        return localId == elementId.localId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int: localId 2^32 + 1 gives (2^32 + 1) ^ 1 = 2^32, which
        // casts to 0.
        return (int) (localId ^ (localId >>> 32));
    }

    @Override
    public String toString() {
        return "{clientId: " + clientId + ", localId: " + localId + "}";
    }

    public ElementId(ElementId elementId) {
        // A null source gives clientId 0 and a fresh local id from the counter; otherwise both
        // values are copied.
        if (elementId != null) {
            this.clientId = new Long(elementId.clientId);
            this.localId = new Long(elementId.localId);
        } else {
            this.clientId = 0;
            this.localId = new Long(nextLocalId);
            nextLocalId++;
        }
    }
}
