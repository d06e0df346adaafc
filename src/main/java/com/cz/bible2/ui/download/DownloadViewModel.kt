/*
 * Finds downloadable modules in a remote catalog and registers downloaded module databases in
 * memory. loadModules refills the shared modules list with search results whose id starts with B,
 * C, D, E, P or R, then flags loadingState. loadModule takes one such entry and a database path,
 * loads it with the repository chosen by the id's first letter, adds it to that class's static
 * list and posts a refresh NotifyEvent on EventBus. Both report to the user through toast.
 */
package com.cz.bible2.ui.download

import androidx.lifecycle.MutableLiveData
import app.event.NotifyAction
import app.event.NotifyEvent
import app.sync.BibleLoader
import app.sync.CommentManager
import app.sync.CrossReferenceLoader
import app.sync.DictionaryRepository
import app.sync.PlanRepository
import app.sync.RemoteContentApi
import app.sync.SpiritualRepository
import app.result.SyncResult
import com.cz.base.BaseViewModel
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Comment
import com.cz.bible2.model.entity.CrossReference
import com.cz.bible2.model.entity.Dictionary
import com.cz.bible2.model.entity.ModuleInfo
import com.cz.bible2.model.entity.Plan
import com.cz.bible2.model.entity.Spiritual
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import java.util.Vector

class DownloadViewModel : BaseViewModel() {
    /**
     * Cleared and refilled in place by each loadModules call; Vector methods are synchronized
     * individually.
     */
    val modules: MutableList<ModuleInfo> = Vector()
    /**
     * Posted true after every search, success or failure; nothing here resets it to false.
     */
    val loadingState = MutableLiveData<Boolean>()
    private val moduleRepository = RemoteContentApi()
    /**
     * These instances perform the loads in loadModule; the lookups and registered lists beside
     * them are static members of the same classes.
     */
    private val planRepository = PlanRepository()
    private val bibleInfoRepository = BibleLoader()
    private val commentRepository = CommentManager()
    private val spiritualRepository = SpiritualRepository()
    private val dictionaryRepository = DictionaryRepository()
    private val crossReferenceRepository = CrossReferenceLoader()

    /**
     * 按模块 id 的首字母加载已下载的模块数据库，返回是否加载成功
     */
    fun loadModule(moduleInfo: ModuleInfo,dbPath:String):Boolean{
        // Stays false for an unlisted prefix or a failed load, which triggers the closing failure
        // toast.
        var loadSuccess = false
        // Dispatches on the uppercased first character, so an id of "b12" takes the Bible branch;
        // an empty id makes substring throw.
        when(moduleInfo.id.substring(0, 1).uppercase(Locale.getDefault())){
            "B"->{
                // Reuses an already registered entry with this id when found, else a new blank
                // one; the contains check below then keeps a reused entry from being added twice,
                // and the C, D, E and R branches follow the same pattern.
                val bibleInfo = BibleLoader.findBibleById(moduleInfo.id)?:BibleInfo()
                if(bibleInfoRepository.loadBibleInfoByDbName(bibleInfo, dbPath)){
                    loadSuccess = true
                    bibleInfo.name = moduleInfo.name
                    if(!BibleLoader.bibleInfos.contains(bibleInfo)) BibleLoader.bibleInfos.add(bibleInfo)
                    EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshBible))
                    toast.postValue("请在译本选择界面查看")
                }
            }
            "C"->{
                val comment = CommentManager.findCommentById(moduleInfo.id)?:Comment()
                if(commentRepository.openComment(comment, dbPath)){
                    loadSuccess = true
                    if(!CommentManager.comments.contains(comment)) CommentManager.comments.add(comment)
                    EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshComments))
                    toast.postValue("请在注解中选择查阅")
                }
            }
            "D"->{
                val spiritual = SpiritualRepository.findById(moduleInfo.id)?:Spiritual()
                if(spiritualRepository.loadFromDb(spiritual, dbPath)){
                    loadSuccess = true
                    if(! SpiritualRepository.spiritualList.contains(spiritual)) SpiritualRepository.spiritualList.add(spiritual)
                    EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshSpirituals))
                    toast.postValue("请在灵修中选择查阅")
                }
            }
            "E"->{
                val dictionary = DictionaryRepository.findById(moduleInfo.id)?:Dictionary()
                if(dictionaryRepository.reloadFrom(dictionary, dbPath)){
                    loadSuccess = true
                    if(!DictionaryRepository.dictionaries.contains(dictionary)) DictionaryRepository.dictionaries.add(dictionary)
                    EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshDictionary))
                    toast.postValue("点击主界面左上角“三”进入辞典查看")
                }
            }
            "P"->{
                // Plans skip the id lookup and the contains check, so each successful load appends
                // a new entry.
                val plan = Plan()
                if(planRepository.loadFromDbName(plan, dbPath)){
                    loadSuccess = true
                    PlanRepository.plans.add(plan)
                    EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshAllPlans))
                    toast.postValue("请在计划界面查看")
                }
            }
            "R"->{
                val reference = CrossReference.findById(moduleInfo.id)?:CrossReference()
                if(crossReferenceRepository.loadReference(reference, dbPath)){
                    loadSuccess = true
                    if(!CrossReference.all.contains(reference)) CrossReference.all.add(reference)
                    EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshReference))
                    toast.postValue("串珠内容直接集成到经文中“三”进入辞典查看")
                }
            }
        }
        if(!loadSuccess)toast.postValue("${moduleInfo.name} 无法加载")
        return loadSuccess
    }

    fun loadModules(key:String){
        launch {
            // Cleared before searching, so a failed search leaves the list empty.
            modules.clear()
            when(val data = moduleRepository.searchModules(key)){
                is SyncResult.Success ->{
                    // 只保留支持的模块类型
                    data.data.forEach { it->
                        if("BCDEPR".contains(it.id.substring(0, 1).uppercase(Locale.getDefault()))){
                            modules.add(it)
                        }
                    }
                }
                is SyncResult.Failure -> {
                    toast.postValue(data.exception.message)
                }
            }
            // Signals that the search has ended and modules can be read.
            loadingState.postValue(true)
        }
    }
}
