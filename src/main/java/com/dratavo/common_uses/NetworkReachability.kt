/*
 * Combines ConnectivityManager network callbacks with ConnectivityPinger results into one
 * connected flag, and tells each registered NetworkObserver on the main thread when that flag
 * flips. A network becoming available starts periodic pings, and a lost network marks the state
 * offline and stops them. Ping results then move the flag back to true. Listening starts with the
 * first observer and ends when the last one is removed, and getOrCreate shares a single instance.
 */
package com.dratavo.common_uses

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import io.reactivex.disposables.CompositeDisposable

class NetworkReachability(context: Context){

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: NetworkReachability? = null

        /**
         * Creates the shared instance on first use; the context passed on later calls is ignored.
         */
        @JvmStatic
        fun getOrCreate(context: Context) : NetworkReachability{
            if(instance == null){
                instance = NetworkReachability(context)
            }
            return instance!!
        }
    }

    /**
     * Hold off timeout in millis to prevent 'fake' changes from connected to disconnected to connected
     */
    private val holdOffMillis = 10L
    /**
     * Only the application context is kept, so the static instance does not hold the caller's
     * Activity.
     */
    private val appContext = context.applicationContext
    private var connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Starts as true, so an observer attached before any result is told it is online.
     */
    private var connected : Boolean = true
    private var lastLostTime : Long = 0L

    private val observers = mutableListOf<NetworkObserver>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val disposables = CompositeDisposable()
    private val pinger = ConnectivityPinger()
    /**
     * Several networks can be up at once below API 24, so losing one does not mean offline there.
     */
    private val availableNetworks = mutableSetOf<Network>()

    init {
        // Each ping result feeds setConnected, and an error on the subject counts as offline.
        disposables.add(pinger.resultSubject.subscribe({ connected -> setConnected(connected) }, { setConnected(false) }))
    }

    private var networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Log.e("ReachabilityService", "onAvailable network $network")
                availableNetworks.add(network)
                // Repeat calls are ignored while the pinger is running, so a second network adds
                // no second interval.
                startPinging()
            }

            override fun onLost(network: Network) {
                Log.e("ReachabilityService", "onLost network $network")
                availableNetworks.remove(network)
                // Below API 24 every internet network is watched, so another one may still be up.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && availableNetworks.isNotEmpty()) return
                // Set before going offline so that a ping success arriving within holdOffMillis is
                // dropped.
                lastLostTime = System.currentTimeMillis()
                setConnected(false)
                stopPinging()
            }
        }

    private fun notifyObservers() {
        // Each observer gets its own posted task, which reads connected when it runs, not when it
        // is posted.
        observers.forEach { observer ->
            mainHandler.post { observer.onNetworkChanged(!connected)  }
        }
    }

    private fun registerListener() {
        Log.e("ReachabilityService", "registerNetworkListener")
        // A one-off ping refreshes the flag before any network callback arrives.
        pinger.check()
        // From API 24 only the default network is watched; below that, every network with the
        // internet capability is watched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val req = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
            connectivityManager.registerNetworkCallback(req, networkCallback)
        }
    }

    private fun startPinging(){
        pinger.start()
    }

    private fun stopPinging(){
        pinger.stop()
    }

    private fun unregisterListener() {
        Log.e("ReachabilityService", "un-registerNetworkListener")
        try {
            stopPinging()
            availableNetworks.clear()
            // Errors are swallowed, such as unregistering a callback that is not registered.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (_: Exception) {
        }
    }

    private fun setConnected(value: Boolean){
        // Only moves to online are held off: after a loss at t=1000, a true at t=1005 is dropped
        // (5 < 10), while one at t=1010 is applied.
        if(value && !connected && holdOffMillis > 0L && (System.currentTimeMillis() - lastLostTime) < holdOffMillis) return
        // A repeated value notifies nobody.
        if (value != connected) {
            connected = value
            notifyObservers()
        }
    }

    fun addObserver(observer: NetworkObserver) {
        // The first observer starts the network callbacks and the initial ping.
        if (observers.isEmpty()) {
            registerListener()
        }
        // The attach callback is posted, so it runs later even when addObserver is called on the
        // main thread. It tells the state at attach time: a change before it runs comes through
        // onNetworkChanged, not twice.
        val offline = !connected
        mainHandler.post { observer.onNetworkAttach(offline) }
        observers.add(observer)
    }

    fun removeObserver(observer: NetworkObserver) {
        observers.remove(observer)
        // Removing the last observer stops pinging and drops the network callback.
        if (observers.isEmpty()) {
            unregisterListener()
        }
    }
}
