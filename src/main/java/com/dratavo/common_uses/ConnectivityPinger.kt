package com.dratavo.common_uses

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import jd.k_2
import md.a_2

class ConnectivityPinger{

    private var pingUrl = "https://www.apple.com/library/test/success.html"
    private val disposables = a_2()
    private var running = false
    val resultSubject: he.a_2<Boolean> = he.a_2.k0<Boolean>()

    private fun fetchRemoteHost(){
        com.google.firebase.remoteconfig.a_2.i().apply {
            s(a7.m_2.b_2().c())
            h().b { task ->
                if(task.n()){
                    // pingUrl is only replaced after a successful fetch. Otherwise the default
                    // value stays.
                    pingUrl = l("reachability_host")
                }
            }
        }
    }

    init {
        fetchRemoteHost()
    }

    /**
     * Only HTTP 200 counts as connected. Any exception, such as a timeout or DNS failure, yields
     * false.
     */
    private fun pingConnection(): Boolean {
        val url = URL("https://www.apple.com/library/test/success.html")
        var connected = false
        try {
            // Open a connection with the URL
            val connection = url.openConnection() as HttpURLConnection
            // The connect and read limits of 10 s each allow a single ping to take up to about 20
            // s.
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.useCaches = false
            val code = connection.responseCode
            connected = code == 200 //HttpURLConnection.HTTP_OK

        } catch (e:Exception) {
            Log.e("ReachabilityService", "pingConnection error: $e ${e.localizedMessage}")
        }
        return connected
    }

    fun start(intervalInSeconds : Long = 10L){
        // Calls made while already running are ignored, so only one periodic ping is active.
        if(running) return
        running = true
        Log.e("ReachabilityService", "ReachabilityService is started")
        disposables.a(k_2.H(2L, intervalInSeconds, TimeUnit.SECONDS)
            .y { k_2.E { pingConnection() } }
            .Y(ge.a_2.c())
            .V({
                Log.e("ReachabilityService", "ping $pingUrl result: $it")
                resultSubject.d(it)
            },{
                Log.e("ReachabilityService", it?.localizedMessage?:"")
                resultSubject.onError(it)
            })
        )
    }

    fun stop(){
        running = false
        Log.e("ReachabilityService", "ReachabilityService is stopped")
        disposables.d()
    }

    fun check(
        doOnStart: () -> Unit = {},
        doOnEnd: () -> Unit = {},
        delay: Long = 0L
    ) {
        Log.e("ReachabilityService", "ReachabilityService check if connected")

        disposables.a(k_2.g0(
            k_2.E { pingConnection() } ,
            k_2.a0(delay, TimeUnit.MILLISECONDS),
            { ping: Boolean, _: Long -> ping })
            .Y(ge.a_2.c())
            .r { doOnStart() }
            .m { doOnEnd() }
            .V({
                resultSubject.d(it)
            },{
                Log.e("ReachabilityService", it?.localizedMessage?:"")
                // A failed check is reported as offline instead of being passed on as an error.
                resultSubject.d(false)
            })
        )
    }

    companion object
}
