/*
 * Handles the update prompt: button index 0 opens the dictionary download page; every index
 * returns true.
 */
package dictionary

import com.cz.bible2.ui.MainActivity
import app.download.DownloadFragment

object UpdateDictionaryCallback : (Int) -> Boolean {
    override fun invoke(which: Int): Boolean {
        if (which == 0) {
            MainActivity.current.showPageFragment(DownloadFragment.Page.Dictionary)
        }
        return true
    }
}
