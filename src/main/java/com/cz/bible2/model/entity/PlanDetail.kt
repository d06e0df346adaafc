/*
 * Holds one reading entry of a plan, a day plus a book, chapter and optional verse, filled from a
 * cursor row by load. Changing isFinished through its setter launches an IO coroutine that asks
 * the repository to update the owning plan's state for that day, but only while changeState is
 * true. initFinished turns saving off around the assignment so stored state can be restored
 * without writing it back.
 */
package com.cz.bible2.model.entity

import com.google.gson.annotations.SerializedName

import android.database.Cursor
import android.text.TextUtils


import app.util.AppLog

import app.util2.ErrorLogger

import app.sync.PlanRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PlanDetail {

    @SerializedName("id")
    var id = 0

    @SerializedName("day")
    var day = 0

    var bookId = 0

    var chapterId = 0

    var verse = ""

    /**
     * Stays -1 until load reads column 5.
     */
    var orderNumber = -1

    private val planRepository = PlanRepository()

    val string: String
        get() {
            // bookId is 1-based and must lie within Book.all, or indexing throws; e.g. bookId 1,
            // chapterId 3, verse "16" gives the first book's name plus " 3:16".
            var s = Book.all[bookId - 1].name + " " + chapterId
            if (!TextUtils.isEmpty(verse)) {
                s += ":$verse"
            }
            return s
        }

    val planId: String
        get() = plan?.id ?: ""

    var plan: Plan? = null

    var isFinished = false
        set(value) {
            // Assigning the current value again triggers neither a save nor the membership check.
            if (field != value) {
                field = value
                plan?.run {
                    if(changeState){
                        // The save runs on a background coroutine, so the setter returns before it
                        // finishes.
                        GlobalScope.launch(Dispatchers.IO) {
                            planRepository.updateState(this@run, day)
                        }
                    }
                    // This detail is expected to be one of its plan's details
                    if(!details.contains(this@PlanDetail)) {
                        AppLog.error("数据不对了")
                    }
                }
            }
        }

    // When false, a change of isFinished is not saved
    private var changeState = true

    // Sets the finished state without saving it
    fun initFinished(b: Boolean){
        // changeState must be reset to true afterwards, or later changes would no longer be saved.
        changeState = false
        isFinished = b
        changeState = true
    }

    fun load(plan: Plan, cursor: Cursor): Boolean {
        // The plan is attached before reading, so it stays set even when load fails.
        this.plan = plan
        try {
            // Columns are read by position: id, day, bookId, chapterId, verse, orderNumber.
            id = cursor.getInt(0)
            day = cursor.getInt(1)
            bookId = cursor.getInt(2)
            chapterId = cursor.getInt(3)
            verse = cursor.getString(4)
            orderNumber = cursor.getInt(5)
            return true
        } catch (e: Exception) {
            // Any failure is logged and yields false; fields read before the failure keep their
            // new values.
            ErrorLogger.log(e, StringBuilder("plan detail load : "), AppLog)
        }
        return false
    }
}
