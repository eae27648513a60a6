/*
 * Tests that AnimationQueue plays an item enqueued while another is still going. The target's
 * bindView enqueues a pending second item the first time it is called, and onBeforeAnimate counts
 * calls. After one second of main-looper time the test expects the second view to be bound and two
 * calls counted.
 */
package app.editor.choice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import animation.AnimationItem;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnimationQueueTest {

    private final AnimationQueue queue = new AnimationQueue();
    private View bound = new View(RuntimeEnvironment.getApplication());
    private AnimationItem queuedOnBind;
    /**
     * Counts onBeforeAnimate calls despite its name; the test expects two, one per item.
     */
    private int finished;

    private final AnimationQueue.AnimationTarget target = new AnimationQueue.AnimationTarget() {
        @Override
        public View getView() {
            return bound;
        }

        @Override
        public void bindView(View view) {
            bound = view;
            // Clearing queuedOnBind before enqueueing means only the first bind adds the item, so
            // a later bind cannot queue it again.
            if (queuedOnBind != null) {
                AnimationItem item = queuedOnBind;
                queuedOnBind = null;
                queue.enqueue(item);
            }
        }

        @Override
        public void onBeforeAnimate() {
            finished++;
        }

        @Override
        public void onAfterAnimate() {
        }
    };

    /** An item queued while another slides in plays to its end after it, and is not dropped. */
    @Test
    public void anItemQueuedDuringAnEnterPlaysAfterIt() {
        View second = new View(RuntimeEnvironment.getApplication());
        queuedOnBind = new AnimationItem(target, second);

        queue.enqueue(new AnimationItem(target, new View(RuntimeEnvironment.getApplication())));
        // The test expects one second of main-looper time to be enough for both items to play.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertSame(second, bound);
        assertEquals(2, finished);
    }
}
