/*
 * Immutable score record whose defaults allow building it with no arguments.
 */
package com.cz.bible2.model.entity

data class QAScore (	 
	val score: Int = 0, 
    val time: Int = 0, 
    val name: String = "", 
    val no: Int = 0, 
    val qId: Int = 0, 
    val loginName: String = "" 
	)
