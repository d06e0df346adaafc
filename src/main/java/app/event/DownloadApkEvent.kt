/*
 * Holds a title with progress and total counts, both zero unless supplied.
 */
package app.event

data class DownloadApkEvent(val title: String, val progress: Int = 0, val total: Int = 0)
