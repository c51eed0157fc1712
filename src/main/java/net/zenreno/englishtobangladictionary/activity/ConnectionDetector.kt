/*
 * Reports true as soon as any network listed by the ConnectivityManager is in the CONNECTED state.
 * It returns false when none is or when the service lookup yields null.
 */
package net.zenreno.englishtobangladictionary.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

@Suppress("DEPRECATION")
class ConnectionDetector(private val _context: Context) {

    fun isConnectingToInternet(): Boolean {
        val connectivity = _context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivity != null) {
            val info = connectivity.allNetworkInfo
            for (networkInfo in info) {
                if (networkInfo!!.state == NetworkInfo.State.CONNECTED) {
                    return true
                }
            }
        }
        return false
    }
}
