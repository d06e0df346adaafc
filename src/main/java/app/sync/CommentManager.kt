/*
 * Reads commentary SQLite databases and turns them into HTML for one chapter. Callers set a
 * database name through openComment or loadComment, which copies the metadata table into a
 * Comment. buildCommentHtml then reloads that metadata, reads the verse rows, decrypts them when
 * needed, and writes any referenced image blobs into a cache folder. The companion object holds a
 * shared list of loaded comments and a history id, read and written through a Preference delegate,
 * used to pick a default comment.
 */
package app.sync

import android.os.Environment
import android.text.TextUtils
import app.database.DatabaseHelper
import app.preference.Preference
import app.util.AppLog
import app.util.FileUtils
import app.util2.CryptoUtil
import app.util2.ErrorLogger
import com.cz.bible2.App
import com.cz.bible2.model.entity.Comment
import java.io.File
import java.util.Locale
import java.util.Vector
import database.SqlHelper
import org.greenrobot.eventbus.EventBus

class CommentManager : SafeApiCall() {
    
    /**
     * Despite its name, this is the table that holds the verse-range rows with book, chapter,
     * fromverse, toverse and data columns.
     */
    private val commentaryDir="commentary"
    private val metadataTable="metadata"
    private val imagesTable="Images"
    
    companion object {
        private val historyCommentIdPref=Preference("HistoryCommentId","")
        var historyCommentId:String by historyCommentIdPref
        var comments:MutableList<Comment> = Vector()
        
        fun getHistoryComment():Comment?{
            // Falls back in order: the comment whose id matches the stored history id, then the
            // first entry in the list, then null when the list is empty.
            return findCommentById(historyCommentId)?:if(comments.size>0)comments[0] else null
        }
        
        fun findCommentById(id:String):Comment?{
            for(comment in comments){
                if(comment.id==id){
                    return comment
                }
            }
            return null
        }
        
        fun findCommentByDbName(path:String):Comment?{
            for(comment in comments){
                if(path==comment.dbName){
                    return comment
                }
            }
            return null
        }
        
        private val commentaryCodes=mapOf(
            "灵修版圣经注释" to "C1",
            "丁道尔圣经注释" to "C2",
            "每日研经丛书" to "C3",
            "二十一世纪圣经新译" to "C4",
            "串珠圣经注释" to "C5",
            "新旧约辅读" to "C6",
            "丰盛生命研读本" to "C7",
            "马唐纳注释" to "C8",
            "基督徒文摘解经系列" to "C9",
            "拾穗" to "C10",
            "例证" to "C11",
            "新约书信读经讲义" to "C13",
            "圣经各卷要义" to "C15",
            "信望爱注释" to "C16",
            "启导本圣经注释" to "C17",
            "圣经背景" to "C18",
            "纲目" to "C12",
            "精读本圣经注释" to "C14",
        )
        /**
         * Names found in the map get their fixed code. Any other name gets "C" put in front of it,
         * so a name "X" gives "CX".
         */
        fun getCommentaryCode(name:String):String{
            return if(commentaryCodes.containsKey(name))
                commentaryCodes[name]!! else "C$name"
        }
    }
    
    
    fun buildCommentHtml(comment:Comment,bookId:Int,chapterId:Int):String
    {
        // Reloads metadata first so that isEncrypted, algorithm and hasImages are set before the
        // query chooses its columns and decrypts rows.
        loadComment(comment)
        var html=""
        val sb = StringBuilder()
        try{
            var imageList=""
            val dbHelper = DatabaseHelper.getInstance(comment.dbName!!)
            dbHelper.use {
                (if(comment.hasImages) SqlHelper.select(this, commentaryDir,
                    "fromverse","toverse","data","Images")
                else SqlHelper.select(this, commentaryDir,
                    "fromverse","toverse","data"))
                    .whereArgs("book=$bookId and chapter=$chapterId")
                    .orderBy("fromverse")
                    .exec {
                        while(moveToNext()){
                            val fromVerse= getInt(0)
                            val toVerse= getInt(1)
                            var data= getString(2)
                            // An algorithm value of 1 selects AES. Any other value, including the
                            // default, selects DES.
                            if(comment.isEncrypted){
                                val cu=CryptoUtil(App.appInstance)
                                data=if(comment.algorithm==1)cu.decryptAes(data)
                                else cu.decryptDesString(data)
                            }
                            // A row with fromverse 0 is added as-is, with no heading. For example,
                            // fromverse 3 and toverse 5 produce a "3-5" heading, and the data is
                            // wrapped in a paragraph.
                            if(fromVerse!=0){
                                sb.append(
                                    "<p><h3>%d-%d节</h3>".format(fromVerse,toVerse))
                                sb.append(data)
                                sb.append("</p>")
                            }else {
                                sb.append(data)
                            }
                            if(comment.hasImages){
                                val images= getString(3)
                                imageList += images
                            }
                        }
                    }
            }
            html=sb.toString()
            if(imageList.isNotEmpty()){
                val imageDir=getImageDir(comment)
                var f= File(imageDir)
                if(!f.exists()){
                    f.mkdirs()
                }
                // The collected Images values are split on ";", and empty pieces are dropped. Each
                // remaining name becomes a quoted item in one IN list, so all blobs are fetched in
                // a single query.
                val names=imageList.split(";").toTypedArray()
                var fns=""
                for (s in names){
                    if(!TextUtils.isEmpty(s)){
                        // quotes are doubled so the name stays a single SQL literal
                        fns+="'%s',".format(s.replace("'","''"))
                    }
                }
                fns=fns.substring(0,fns.length-1)
                dbHelper.use {
                    SqlHelper.select(this, imagesTable,
                        "FileName","Data")
                        .whereArgs("FileName in ($fns)")
                        .exec {
                            while (moveToNext()){
                                val filename=getString(0)
                                val fullName=imageDir+File.separator+filename
                                // Canonical paths resolve ".." segments. A filename such as "../x"
                                // therefore resolves outside both folders, and that row is skipped
                                // without being written.
                                if(!isInDir(f,fullName)
                                    ||!isInDir(File(getImageRoot()),fullName)){
                                    continue
                                }
                                val bmpBlob=getBlob(1)
                                FileUtils.saveBytes(bmpBlob,fullName)
                                val fileKey="src=\"%s\"".format(filename)
                                val fileKey2="src=\"file://%s\""
                                    .format(fullName)
                                html=html.replace(fileKey,fileKey2)
                            }
                        }
                }
            }
        }catch (ex:Exception){
            AppLog.errorWithException("get comment:",ex)
        }
        if(TextUtils.isEmpty(html)){
            html="本章没有内容"
        }
        return "<div class='comment'>%s</div>".format(html)
    }
    
