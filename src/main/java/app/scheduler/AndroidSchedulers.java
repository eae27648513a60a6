/*
 * Supplies the main-thread Scheduler: a HandlerScheduler posting to a Handler on the main Looper,
 * passed through the RxAndroidPlugins hooks once at startup and again on each mainThread() call.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD =
            RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
                @Override
                public Scheduler call() {
                    return MainThreadHolder.mainThreadScheduler;
                }
            });

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(MAIN_THREAD);
    }

    /**
     * The holder delays creating the Handler until the scheduler is first needed, and its messages
     * are not marked asynchronous.
     */
    private static final class MainThreadHolder {
        static final Scheduler mainThreadScheduler =
                new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
