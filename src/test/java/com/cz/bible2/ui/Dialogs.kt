package com.cz.bible2.ui

import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui.dialogs.AlertMessageDialog
import com.cz.bible2.Start
import com.cz.bible2.Tap

/** The dialogs of this kind open on this activity, oldest first. */
inline fun <reified T : DialogFragment> FragmentActivity.dialogs(): List<T> {
    Start.idle()
    return supportFragmentManager.fragments.filterIsInstance<T>().filter { it.isAdded }
}

fun FragmentActivity.messageDialogs() = dialogs<AlertMessageDialog>()

val AlertMessageDialog.title get() = binding.tvTitle.text.toString()
val AlertMessageDialog.message get() = binding.tvMessage.text.toString()

/** Presses the dialog's button that reads label (the looper does not run: what the press posts waits). */
fun DialogFragment.press(label: String) {
    Tap.all<Button>(requireView()).first { it.text == label }.performClick()
}
