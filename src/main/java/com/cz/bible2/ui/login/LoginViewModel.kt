/*
 * Handles the signed-in user's account actions: password login and registration, QQ authorization,
 * binding and registration, profile edits, password change, account deletion and serial
 * activation. Each action starts a coroutine with launch and calls a repository. It then branches
 * on SyncResult: on success it updates the shared currentLogin and App's stored credentials, and
 * on failure it posts the exception message to toastMessage. currentLogin lives in the companion
 * object, so every instance sees the same value. Many methods return at once when it is null, so a
 * login or registration has to set it first. QQ flows first resolve a union id over HTTP on
 * Dispatchers.IO, then hand it to bindQq or loginWithUnionId.
 */
package com.cz.bible2.ui.login

import app.result.SyncResult
import app.sync.AccountRepository
import app.sync.GoldenwordsManager
import app.sync.LoginRepository
import app.sync.NoteRepository
import app.util.DateUtils
import app.util.AppLog
import app.util.NetworkUtils
import app.util2.AppSettings
import app.util2.ErrorLogger
import app.util2.OnlineConfig
import com.cz.base.BaseViewModel
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.model.entity.Authorized
import com.cz.bible2.model.entity.LoginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class LoginViewModel:BaseViewModel() {
    /**
     * AccountRepository serves every account call; the LoginRepository below is used only by
     * activateSerial.
     */
    val loginRepository= AccountRepository()
    val serialRepository= LoginRepository()

    /**
     * Overwrites App.installTime with the account's creation string only when every check passes.
     * The creation string must be non-empty and parseable, and the install time must parse. The
     * creation time must be earlier than both the install time and the OnlineConfig deadline. The
     * account must also have a phone number or a verified email. If any check fails, installTime
     * is left as it was.
     */
    fun checkCreateTime() {
        val login = currentLogin ?: return
        if(login.createTime.isNotEmpty()) {
            val createTime = DateUtils.parseDateTime(login.createTime)
            if (createTime != null) {
                val installTime =
                    DateUtils.parseDateTime(App.installTime)  //获取APP安装时间。
                if (installTime != null) {
                    //账号创建时间须早于APP安装时间及OnlineConfig中的截止时间
                    if (createTime < installTime) {
                        // This if has no braces, so the phone/email check below is its whole body.
                        if (createTime < OnlineConfig.getDeadline())
                            if (login.phoneNumber.isNotEmpty() || login.emailVerified) { //若账号绑定了手机号或通过邮箱认证，则校正手机上的APP安装时间
                                App.installTime = login.createTime //校正本地手机安装时间
                            }
                    }
                }
            }
        }
    }
    /**
     * Does nothing when no one is logged in. currentLogin is cleared before the callback runs, so
     * the callback already sees the logged-out state.
     */
    fun deleteAccount(success:(()->Unit)?){
        val login = currentLogin ?: return
        launch {
            val r= loginRepository.deleteAccount(App.loginName,login.id)
            when(r) {
                is SyncResult.Success-> {
                    currentLogin=null
                    success?.invoke()
                    toastMessage.postValue("账号已删除")
                }
                is SyncResult.Failure-> {
                    toastMessage.postValue(r.exception.message)
                }
            }
        }
    }
    /**
     * The request carries only id, loginName and the three edited fields. Local fields change only
     * after the server succeeds, so a failure leaves currentLogin untouched.
     */
    fun updateProfile(name:String,qq:String,email:String,success:(()->Unit)?){
        val login = currentLogin ?: return
        launch {
            val lg= LoginResult(login.id,login.loginName, name = name, qq = qq, email = email)
            val r= loginRepository.submit(lg)
            when(r){
                is SyncResult.Failure-> {
                    toastMessage.postValue(r.exception.message)
                }
                is SyncResult.Success->{
                    login.name=name
                    login.qq=qq
                    login.email=email
                    success?.invoke()
                }
            }

        }
    }

    /**
     * On success, the stored credentials are replaced through App.loginWithPassword with the new
     * password.
     */
    fun changePassword(password:String,newPassword:String,success:(()->Unit)?){
        val login = currentLogin ?: return
        launch {
            val r= loginRepository.changePassword(App.loginName,password,newPassword)
            when(r){
                is SyncResult.Failure-> {
                    toastMessage.postValue(r.exception.message)
                }
                is SyncResult.Success -> {
                    toastMessage.postValue("密码修改成功")
                    App.loginWithPassword(login.loginName, newPassword)
                    success?.invoke()
                }
            }

        }
    }
    /**
     * The union id is fetched on the IO dispatcher because fetchQqUnionId blocks. On success that
     * id becomes currentLogin's qqId.
     */
    fun bindQq(accessToken:String) {
        launch {
            val unionId = withContext(Dispatchers.IO) { fetchQqUnionId(accessToken) }
            val r = loginRepository.bindQq("qq",App.loginName,unionId)
            when (r) {
                is SyncResult.Success -> {
                    currentLogin!!.qqId=unionId
                    toastMessage.postValue("绑定成功")
                }
                is SyncResult.Failure -> {
                    toastMessage.postValue(r.exception.message)
                }
            }
        }
    }
    /**
     * Sends the qqId already held by currentLogin; on success it is reset to an empty string.
     */
    fun unbindQq(){
        val login = currentLogin ?: return
        launch {
            val r=loginRepository.unbindQq("qq",App.loginName,login.qqId)
            when (r) {
                is SyncResult.Success -> {
                    currentLogin!!.qqId=""
                    toastMessage.postValue("解绑成功")

                }
                is SyncResult.Failure -> {
                    toastMessage.postValue(r.exception.message)
                }
            }

        }
    }

    /**
     * Makes a blocking OkHttp call, so callers wrap it in withContext(Dispatchers.IO). It returns
     * an empty string after logging if any step throws: the network call, a missing body, the
     * substring or JSON parsing, or a missing unionid key.
     */
    private fun fetchQqUnionId(accessToken: String): String {
        val url = String.format("%s/oauth2.0/me?access_token=%s&unionid=1", AppSettings.QqGraphHost, accessToken)
        return try {
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()
            var qqUnionId = response.body!!.string() //响应形如 callback( {...} )
            // startPos is the index just after "(", and endPos is one less than the index of ")".
            // The substring therefore also drops the character right before ")", and trim removes
            // whitespace and control characters. For "callback( {...} );" the result is "{...}".
            // If ")" is missing, endPos is -2, substring throws, and the catch returns "".
            val startPos = qqUnionId.indexOf("(") + 1
            val endPos = qqUnionId.indexOf(")") - 1
            qqUnionId =
                qqUnionId.substring(startPos, endPos).trim { it <= ' ' } //取括号内的JSON串
            val json = JSONObject(qqUnionId)
            json.getString("unionid")
        } catch (ex: Exception) {
            ErrorLogger.log(ex, StringBuilder("getQQUnionID:"), AppLog)
            ""
        }
    }
    /**
     * Stops with a toast when the union id is empty. Otherwise it delegates to loginWithUnionId,
     * which starts its own coroutine.
     */
    fun authorizeQq(type:String, accessToken:String, name:String, callback:((String)->Unit)?){
        launch {
             val unionId = withContext(Dispatchers.IO) { fetchQqUnionId(accessToken) }
            if (unionId.isEmpty()) {
                toastMessage.postValue("授权出现错误")
                return@launch
            }
            loginWithUnionId(type,unionId,name,callback)
        }
    }

    /**
     * The type is passed to the repository, but App.loginByThirdParty below always records "qq".
     */
    fun loginWithUnionId(type:String,unionId:String,name:String,callback:((String)->Unit)?){
        launch {
            val r=loginRepository.loginByUnionId(type,unionId)
            when(r){
                is SyncResult.Failure->{
                    // The "未绑定" message means no account is linked to this union id. The callback
                    // receives it, so the caller can offer registration, and currentLogin is kept.
                    // Any other failure clears currentLogin.
                    if("未绑定"==r.exception.message) {
                        callback?.invoke("未绑定")
                    }else {
                        currentLogin=null
                        toastMessage.postValue(r.exception.message)
                    }
                }
                is SyncResult.Success-> {
                    currentLogin = r.data
                    App.loginByThirdParty("qq",unionId,r.data.loginName)
                    // An empty string tells the callback the login succeeded. The note check and
                    // goldenwords sync then run in the same coroutine, without the IO switch that
                    // login uses.
                    callback?.invoke("")
                    val noteRepository= NoteRepository()
                    noteRepository.checkOnline()
                    val syncManager=GoldenwordsManager()
                    syncManager.syncGoldenwords()
                }
            }
        }
    }
    /**
     * Checks run in order: network, empty name, empty password. Each failure posts its own message
     * and returns before any request is made.
     */
    fun register(loginName:String,password: String, success:(()->Unit)?){
        if (!NetworkUtils.isConnected()) {
            toastMessage.postValue(resources.getString(R.string.network_not_available))

            return
        }
        if(loginName.isEmpty()){
            toastMessage.postValue("直接在登录界面输入您要注册的帐号及密码，点击注册即可。")
            return
        }
        if(password.isEmpty()){
            toastMessage.postValue("请输入要设定的密码")
            return
        }

        launch {
            // Built without an id; on success the repository returns the stored account in r.data,
            // which becomes currentLogin.
            var lg= LoginResult(loginName = loginName, password = password)
            val r= loginRepository.submit(lg)
            when(r){
                is SyncResult.Success->{
                    currentLogin=r.data
                    App.loginWithPassword(currentLogin!!.loginName,password)
                    success?.invoke()
                    toastMessage.postValue("注册成功")
                }
                is SyncResult.Failure-> {
                    toastMessage.postValue(r.exception.message)
                }
            }

        }
    }
    /**
     * Only connectivity is checked here; empty fields go straight to the repository.
     */
    fun login(loginName:String,phoneNumber:String,password:String, success:(()->Unit)?){
        if (!NetworkUtils.isConnected()) {
            toastMessage.postValue(resources.getString(R.string.network_not_available))

            return
        }
        launch {
            val r= loginRepository.login(loginName, phoneNumber,password)
            when(r){
                is SyncResult.Success->{
                    currentLogin=r.data
                    App.loginWithPassword(currentLogin!!.loginName,password)
                    success?.invoke()
                    // Runs after currentLogin is assigned, because checkCreateTime reads it and
                    // returns early when it is null.
                    checkCreateTime()
                    // The note check and goldenwords sync run on the IO dispatcher after the
                    // callback, so the caller is notified before they finish.
                    withContext(Dispatchers.IO) {
                        NoteRepository().checkOnline()
                        val syncManager=GoldenwordsManager()
                        syncManager.syncGoldenwords()
                    }
                }
                is SyncResult.Failure->{
                    toastMessage.postValue(r.exception.message)
                }
            }
        }
    }
    fun registerQq(type:String,openId:String,name:String,success:(()->Unit)?){
        launch {
            // The openId is sent as the third-party id and also written into the returned
            // account's qqId, so a later unbindQq has a value to send.
            val authorized= Authorized(name,type, openId )
            val r=loginRepository.registerAuthorized(authorized)
            when(r){
                is SyncResult.Failure->{
                    currentLogin=null
                    toastMessage.postValue(r.exception.message)
                }
                is SyncResult.Success-> {
                    currentLogin = r.data
                    r.data.qqId=openId
                    App.loginByThirdParty("qq",openId,r.data.loginName)
                    success?.invoke()
                    toastMessage.postValue("注册成功")
                }
            }

        }
    }

    /**
     * On success the repository's string result is shown directly as the toast.
     */
    fun activateSerial(sn:String){
        launch {
            val r= serialRepository.login(App.loginName, sn)
            when(r){
                is SyncResult.Success->{
                    toastMessage.postValue(r.data)
                }
                is SyncResult.Failure->{
                    toastMessage.postValue(r.exception.message)
                }
            }
        }
    }
    companion object{
        /**
         * JvmStatic also exposes the accessors as static methods on the class for Java callers.
         */
        @JvmStatic
        var currentLogin:LoginResult?=null
    }
}
