/*
 * Reads cross-reference data from a named SQLite-style database through DatabaseHelper and
 * SqlHelper. loadReference fills a CrossReference from the metadata name/value table and records
 * the database name on it. loadReferenceItems then uses that recorded name to fetch one chapter's
 * reference rows, decrypting the reference text when the metadata marked the data as encrypted. So
 * loadReference must succeed on an object before loadReferenceItems can return anything.
 */
package app.sync

import app.util2.CryptoUtil
import app.util2.ErrorLogger
import app.database.DatabaseHelper
import app.util.AppLog
import com.cz.bible2.App
import com.cz.bible2.model.entity.CrossReference
import java.util.Locale
import java.util.Vector
import database.SqlHelper

class CrossReferenceLoader : SafeApiCall() {
    private val tableName = "CrossReferences"
    private val metadataTable = "metadata"

    /**
     * Returns true only when both tables exist and every metadata row was read without an
     * exception; fields set before a failure stay set on crossReference.
     */
    fun loadReference(crossReference: CrossReference, dbName: String): Boolean {
        var success = false
        try {
            val db = DatabaseHelper.getInstance(dbName)
            db.use {
                    // return@use leaves only the lambda, so a missing table skips dbName
                    // assignment and success stays false.
                    if (!db.hasTable(tableName)) return@use
                    if (!db.hasTable(metadataTable)) return@use
                    // Metadata rows are name/value pairs describing the cross reference
                    SqlHelper.select(this, metadataTable, "name", "value")
                            .exec {
                                while (moveToNext()) {
                                    val key = getString(0)
                                    val value = getString(1)
                                    // Keys match case-insensitively, so "Date" and "DATE" both
                                    // reach the "date" branch; unknown keys are ignored and a
                                    // repeated key keeps its last value.
                                    val lowerKey = key.lowercase(Locale.getDefault())
                                    when (lowerKey) {
                                        "id" -> {
                                            crossReference.id = value
                                        }
                                        "name" -> {
                                            crossReference.name = value
                                        }
                                        "description" -> {
                                            crossReference.description = value
                                        }
                                        "date" -> {
                                            // A non-numeric value throws NumberFormatException,
                                            // which the outer catch logs, making the call return
                                            // false.
                                            crossReference.currentVersion = value.toInt()
                                        }
                                        "lang" -> {
                                            crossReference.lang = value
                                        }
                                        "lang_code" -> {
                                            crossReference.langCode = value
                                        }
                                        "targetbible" -> {
                                            crossReference.targetBibleId = value
                                        }
                                        "position" -> {
                                            // Only "after" in any letter case sets true; any other
                                            // value, including an empty one, sets false.
                                            crossReference.isAfterKey = value.equals("after", true)
                                        }
                                        "author" -> {
                                            crossReference.author = value
                                        }
                                        "algorithm" -> {
                                            crossReference.algorithm = value.toInt()
                                        }
                                        "encrypt" -> {
                                            // The row's value is never read, so the mere presence
                                            // of an "encrypt" key turns decryption on.
                                            crossReference.isEncrypted = true
                                        }
                                    }
                                }
                            }
                    // Set last so dbName is present only after metadata loaded fully, which
                    // loadReferenceItems relies on.
                    crossReference.dbName = dbName
                    success = true
                }
        } catch (e: Exception) {
            ErrorLogger.log(e, StringBuilder("load reference:"), AppLog)
        }
        return success
    }

    /**
     * Unlike loadReference, nothing here catches exceptions, so query or decryption failures reach
     * the caller.
     */
    fun loadReferenceItems(crossReference: CrossReference, bookId: Int, chapterId: Int): List<CrossReference.ReferenceItem> {
                val list: MutableList<CrossReference.ReferenceItem> = Vector()
        val key = crossReference.dbName
        // An object never loaded successfully has no dbName and yields an empty list instead of a
        // query.
        if (key.isNullOrEmpty()) return list
        val db = DatabaseHelper.getInstance(key)
        db.use {
                    // The getInt/getString indexes below follow this column order: b=0, c=1, bv=2,
                    // ev=3, txt=4, cr=5, key=6.
                    SqlHelper.select(this, tableName, "b", "c", "bv", "ev", "txt", "cr", "key")
                            .whereSimple("b=$bookId and c=$chapterId")
                            .exec {
                                while (moveToNext()) {
                                    val item = CrossReference.ReferenceItem()
                                    item.bookId = getInt(0)
                                    item.chapterId = getInt(1)
                                    item.beginVerseId = getInt(2)
                                    item.endVerseId = getInt(3)
                                    item.text = getString(4)
                                    var cr = getString(5)
                                    // Only the cr column is decrypted; txt and key are stored as
                                    // read. For example, algorithm 1 uses decryptAes, while 0 or 2
                                    // fall to decryptDesString.
                                    if (crossReference.isEncrypted) {
                                        val util = CryptoUtil(App.context)
                                        // Algorithm 1 selects the newer cipher, anything else the legacy one
                                        cr = if (crossReference.algorithm == 1) {
                                            util.decryptAes(cr)
                                        } else {
                                            util.decryptDesString(cr)
                                        }
                                    }
                                    item.reference = cr
                                    val k = getString(6)
                                    item.key = k
                                    list.add(item)
                                }
                            }
                }
                    // Rows come back in whatever order the query returns them, with no sorting
                    // here.
                    return list
                }
}
