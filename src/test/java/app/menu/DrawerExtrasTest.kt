/*
 * Drives the main screen's drawer under Robolectric with config values served through
 * ServerConfig, checking the donate button, the recommended app entries and the sleep timer
 * dialog. The install time, the served config and the installed package are all set up before the
 * activity is created. The package manager shadow registers one launchable app, so the two app
 * entries take different paths. ServerConfig is cleared after each test.
 */
package app.menu

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import app.ui.dialogs.InputDialog
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.ServerConfig
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.Tap
import com.cz.bible2.model.entity.AppInfo
import com.cz.bible2.ui.dialogs
import com.cz.bible2.ui.message
import com.cz.bible2.ui.messageDialogs
import com.cz.bible2.ui.press
import login.StandInServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Job: the drawer's extras — the donate link, the recommended apps, the sleep timer. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DrawerExtrasTest {
    /**
     * Runs after every test so values served here do not carry over into other tests.
     */
    @After
    fun clear() = ServerConfig.clear()

    /**
     * Builds one entry of the Apps config array with the keys the menu reads: name, package,
     * image, url and desc.
     */
    private fun app(name: String, pkg: String, desc: String) = JSONObject().put("name", name).put("package", pkg)
        .put("image", "{base}/apps/$pkg.png").put("url", "https://market.example/$pkg").put("desc", desc)

    @Test
    fun donateLinkRecommendedAppsAndSleepTimer() {
        // used for more than the config's 30 days before the donate button shows
        App.installTime = "2023-01-01 08:00:00"
        val apps = JSONArray().put(app("诗歌本", "com.example.hymns", "赞美诗")).put(app("圣经地图", "com.example.maps", "地图"))
        ServerConfig.serve("ZanDay" to "30", "PayUrl" to "https://pay.example/give", "Apps" to apps.toString())
        // the hymn book is installed, the maps are not
        val hymns = ComponentName("com.example.hymns", "com.example.hymns.Main")
        shadowOf(App.context.packageManager).apply {
            addActivityIfNotPresent(hymns)
            // The MAIN/LAUNCHER filter makes the hymn book count as installed and launchable. Its
            // entry therefore starts that activity, while the unregistered maps app gets a
            // download offer instead.
            addIntentFilterForActivity(hymns, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val main = Start.mainActivity()
        val menuFragment = main.shown<MenuFragment>()
        val menu = menuFragment.requireView()
        // Clicks, idles the paused looper so posted work runs, then returns the next started
        // activity's intent, or null when the click started none.
        fun tap(v: View): Intent? { v.performClick(); Start.idle(); return shadowOf(main).nextStartedActivity }

        val money = menu.findViewById<View>(R.id.btnMoney)
        assertEquals(View.VISIBLE, money.visibility)
        assertEquals("https://pay.example/give", tap(money)!!.dataString)

        // App entries are found by their AppInfo tag; their order follows the Apps array.
        val items = Tap.all<View>(menuFragment.binding.menuHeaderLayout).filter { it.tag is AppInfo }
        assertEquals(listOf("诗歌本", "圣经地图"), items.map { (it.tag as AppInfo).name })
        assertEquals(hymns, tap(items[0])!!.component)
        // Null here because the missing app starts nothing and shows an offer dialog built from
        // its name and desc.
        assertEquals(null, tap(items[1]))
        val offer = main.messageDialogs().single()
        assertEquals("您尚未安装《圣经地图》,是否马上下载安装？\n简介：地图", offer.message)
        offer.press("下载")
        assertEquals("https://market.example/com.example.maps", shadowOf(main).nextStartedActivity.dataString)

        // the sleep timer: a word is refused, 0 minutes closes the program at once
        tap(menu.findViewById(R.id.btnClock))
        val timer = main.dialogs<InputDialog>().single()
        val minutes = timer.requireView().findViewById<EditText>(R.id.edtMinute)
        // Text that is not a number is refused with a toast and the activity stays open; 0
        // finishes it, which is polled for.
        minutes.setText("半小时")
        timer.press("确定")
        assertEquals("输入有误.", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        minutes.setText("0")
        timer.press("确定")
        StandInServer.waitUntil { main.isFinishing }
    }
}