    /**
     * Returns the image root plus "cj" and the comment's name, so each commentary gets its own
     * subfolder.
     */
    fun getImageDir(comment:Comment):String{
        var folder:String=getImageRoot()
        folder+=File.separator+"cj"+File.separator+comment.name
        return folder
    }
    
    private fun getImageRoot():String{
        // Uses the external cache when external storage is mounted and the internal cache
        // otherwise. Either way the path ends in "/images".
        return if (Environment.MEDIA_MOUNTED ==
            Environment.getExternalStorageState()) {
            App.appInstance.externalCacheDir!!.absolutePath+"/images"
        } else {
            App.appInstance.cacheDir.absolutePath+"/images"
        }
    }
    
    private fun isInDir(dir:File,path:String):Boolean{
        // Adding the separator stops a sibling such as "/images2" from matching the prefix
        // "/images".
        val base=dir.canonicalPath+File.separator
        return File(path).canonicalPath.startsWith(base)
    }
    
    /**
     * Returns true only when the database name is set, both the commentary and metadata tables
     * exist, and the whole metadata read finishes without an exception.
     */
    fun loadComment(comment:Comment):Boolean{
        var success=false
        val dbName=comment.dbName
        if(dbName.isNullOrEmpty()) return false
        val dbHelper = DatabaseHelper.getInstance(comment.dbName!!)
        try{
            dbHelper.use {
                if (dbHelper.hasTable(commentaryDir)
                            && dbHelper.hasTable(metadataTable))
                {
                    val ci=SqlHelper.select(this, metadataTable,
                        "name","value")
                    ci.exec{
                        while (moveToNext()){
                            val key=getString(0)
                            val value=getString(1)
                            // Keys are matched in lower case, and keys not listed here are
                            // ignored. If the "encrypt" key is present at all, the comment is
                            // marked encrypted, whatever its value.
                            when(key.lowercase(Locale.getDefault())){
                                "encrypt"->{
                                    comment.isEncrypted=true
                                }
                                "name"->{
                                    comment.name=value
                                }
                                "author"->{
                                    comment.author=value
                                }
                                "id"->{
                                    comment.id=value
                                }
                                "lang"->{
                                    comment.lang=value
                                }
                                "lang_code"->{
                                    comment.langCode=value
                                }
                                "algorithm"->{
                                    // A value that is not a number throws here. The catch below
                                    // then leaves success false, although fields set by earlier
                                    // rows stay set on the comment.
                                    comment.algorithm=value.toInt()
                                }
                                "description"->{
                                    comment.description=value
                                }
                                "date"->{
                                    val currentVersion=value.toInt()
                                    comment.currentVersion = currentVersion
                                }
                            }
                        }
                    }
                    // Images are considered present when the commentary table has a column named
                    // "Images". That column is the fourth one selected in buildCommentHtml.
                    comment.hasImages = (dbHelper.hasColumn(
                        commentaryDir,imagesTable))
                    // If the metadata gives no id, the id is derived from the name using
                    // getCommentaryCode.
                    if(comment.id.isEmpty()){
                        comment.id= getCommentaryCode(comment.name)
                    }
                    comment.isLoaded=true
                    success=true
                }
            }
        }catch (ex:Exception){
            ErrorLogger.log(ex,StringBuilder("load comment:"),AppLog)
        }
        return success
    }
    
    fun openComment(comment:Comment,dbName:String):Boolean{
        // The name must be assigned first, because loadComment reads comment.dbName and returns
        // false when it is null or empty.
        comment.dbName=dbName
        return loadComment(comment)
    }
    
}
