/*
 * Event naming a select action and the book, chapter and verse it applies to.
 */
package app.event

/**
 * 经文选中/显示的通知，ScriptureView 只处理本章的事件。
 */
data class SelectEvent(val type: SelectAction, val bookId: Int, val chapterId: Int, val verseId: Int)

enum class SelectAction { Select, Unselect, Show, ClearSelect, Click }
