package app.ui.login

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.cz.bible2.Start
import com.cz.bible2.Tap
import com.cz.bible2.ui.MainActivity

/** The view of the dialog fragment last shown under this tag. */
internal fun MainActivity.dialog(tag: String): View {
    Start.idle()
    return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
}

/** Taps the button with this text. */
internal fun View.press(text: String) = Tap.all<Button>(this).first { it.text == text }.performClick()

/** Fills the edit fields, in their order. */
internal fun View.type(vararg texts: String) = Tap.all<EditText>(this).zip(texts).forEach { (e, t) -> e.setText(t) }

/** Runs the looper until the latest toast says text. */
internal fun toast(text: String) = login.StandInServer.waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == text }
