/*
 * Starts an activity of the given class with a plain explicit intent, no extras.
 */
package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent

object ActivityLauncher {
    @JvmStatic
    fun start(context: Context, cls: Class<out Activity>) {
        context.startActivity(Intent(context, cls))
    }
}
