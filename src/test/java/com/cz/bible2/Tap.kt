package com.cz.bible2

import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Taps of the job tests on lists and popups, as a finger would make them. */
object Tap {
    /** Row i of a list: the row's own click listener where the adapter sets one, else the list's item click. */
    fun row(list: AbsListView, i: Int) {
        val row = rowView(list, i)
        if (row.hasOnClickListeners()) row.performClick() else list.performItemClick(row, i, list.adapter.getItemId(i))
        Start.idle()
    }

    /** Row i as the list shows it, or as its adapter makes it when the list has not laid it out. */
    fun rowView(list: AbsListView, i: Int): View {
        if (list.isShown && i !in list.firstVisiblePosition..list.lastVisiblePosition) {
            // scrolled to, as a finger would
            list.setSelection(i)
            Start.idle()
        }
        return list.getChildAt(i - list.firstVisiblePosition)?.takeIf { i >= list.firstVisiblePosition } ?: list.adapter.getView(i, null, list)
    }

    /** The first row of a list whose item matches. */
    fun row(list: AbsListView, match: (Any?) -> Boolean) =
        row(list, (0 until list.adapter.count).first { match(list.adapter.getItem(it)) })

    /** The views of a class inside a view, in layout order. */
    inline fun <reified T : View> all(view: View): List<T> = all(view, T::class.java)

    fun <T : View> all(view: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it), type) } else emptyList()

    /** The button (or else any text view) showing this text inside a view. */
    fun button(view: View, text: String) = all<android.widget.TextView>(view).filter { it.text.toString() == text }
        .let { shown -> shown.firstOrNull { it.hasOnClickListeners() } ?: shown.first() }

    /** A tap on the text: on the view itself or the nearest one around it that takes taps. */
    fun text(view: View, text: String) {
        var v: View? = button(view, text)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        Start.idle()
    }

    /** The lists of the popup shown last. */
    fun popupLists(): List<ListView> = all(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
}
