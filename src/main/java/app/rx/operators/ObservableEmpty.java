package app.rx.operators;

/**
 * Keeps no state, so one shared INSTANCE serves every observer. The private constructor keeps it
 * that way.
 */
public final class ObservableEmpty extends jd.b_2 {
    public static final jd.b_2 INSTANCE = new ObservableEmpty();

    private ObservableEmpty() {
    }

    @Override
    public void o(jd.c_2 observer) {
        pd.c_2.h(observer);
    }
}
