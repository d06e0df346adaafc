package com.cz.bible2.ui

import android.widget.Button
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui.dialogs.AlertMessageDialog
import com.cz.bible2.Start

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
    requireView().tree().filterIsInstance<Button>().first { it.text == label }.performClick()
}

/** This view and every view under it. */
fun View.tree(): Sequence<View> = sequenceOf(this) +
    ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())
