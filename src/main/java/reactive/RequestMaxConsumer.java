package reactive;

/**
 * Calls {@link ci.c_2#h(long)} with {@link Long#MAX_VALUE}.
 */
public enum RequestMaxConsumer implements od.d_2<ci.c_2> {
    /**
     * A single enum constant gives one shared, stateless instance.
     */
    INSTANCE;

    @Override
    public void accept(ci.c_2 t) {
        t.h(Long.MAX_VALUE);
    }
}
