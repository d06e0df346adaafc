/*
 * Tracks a download server and its measured speeds. Each speed assignment lands in a five-slot
 * ring whose mean is avgSpeed; equality and hashing use only url, group and type.
 */
package com.cz.bible2.model.entity

import app.util2.OnlineConfig

data class DownloadHost(
    val url: String = "",
    var group: Int = 0,
    var type: Int = 0
) {
    // 服务器连接ping的时间
    var pingTime: Long = 0

    // 响应时间
    var responseTime = 99L

    private val defaultSpeed: Double = OnlineConfig.getConfig("Speed", "200").toDouble()
    private var index = 0

    // Last five measured speeds, used as a ring buffer
    private val speeds = DoubleArray(5) { defaultSpeed }
    var speed: Double = defaultSpeed
        set(value) {
            // The pre-increment means the first write fills slot 1, not slot 0.
            speeds[++index % speeds.size] = value
            field = value
        }

    val avgSpeed: Double
        get() {
            var result = 0.0
            var i = 0
            while(i < speeds.size) {
                result += speeds[i]
                i++
            }
            return result / speeds.size
        }
}
