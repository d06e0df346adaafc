/*
 * Keeps a user's marked verses in a local SQLite table and mirrors the rows that are not deleted
 * in a shared in-memory map keyed "bookId_chapterId_verseId". It syncs that set with a remote API.
 * Local edits write the row and the map first, then post to the server in batches of at most 500,
 * but only when the network is connected and loginName is non-empty. Deletions are soft
 * (IsDeleted=1) until the server accepts them, and then the rows are removed. An empty Tag marks
 * an entry not yet uploaded, and a metadata row "checktime" holds the newest server upload
 * timestamp seen, so each sync fetches only later changes.
 */
package app.sync

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.text.TextUtils
import api.ApiClient2
import app.database.DatabaseHelper
import app.event.NotifyAction
import app.event.NotifyEvent
import app.result.SyncResult
import app.util.AppLog
import app.util.DateUtils
import app.util.FileUtils
import app.util.NetworkUtils
import app.util2.AppSettings
import app.util2.ErrorLogger
import com.cz.bible2.App
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Goldenwords
import com.cz.bible2.model.entity.Verse
import java.io.File
import java.util.Date
import java.util.Vector
import org.json.JSONArray
import org.json.JSONObject
import database.SqlHelper

/**
 * The cache lives in the companion object, so every instance of this class reads and writes the
 * same map, while each database call reopens the file through getDatabase.
 */
class GoldenwordsManager:SafeApiCall(){
    val tableName = "Goldenwords"
    val metaTableName = "metadata"
    /**
     * On first use copies the bundled goldenwords.db asset into the share-picture folder, so later
     * calls open that copy and keep its edits instead of overwriting it.
     */
    fun getDatabase(): DatabaseHelper {
        val context = App.appInstance
        val file = "${App.sharePicturePath}${File.separator}goldenwords.db"
        if (!File(file).exists()) {
            FileUtils.copyAssetToFile(App.context, "goldenwords.db", file)
        }
        val db = DatabaseHelper.getInstance(file)
           return db
    }

    companion object CacheHolder {
        /**
         * Holds only rows with IsDeleted<>1, keyed like "1_3_16" for book 1, chapter 3, verse 16;
         * every lookup and edit in this class builds the same key format.
         */
        var cache:MutableMap<String,Goldenwords> = HashMap()
    }
    fun containsVerse(verse:Verse):Boolean{
        val key = String.format("%d_%d_%d",verse.bookId,verse.chapterId,verse.verseId)
        return cache.containsKey(key)
    }
    fun reloadCache(){
        cache.clear()
        // Falls back to the default Bible inside loadCacheFromBible when the saved translation
        // name finds nothing.
        val bibleInfo = BibleLoader.findBibleByName(AppSettings.GoldenwordsTrans)
        loadCacheFromBible(bibleInfo)
    }
    /**
     * Upper bound on entries per upload request; uploadGoldenwords and uploadDeleted split larger
     * lists and recurse on the remainder.
     */
    private val batchSize = 500
    /**
     * Fills the cache by joining the Goldenwords table with the Bible table of an attached
     * translation database, so each entry also gets its verse text. When bibleInfo is null, the
     * default Bible is used and its name is saved as the Goldenwords translation. Any exception is
     * logged, leaving the cache with whatever rows were read before the failure.
     */
    fun loadCacheFromBible(bibleInfo: BibleInfo?){

        var bible = bibleInfo
        try {
            if (bibleInfo == null) {
                bible = BibleLoader.findDefaultBible()
                AppSettings.GoldenwordsTrans = BibleLoader.currentBibleName
            }
            // The translation database is attached under the alias 'db' for the join and detached
            // after the cursor closes; both steps run inside the same execute block.
            getDatabase().execute{ db ->
                db.execSQL("ATTACH DATABASE ? AS 'db'", arrayOf(bible!!.dbName))

                // Rows whose verse is missing from the attached Bible drop out of the inner join,
                // so they never reach the cache.
                val cs = "select a.*,b.Scripture from Goldenwords a,db.Bible b where a.BookId=b.Book and a.ChapterId=b.Chapter and a.VerseId=b.Verse and a.IsDeleted<>1 order by BookId,ChapterId,VerseId"
                val c = db.rawQuery(cs,null)
                while (c.moveToNext()) {
                    val bookId = c.getInt(c.getColumnIndex("BookId"))
                    val chapterId = c.getInt(c.getColumnIndex("ChapterId"))
                    val verseId = c.getInt(c.getColumnIndex("VerseId"))
                    val key = String.format("%d_%d_%d",bookId,chapterId,verseId)
                    // For a key already cached, only the verse text is set through the cached
                    // entry's verse, and its stored fields are kept.
                    if(cache.containsKey(key)){
                        val goldenWords = cache[key]
                        val verse = goldenWords!!.toVerse()
                        verse.setContent(bible!!.name, c.getString(c.getColumnIndex("Scripture")))
                        continue
                    }
                    val goldenWords = Goldenwords()
                    goldenWords.bookId = bookId
                    goldenWords.chapterId = chapterId
                    goldenWords.verseId = verseId
                    goldenWords.groupIndex = c.getInt(c.getColumnIndex("GroupIndex"))

                    goldenWords.modifyTimestamp = c.getInt(c.getColumnIndex("ModifyTime"))
                    goldenWords.tag = c.getString(c.getColumnIndex("Tag"))
                    val verse = goldenWords.toVerse()
                    verse.setContent(bible!!.name, c.getString(c.getColumnIndex("Scripture")))
                    cache[key] = goldenWords
                }
                c.close()
                db.execSQL("DETACH DATABASE 'db'")
            }
        }catch (ex:Exception){
            AppLog.errorWithException("load goldenwords:",ex)
        }
        // Logged even after a failure, so the count shows how much was loaded.
        AppLog.verbose("goldenwords count:${cache.size}")
    }

