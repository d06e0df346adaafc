package com.cz.bible2.ui

import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.ui.dialogs.AlertMessageDialog
import androidx.core.view.children
import com.cz.bible2.Start

/** The AlertMessageDialogs open on this activity, oldest first. */
fun FragmentActivity.messageDialogs(): List<AlertMessageDialog> {
    Start.idle()
    return supportFragmentManager.fragments.filterIsInstance<AlertMessageDialog>().filter { it.isAdded }
}

val AlertMessageDialog.title get() = binding.tvTitle.text.toString()
val AlertMessageDialog.message get() = binding.tvMessage.text.toString()

/** Presses the dialog's button that reads label. */
fun AlertMessageDialog.press(label: String) {
    binding.buttonsLayout.children.filterIsInstance<Button>().first { it.text == label }.performClick()
    Start.idle()
}
