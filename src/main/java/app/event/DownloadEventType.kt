package app.event

/**
 * Used as DownloadEvent.type to separate state changes from progress updates.
 */
enum class DownloadEventType {
    StateChanged,//下载状态发生变化
    DownloadProgress//下载进度发生变化
}