    /**
     * Seeds the table from a bundled asset read as a JSON array of objects with "b", "c" and "v"
     * fields, all inside one transaction. Only keys missing from the cache are added, stamped with
     * the current time, and saved with an empty Tag. Returns false if parsing fails, but entries
     * saved before the failure stay, and they are still uploaded when online.
     */
    suspend fun loadDefault(context:Context):Boolean{
        val beginTimestamp = Date().time
        var result = true
        val json = FileUtils.readAssetText(context, "a.zip")
        val list = Vector<Goldenwords>()
        getDatabase().execute{ db ->
            SqlHelper.transaction(db){tx ->

            try {
                val array = JSONArray(json)
                for (i in 0 until array.length()) {
                    val node = array.get(i) as JSONObject
                    val goldenWords = Goldenwords()
                    goldenWords.bookId = node.getInt("b")
                    goldenWords.chapterId = node.getInt("c")
                    goldenWords.verseId = node.getInt("v")
                    goldenWords.modifyTimestamp = DateUtils.getCurrentTimestamp()
                    val key = String.format("%d_%d_%d", goldenWords.bookId, goldenWords.chapterId, goldenWords.verseId)
                    if (!cache.containsKey(key)) {
                        cache[key] = goldenWords
                        list.add(goldenWords)
                        // Each new entry goes through saveGoldenwords, which checks for an
                        // existing row, so a soft-deleted row for the same verse is revived rather
                        // than duplicated.
                        saveGoldenwords(goldenWords)
                    }
                }

            }catch (ex:Exception){
                result = false
                AppLog.errorWithException("load default goldenwords", ex)
            }
            }
        }
        AppLog.verbose("load default:${Date().time-beginTimestamp}")
        if(NetworkUtils.isConnected() && !TextUtils.isEmpty(App.loginName)){
            uploadGoldenwords(list)
        }
        return result
    }
    /**
     * Soft-deletes only verses present in the cache: sets IsDeleted=1, clears Tag, stamps
     * ModifyTime, removes the cache key, then uploads those entries when online. Verses not in the
     * cache are skipped and never uploaded.
     */
    suspend fun deleteVerses(verses:List<Verse>){
        val list = Vector<Goldenwords>()
        getDatabase().execute{ db ->
            verses.forEach { verse ->
                val key = String.format("%d_%d_%d", verse.bookId, verse.chapterId, verse.verseId)
                if(cache.containsKey(key)){
                    val words = cache[key]
                    words!!.modifyTimestamp = DateUtils.getCurrentTimestamp()
                    // The row stays until the server confirms the delete; uploadDeleted then
                    // removes it, and syncGoldenwords re-sends any IsDeleted=1 rows still present.
                    SqlHelper.update(db,tableName,"IsDeleted" to 1 ,"Tag" to "", "ModifyTime" to words.modifyTimestamp)
                            .whereSimple("BookId=${words.bookId} and ChapterId=${words.chapterId} and VerseId='${words.verseId}'").exec()
                    cache.remove(key)
                    list.add(words)
                }
            }
        }
        if(NetworkUtils.isConnected() && !TextUtils.isEmpty(App.loginName)){
            uploadDeleted(list)
        }
    }
    /**
     * Same soft delete as deleteVerses, but applied to every given entry whether or not it is
     * cached, and the given list itself is uploaded.
     */
    suspend fun deleteGoldenwords(gs:List<Goldenwords>){
        getDatabase().execute{ db ->
            gs.forEach { goldenWords ->
                val key = String.format("%d_%d_%d", goldenWords.bookId, goldenWords.chapterId, goldenWords.verseId)
                goldenWords.modifyTimestamp = DateUtils.getCurrentTimestamp()
                SqlHelper.update(db,tableName,"IsDeleted" to 1 ,"Tag" to "", "ModifyTime" to goldenWords.modifyTimestamp)
                        .whereSimple("BookId=${goldenWords.bookId} and ChapterId=${goldenWords.chapterId} and VerseId='${goldenWords.verseId}'").exec()
                cache.remove(key)
            }
        }
        if(NetworkUtils.isConnected() && !TextUtils.isEmpty(App.loginName)){
            uploadDeleted(gs)
        }
    }

