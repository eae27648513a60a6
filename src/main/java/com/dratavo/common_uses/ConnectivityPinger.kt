/*
 * Checks internet reachability with an HTTP request to pingUrl and publishes true only for a 200
 * response, through resultSubject. A Remote Config fetch started at construction may replace the
 * target URL. start runs pings on a repeating interval until stop is called, and check runs one
 * ping that can be held back by a minimum delay. Both write to the same subject, so subscribers
 * see one merged stream of results.
 */
package com.dratavo.common_uses

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class ConnectivityPinger{

    /**
     * Used until the Remote Config fetch succeeds; later pings read whatever value is current.
     */
    private var pingUrl = "https://www.apple.com/library/test/success.html"
    private val disposables = CompositeDisposable()
    /**
     * Stops start from stacking a second interval; only stop resets it.
     */
    private var running = false
    /**
     * A BehaviorSubject replays the latest result to each new subscriber.
     */
    val resultSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()

    private fun fetchRemoteHost(){
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().build())
            fetchAndActivate().addOnCompleteListener { task ->
                if(task.isSuccessful){
                    // Replaces the target for all later pings; a failed fetch leaves the earlier
                    // value in place.
                    pingUrl = getString("reachability_host")
                }
            }
        }
    }

    init {
        fetchRemoteHost()
    }

    /**
     * Blocks the calling thread; any exception, such as a bad URL or a timeout, is logged and
     * yields false, so it never throws.
     */
    private fun pingConnection(): Boolean {
        var connected = false
        try {
            val url = URL(pingUrl)
            // Open a connection with the URL
            val connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.useCaches = false
            val code = connection.responseCode
            // Only an exact 200 counts; a 204 or any other code reports false.
            connected = code == 200 //HttpURLConnection.HTTP_OK

        } catch (e:Exception) {
            Log.e("ReachabilityService", "pingConnection error: $e ${e.localizedMessage}")
        }
        return connected
    }

    fun start(intervalInSeconds : Long = 10L){
        if(running) return
        running = true
        Log.e("ReachabilityService", "ReachabilityService is started")
        // The first ping runs after 2 s, then one runs every intervalInSeconds; the default of 10
        // gives pings at about 2, 12 and 22 s.
        disposables.add(Observable.interval(2L, intervalInSeconds, TimeUnit.SECONDS)
            .flatMap { Observable.fromCallable { pingConnection() } }
            .subscribeOn(Schedulers.io())
            .subscribe({
                Log.e("ReachabilityService", "ping $pingUrl result: $it")
                resultSubject.onNext(it)
            },{
                Log.e("ReachabilityService", it?.localizedMessage?:"")
                resultSubject.onError(it)
            })
        )
    }

    fun stop(){
        running = false
        Log.e("ReachabilityService", "ReachabilityService is stopped")
        // clear disposes every subscription in the set, including pending check calls, but leaves
        // the container usable for a later start.
        disposables.clear()
    }

    fun check(
        doOnStart: () -> Unit = {},
        doOnEnd: () -> Unit = {},
        delay: Long = 0L
    ) {
        Log.e("ReachabilityService", "ReachabilityService check if connected")

        // zip emits only once both the ping and the timer are done, so with delay 500 and a 100 ms
        // ping the result arrives at about 500 ms; doOnEnd runs after success, error or disposal.
        disposables.add(Observable.zip(
            Observable.fromCallable { pingConnection() } ,
            Observable.timer(delay, TimeUnit.MILLISECONDS),
            { ping: Boolean, _: Long -> ping })
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { doOnStart() }
            .doFinally { doOnEnd() }
            .subscribe({
                resultSubject.onNext(it)
            },{
                Log.e("ReachabilityService", it?.localizedMessage?:"")
                // Here a failure is reported as offline rather than passed on as an error.
                resultSubject.onNext(false)
            })
        )
    }

    companion object
}
