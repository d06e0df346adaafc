/*
 * Pairs a DownloadEventType with counts, speed and message text, and a working flag that is true
 * by default.
 */
package app.event

data class DownloadEvent(val type: DownloadEventType, val index: Int = 0, val total: Int = 0, val speed: String = "", val message: String = "", val isWorking: Boolean = true)
