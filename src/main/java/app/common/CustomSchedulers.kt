package app.common

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * Schedulers of the app's own beyond RxJava's.
 */
object CustomSchedulers {
    /**
     * One background thread for the local database, so reads and writes of the stored projects
     * run one after another, in the order they were asked for.
     */
    @JvmStatic
    val db: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "db").apply { isDaemon = true }
    })
}
