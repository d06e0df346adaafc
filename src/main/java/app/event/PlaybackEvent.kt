/*
 * Event carrying reading state and text, split into state and text updates by its type.
 */
package app.event

/**
 * 朗读状态/文字变化，AudioService 据此更新通知栏。
 */
data class PlaybackEvent(val type: PlaybackEventType, val title: String, val text: String, val isPlaying: Boolean)

enum class PlaybackEventType { UpdateState, UpdateText }
