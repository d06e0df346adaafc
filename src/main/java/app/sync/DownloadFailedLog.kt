package app.sync

import app.util.AppLog

/**
 * Logs a failed plan download at verbose level with its message, file and database name.
 */
class DownloadFailedLog(
    private val file: String,
    private val dbName: String
) : (String) -> Unit {
    override fun invoke(message: String) {
        AppLog.verbose("plan checkDownload download failed $message $file $dbName")
    }

}
