/*
 * Wraps another click listener so that the view ignores repeat taps for 500 ms after each handled
 * click.
 */
package app.model;

import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {

    public View.OnClickListener delegate;

    public DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    private static void reEnable(View v) {
        v.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // The view is disabled before the delegate runs, so taps during its work and until the
        // posted re-enable fires are dropped.
        v.setEnabled(false);
        v.postDelayed(() -> reEnable(v), 500);
        delegate.onClick(v);
    }
}