    /**
     * Upsert keyed by BookId, ChapterId and VerseId: an existing row gets new GroupIndex,
     * ModifyTime and Tag, and IsDeleted is reset to 0; otherwise a row is inserted. Returns true
     * unless the database call throws, in which case the error is logged and false is returned.
     */
    fun saveGoldenwords(goldenWords: Goldenwords) :Boolean{
        var result = false
        getDatabase().execute{ db ->
            try {
                if(getDatabase().queryExists("select * from Goldenwords where BookId=" + goldenWords.bookId
                                + " and ChapterId=" + goldenWords.chapterId + " and VerseId=" + goldenWords.verseId)) {
                    SqlHelper.update(db, tableName,"GroupIndex" to goldenWords.groupIndex, "ModifyTime" to goldenWords.modifyTimestamp ,"Tag" to goldenWords.tag,"IsDeleted" to 0)
                            .whereSimple("BookId=" + goldenWords.bookId + " and ChapterId=" + goldenWords.chapterId + " and VerseId=" + goldenWords.verseId)
                            .exec()

                } else {
                    SqlHelper.insert(db, tableName,"BookId" to goldenWords.bookId, "ChapterId" to goldenWords.chapterId, "VerseId" to goldenWords.verseId, "GroupIndex" to goldenWords.groupIndex,"ModifyTime" to goldenWords.modifyTimestamp, "Tag" to goldenWords.tag, "IsDeleted" to 0)
                }
                result = true
            }catch (ex:Exception){
                AppLog.errorWithException("save goldenwords",ex)
            }
        }
       return result
    }
    /**
     * Does nothing offline or when not logged in. Otherwise it clears Tag on every row and sets
     * checktime to 0, so the following sync downloads all server changes from timestamp 0 and
     * re-uploads every cached entry. A database failure is logged, and the cache reset and sync
     * still run.
     */
    suspend fun resetGoldenwords(callback: ((Boolean)->Unit)?=null){
        if(NetworkUtils.isConnected() && !TextUtils.isEmpty(App.loginName)){
            try {
                getDatabase().execute{ db ->
                    SqlHelper.update(db, tableName,"tag" to "").exec()
                    SqlHelper.update(db, metaTableName, *arrayOf("value" to 0)).whereSimple("name='checktime'").exec()
                }
            }catch (ex:Exception){
                AppLog.errorWithException("reset goldenwords:",ex)
            }
            // mark every cached entry as not yet uploaded
            for((_,goldenwords) in cache){
                goldenwords.tag = ""
            }
            syncGoldenwords(callback)
        }
    }

