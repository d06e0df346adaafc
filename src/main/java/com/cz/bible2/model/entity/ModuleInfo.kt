/*
 * Describes one downloadable module and works out, from the first character of its id, which kind
 * it is: B, C, E, D or P, each backed by its own repository. The button-label and update checks
 * look up the matching repository entry, keep it only if it is stored locally, and compare this
 * module's versionCode with that entry's currentVersion. The other methods map the same prefix to
 * a display type, a destination folder or a database name. Every method returns an empty or
 * negative result when the id is empty.
 */
package com.cz.bible2.model.entity

import android.text.TextUtils
import app.sync.BibleLoader
import app.sync.CommentManager
import app.sync.DictionaryRepository
import app.sync.PlanRepository
import app.sync.SpiritualRepository
import com.cz.bible2.App
import java.io.File
import java.util.Locale

/**
 * versionCode is the version on offer, and it is compared only against the installed entry's
 * currentVersion.
 */
data class ModuleInfo(var id:String,var name:String, var displayName:String,var description:String,var size:String,var versionCode:Int,
                      var extendInfo:String,var remark:String) {

    /**
     * Uppercasing the prefix lets ids such as "b01" map like "B01". The empty check must come
     * first, because substring(0, 1) throws on an empty id.
     */
    fun getType():String{
        if (TextUtils.isEmpty(id)){
            return ""
        }
        val type = id?.substring(0, 1)?.uppercase()
        return when (type) {
            "B" -> "译本"
            "C" -> "注解"
            "E" -> "辞典"
            "D" -> "灵修"
            "P" -> "计划"
            else -> ""
        }
    }


    // 按钮文字
    fun getButtonText():String{
        if (TextUtils.isEmpty(id)){
            return ""
        }
        val type = id?.substring(0, 1)?.uppercase()
        when (type) {
            "B" -> {
                // takeIf drops entries the loader knows about but that are not stored locally, so
                // such a module still shows the download label.
                val bibleInfo = BibleLoader.findBibleById(id)?.takeIf { it.isLocal() }
                if (bibleInfo==null){
                    return "下载"
                }else{
                    // The comparison is strict. For example, versionCode 3 against currentVersion
                    // 2 gives the update label, while 3 against 3 falls through to the downloaded
                    // label.
                    if (versionCode>bibleInfo.currentVersion){
                        return "更新"
                    }
                }
            }
            "C" -> {
                val comment = CommentManager.findCommentById(id)?.takeIf { it.isLocal }
                if (comment==null){
                    return "下载"
                }else{
                    if (versionCode>comment.currentVersion){
                        return "更新"
                    }
                }
            }
            "E" -> {
                val dictionary = DictionaryRepository.findById(id)?.takeIf { it.isLocal }
                if (dictionary==null){
                    return "下载"
                }else{
                    if (versionCode>dictionary.currentVersion){
                        return "更新"
                    }
                }
            }
            "D" -> {
                val spiritual = SpiritualRepository.findById(id)?.takeIf { it.isLocal }
                if (spiritual==null){
                    return "下载"
                }else{
                    if (versionCode>spiritual.currentVersion){
                        return "更新"
                    }
                }
            }
            "P" -> {
                val plan = PlanRepository.findPlanById(id)?.takeIf { it.isLocal }
                if (plan==null){
                    return "下载"
                }else{
                    if (versionCode>plan.currentVersion){
                        return "更新"
                    }
                }
            }
            else -> return "已下载"
        }
        // Reached when a local copy exists and is not older than versionCode. An unknown prefix
        // also ends with the downloaded label rather than an empty one.
        return "已下载"
    }

    // 是否有更新
    fun hasUpdate():Boolean{
        // Uses the same lookups as getButtonText, but a missing local copy counts as no update. It
        // returns true only when a local copy exists and versionCode is strictly greater than its
        // currentVersion.
        if (TextUtils.isEmpty(id)){
            return false
        }
        val type = id.substring(0, 1).uppercase(Locale.getDefault())
        when (type) {
            "B" -> {
                val bibleInfo = BibleLoader.findBibleById(id)?.takeIf { it.isLocal() }
                if (bibleInfo!=null){
                    if (versionCode>bibleInfo.currentVersion){
                        return true
                    }
                }
            }
            "C" -> {
                val comment = CommentManager.findCommentById(id)?.takeIf { it.isLocal }
                if (comment!=null){
                    if (versionCode>comment.currentVersion){
                        return true
                    }
                }
            }
            "E" -> {
                val dictionary = DictionaryRepository.findById(id)?.takeIf { it.isLocal }
                if (dictionary!=null){
                    if (versionCode>dictionary.currentVersion){
                        return true
                    }
                }
            }
            "D" -> {
                val spiritual = SpiritualRepository.findById(id)?.takeIf { it.isLocal }
                if (spiritual!=null){
                    if (versionCode>spiritual.currentVersion){
                        return true
                    }
                }
            }
            "P" -> {
                val plan = PlanRepository.findPlanById(id)?.takeIf { it.isLocal }
                // Returning false here gives the same result as the other branches, which fall
                // through to the final false.
                if (plan==null){
                    return false
                }else{
                    if (versionCode>plan.currentVersion){
                        return true
                    }
                }
            }
            else -> return false
        }
        return false
    }


    // 下载目标目录
    fun getDestDir():String{
        // Each kind gets its own folder under App.sharePicturePath, joined with File.separator. An
        // empty id or unknown prefix yields "", not a path.
        if (TextUtils.isEmpty(id)){
            return ""
        }
        val type = id?.substring(0, 1)?.uppercase()
        when (type) {
            "B" -> return App.sharePicturePath + File.separator + "bibles"
            "C" -> return App.sharePicturePath + File.separator + "cj"
            "E" -> return App.sharePicturePath + File.separator + "cd"
            "D" -> return App.sharePicturePath + File.separator + "lx"
            "P" -> return App.sharePicturePath + File.separator + "plans"
            else -> return ""
        }
    }

    /**
     * Unlike the update checks, this does not filter by isLocal, so it returns dbName for any
     * entry the repository finds. It returns null for an empty id, an unknown prefix or no
     * matching entry.
     */
    fun getDbName():String?{
        if (TextUtils.isEmpty(id)){
            return null
        }
        val type = id.substring(0, 1).uppercase(Locale.getDefault())
        when (type) {
            "B" -> return BibleLoader.findBibleById(id)?.dbName
            "C" -> return CommentManager.findCommentById(id)?.dbName
            "E" -> return DictionaryRepository.findById(id)?.dbName
            "D" -> return SpiritualRepository.findById(id)?.dbName
            "P" -> return PlanRepository.findPlanById(id)?.dbName
            else -> return null
        }
    }
}
