package app.event

/**
 * 文件传输服务的通知，action 为 "Send"、"Ignored" 或 "Received"。
 */
data class TransferEvent(val action: String, val fileName: String?, val path: String)
