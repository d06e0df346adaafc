/*
 * Handles broadcasts by checking connectivity and does nothing while offline. When connected, it
 * runs TaskRunner and then restores the login state.
 */
package app.util2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.AppLog
import app.util.NetworkUtils
import com.cz.bible2.App
import com.cz.bible2.ui.load.LoadViewModel

class NetworkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (NetworkUtils.isConnected()) {
            TaskRunner.execute()
            syncData()
            AppLog.verbose("net available")
        }
    }

    private fun syncData() {
        val curApp = App
        val isLoggedIn = App.isLoggedIn()
        // A logged-in session is left alone. A stored login name triggers automatic login, and an
        // empty one clears VIP status.
        if (!isLoggedIn) {
            val curUserName = curApp.loginName
            if (curUserName.isNotEmpty()) {
                //重新登录
                LoadViewModel().autoLogin()
            } else {
                curApp.setVip(false)
            }
        }
    }

}
