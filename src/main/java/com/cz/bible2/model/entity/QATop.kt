/*
 * Holds a name, a score kept as text, and a time.
 */
package com.cz.bible2.model.entity

data class QATop(val name: String, val score: String, val time: Int){
	/**
	 * Declared in the body, so equals, hashCode and copy ignore it.
	 */
	var no = ""
}