    /**
     * Posts the first 500 entries, then recurses on the rest; 1200 entries become requests of 500,
     * 500 and 200. A failed request is only logged, and the remaining batches still go out.
     * Entries keep an empty Tag here, so they are sent again on the next sync until a download
     * tags them.
     */
    suspend fun uploadGoldenwords(gs:List<Goldenwords>){
        if(gs.isEmpty()){
            return
        }
        val list = Vector<Goldenwords>()
        val other = Vector<Goldenwords>()
        if(gs.size<=batchSize){
            gs.forEach { goldenWords ->
                list.add(goldenWords)
            }
            AppLog.verbose(String.format("upload goldenwords:%d",gs.size))
        }else{
            for(i in 0 until batchSize){
                list.add(gs[i])
            }
            for(i in batchSize until gs.size){
                other.add(gs[i])
            }
        }

        val resp = postAdded(App.loginName,list)
        if (resp is SyncResult.Failure) {
            AppLog.errorWithException("Add Goldenwords ",resp.exception)
        }
        if(other.size<=0){
            return
        }
        uploadGoldenwords(other)
    }
    /**
     * Same 500-entry batching as uploadGoldenwords, but a successful request hard-deletes that
     * batch's rows locally; a failed batch keeps its IsDeleted=1 rows for the next sync.
     */
    suspend fun uploadDeleted(gs:List<Goldenwords>){
        if(gs.isEmpty()){
            return
        }
        val list = Vector<Goldenwords>()
        val other = Vector<Goldenwords>()
        if(gs.size<= batchSize){
            gs.forEach { goldenWords ->
                list.add(goldenWords)
            }
            AppLog.verbose(String.format("upload delete goldenwords:%d",gs.size))
        }else{
            for(i in 0 until batchSize){
                list.add(gs[i])
            }
            for(i in batchSize until gs.size){
                other.add(gs[i])
            }
        }
        val resp = postDeleted(App.loginName,list)
        when (resp) {
            is SyncResult.Success -> {
                deleteRows(list)
            } is SyncResult.Failure -> {
            ErrorLogger.log(resp.exception, StringBuilder("Add Goldenwords Failed "), AppLog)
        }
        }
        if(other.size<=0){
            return
        }
        uploadDeleted(other)
    }
    /**
     * Adds or regroups verses in one transaction. A verse missing from the cache gets a new entry,
     * and a cached one is reused, so the same object stays in the map. Each entry gets the given
     * group, an empty Tag (pending upload) and the current time before being saved; all are
     * uploaded when online.
     */
    suspend fun addVerses(verses:List<Verse>, group:Int){
        val list = Vector<Goldenwords>()
        getDatabase().execute{ db ->
            SqlHelper.transaction(db){tx ->

            try {
                verses.forEach { verse ->
                    val key = String.format("%d_%d_%d", verse.bookId, verse.chapterId, verse.verseId)
                    var goldenWords: Goldenwords
                    if (!cache.containsKey(key)) {
                        goldenWords = Goldenwords()
                        goldenWords.bookId = verse.bookId
                        goldenWords.chapterId = verse.chapterId
                        goldenWords.verseId = verse.verseId
                        cache[key] = goldenWords
                    } else {
                        goldenWords = cache[key]!!
                    }
                    goldenWords.groupIndex = group
                    goldenWords.tag = ""
                    goldenWords.modifyTimestamp = DateUtils.getCurrentTimestamp()
                    saveGoldenwords(goldenWords)
                    list.add(goldenWords)
                }
            } catch (ex: Exception) {
                AppLog.errorWithException("addToMyGoldenwords", ex)
            }
            }
        }

        if(NetworkUtils.isConnected() && !TextUtils.isEmpty(App.loginName)){
            uploadGoldenwords(list)
        }

    }

