/*
 * Callbacks that NetworkReachability posts to the main thread, carrying the offline state.
 */
package com.dratavo.common_uses

interface NetworkObserver {
    fun onNetworkAttach(isOffline: Boolean)
    fun onNetworkChanged(isOffline: Boolean)
}
