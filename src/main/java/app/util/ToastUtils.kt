/*
 * Shows toasts through the application context, in long or short duration and at the centre, top
 * or default position. The positioned variants differ only in duration and gravity, always with
 * zero offsets.
 */
package app.util

import android.view.Gravity
import android.widget.Toast

import com.cz.bible2.App

object ToastUtils {
    /**
     * Toast.makeText needs a thread with a Looper, such as the main thread.
     */
    fun showLongCenter(msg: String) {
        val toast: Toast = Toast.makeText(App.context, msg, Toast.LENGTH_LONG)
        // On Android 11 and above, setGravity has no effect on text toasts for apps targeting API
        // 30 or higher.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun showLongTop(msg: String) {
        val toast: Toast = Toast.makeText(App.context, msg, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.TOP, 0, 0)
        toast.show()
    }

    fun showShortCenter(msg: String) {
        val toast: Toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun showShortTop(msg: String) {
        val toast: Toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.TOP, 0, 0)
        toast.show()
    }

    fun showLong(msg: String) {
        val toast: Toast = Toast.makeText(App.context, msg, Toast.LENGTH_LONG)
        toast.show()
    }

    fun showShort(msg: String) {
        val toast: Toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
        toast.show()
    }
}