    /**
     * Full sync, in this order: read local soft-deleted rows and checktime; upload those
     * deletions; download server changes since checktime and merge them; save the newest upload
     * timestamp; upload cache entries with an empty Tag; reload the cache if anything was
     * downloaded; post a refresh event; invoke the callback. It returns at once when offline or
     * not logged in, without calling the callback.
     */
    @JvmOverloads
    suspend fun syncGoldenwords(callback: ((Boolean)->Unit)?=null){
        if(!NetworkUtils.isConnected() || TextUtils.isEmpty(App.loginName)){
            return
        }
        val deletedList = Vector<Goldenwords>()
        // Stays 0 when no "checktime" row exists, which asks the server for all changes.
        var checktime = 0
        getDatabase().execute { db ->
            SqlHelper.select(db,tableName).whereSimple("IsDeleted=1").exec { val c = this
                while (c.moveToNext()){
                    val goldenWords = Goldenwords()
                    goldenWords.bookId = c.getInt(c.getColumnIndex("BookId"))
                    goldenWords.chapterId = c.getInt(c.getColumnIndex("ChapterId"))
                    goldenWords.verseId = c.getInt(c.getColumnIndex("VerseId"))
                    deletedList.add(goldenWords)
                }
            }
            SqlHelper.select(db,metaTableName,"name","value").exec { val c = this
                while (c.moveToNext()) {
                    val name = c.getString(0)
                    if (name == "checktime") {
                        checktime = c.getInt(1)
                        break
                    }
                }
            }
        }


        try {
            // Deletions go up before the download, so the server already has them when changes are
            // fetched.
            uploadDeleted(deletedList)
        }catch (ex:Exception){
            AppLog.errorWithException("upload delete goldenwords ",ex)
        }

        var maxTimestamp = 0
        // False only when fetchChanged returns a Failure; an exception thrown during download or
        // merge is logged and leaves it true.
        var downloaded = true
        try {
            val resp = fetchChanged(App.loginName,checktime)
            when(resp){
                is SyncResult.Success ->{
                    getDatabase().execute{ db ->
                        SqlHelper.transaction(db){tx ->
                        resp.data.forEach rt@{goldenWords ->
                            if(goldenWords.uploadTimestamp>maxTimestamp){
                                maxTimestamp = goldenWords.uploadTimestamp
                            }
                            // Looks up the cache only, so a soft-deleted local row counts as
                            // absent here and a remote entry for it is saved back as live.
                            val dbGoldenwords = findGoldenwords(goldenWords.bookId, goldenWords.chapterId, goldenWords.verseId)
                            val key = String.format("%d_%d_%d", goldenWords.bookId, goldenWords.chapterId, goldenWords.verseId)
                            if (dbGoldenwords == null) {
                                val newGoldenwords = Goldenwords()
                                newGoldenwords.bookId = goldenWords.bookId
                                newGoldenwords.chapterId = goldenWords.chapterId
                                newGoldenwords.verseId = goldenWords.verseId
                                // A remote deletion for a verse not held locally has nothing to
                                // apply and is skipped.
                                if (goldenWords.isDeleted){
                                    return@rt
                                }
                                cache[key] = newGoldenwords
                                AppLog.verbose("add goldenwords:$key")
                                newGoldenwords.groupIndex = goldenWords.groupIndex
                                newGoldenwords.modifyTimestamp = goldenWords.modifyTimestamp
                                // Setting Tag to the upload timestamp marks the entry as already
                                // on the server, so the final upload pass skips it.
                                newGoldenwords.tag = goldenWords.uploadTimestamp.toString()
                                saveGoldenwords(newGoldenwords)
                            } else if (goldenWords.modifyTimestamp >= dbGoldenwords.modifyTimestamp) {
                                if (goldenWords.isDeleted) {
                                    // Despite its name, isSaved deletes the row for this verse
                                    // outright, applying the remote deletion.
                                    isSaved(dbGoldenwords)
                                    cache.remove(key)
                                    AppLog.verbose("delete goldenwords:$key")
                                    return@rt
                                }else{
                                    dbGoldenwords.groupIndex = goldenWords.groupIndex
                                    dbGoldenwords.modifyTimestamp = goldenWords.modifyTimestamp
                                    dbGoldenwords.tag = goldenWords.uploadTimestamp.toString()
                                    saveGoldenwords(dbGoldenwords)
                                }
                            }
                        }
                            //save timestamp
                            if (maxTimestamp > 0) {
                                // checktime is updated when its metadata row exists and inserted
                                // otherwise, inside the same transaction as the merged rows.
                                val exist = getDatabase().queryExists("select * from metadata where name='checktime'")
                                if (exist) {
                                    SqlHelper.update(tx, metaTableName, "value" to maxTimestamp).whereSimple("name='checktime'").exec()
                                } else {
                                    SqlHelper.insert(tx, metaTableName, "name" to "checktime", "value" to maxTimestamp)
                                }
                            }
                        }

                    }
                }
                is SyncResult.Failure ->{
                    downloaded = false
                }
            }

        }catch (ex:Exception){
            AppLog.errorWithException("download goldenwords ",ex)
        }
        try {
            //upload local goldenwords
            deletedList.clear()
            // deletedList is reused to gather entries with an empty Tag, meaning they were added
            // or changed locally and never tagged by a download.
            for((_,goldenWords) in cache){
                if(goldenWords.tag.length<=0){
                    deletedList.add(goldenWords)
                }
            }
            uploadGoldenwords(deletedList)
        }catch (ex:Exception){
            AppLog.errorWithException("upload goldenwords ",ex)
        }
        // Reloading only when something was downloaded rebuilds the cache with verse text for the
        // newly merged rows.
        if(maxTimestamp>0) {
            reloadCache()
        }
        EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshGoldenwords))
        // Receives true even when the download threw, since only a Failure result clears the flag.
        callback?.invoke(downloaded)
    }
    /**
     * Deletes the row matching the given verse and returns true when at least one row was removed.
     */
    fun isSaved(goldenWords:Goldenwords):Boolean{
        var c = 0
        getDatabase().execute { db ->
            c = SqlHelper.delete(db, tableName, "BookId={bookId} and ChapterId={chapterId} and VerseId={verseId}", "bookId" to goldenWords.bookId, "chapterId" to goldenWords.chapterId, "verseId" to goldenWords.verseId)
        }
        return c>0
    }
    /**
     * Reads only the in-memory cache, so the result is null for verses the cache lacks even if a
     * database row exists.
     */
    fun findGoldenwords(bookid:Int,chapterid:Int,verseid:Int): Goldenwords? {
        var goldenWords:Goldenwords? = null
        var key = String.format("%d_%d_%d",bookid,chapterid,verseid)
        if(cache.containsKey(key)){
            goldenWords = cache[key]
        }
        return goldenWords
    }


    /**
     * The API calls go through the inherited safeApiCallForResult, which returns a SyncResult that
     * callers check for Success or Failure.
     */
    suspend fun postDeleted(loginName:String,data:List<Goldenwords>):SyncResult<String>{
        return safeApiCallForResult {  ApiClient2.goldenWordsApi.removeGoldenWords(loginName,data) }
    }
    suspend fun postAdded(loginName:String,data:List<Goldenwords>):SyncResult<String>{
        return safeApiCallForResult { ApiClient2.goldenWordsApi.addGoldenWords(loginName,data) }
    }
    suspend fun  fetchChanged(loginName: String,checktime:Int):SyncResult<List<Goldenwords>>{
        return safeApiCallForResult { ApiClient2.goldenWordsApi.downloadGoldenWords(loginName,checktime) }
    }
    /**
     * Hard-deletes each listed verse's row; uploadDeleted calls it only after the server accepts a
     * batch.
     */
    fun deleteRows(list:List<Goldenwords>){
        getDatabase().execute{ db ->
            list.forEach { goldenWords ->
                SqlHelper.delete(db, tableName, "BookId={bookId} and ChapterId={chapterId} and VerseId={verseId}", "bookId" to goldenWords.bookId, "chapterId" to goldenWords.chapterId, "verseId" to goldenWords.verseId)
            }
        }
    }


}
