/*
 * Holds a reading plan's metadata and per-day details, mixing Gson-mapped fields with local state.
 * A plan counts as local when dbName is non-empty, and that flag drives both the update check and
 * the public check.
 */
package com.cz.bible2.model.entity

import com.google.gson.annotations.SerializedName
import java.util.Vector

class Plan {
    @SerializedName("id")
    var id = ""

    @SerializedName("name")
    var name = ""

    @SerializedName("description")
    var description = ""

    @SerializedName("remark")
    var remark = ""

    @SerializedName("days")
    var days = 0

    /**
     * Gson writes this field straight from the "isPublic" key. Callers read it through isPublic(),
     * which also returns true for any local plan.
     */
    @SerializedName("isPublic")
    private var isPublic = false

    @SerializedName("isDeleted")
    var isDeleted = false

    @SerializedName("timestamp")
    var timestamp = 0//时间戳

    var hasExtraData = false//是否有额外附加数据

    var isLoaded = false//是否已加载了计划详细内容

    var startTime: String = ""//开始时间

    var startDay: Int = 1//从计划的第几天开始

    var currentVersion = 0//本地计划当前版本号

    @SerializedName("onlineVersion")
    var onlineVersion = 0//线上计划最新版本号

    var serverTimestamp = 0//服务器时间戳

    var localTimestamp = 0//本地计划上传更新时间

    var dbName: String? =null//数据库名称


    /**
     * Vector synchronizes each single call, but not a sequence of calls such as a check followed
     * by an add.
     */
    var details: MutableList<PlanDetail> = Vector()//计划详情

    fun hasUpdate(): Boolean {
        // For example, a local plan with currentVersion 2 and onlineVersion 3 has an update. A
        // plan whose dbName is null or empty never has one, whatever its versions.
        return isLocal && currentVersion < onlineVersion//当前版本小于最新版本，则有更新
    }

    val isLocal: Boolean
        /**
         * 判断是否为本地计划，即有数据库名称的计划
         */
        get() = dbName != null && dbName!!.isNotEmpty()

    /**
     * 判断是否为公开计划，即本地的计划都是公开计划，否则属性值就是isPublic的值
     */
    fun isPublic(): Boolean {
        return this.isPublic || this.isLocal
    }

    /**
     * 设置计划是否公开
     * @param public
     */
    fun setPublic(`public`: Boolean) {
        isPublic = `public`
    }
}
