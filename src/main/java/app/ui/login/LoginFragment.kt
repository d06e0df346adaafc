/*
 * Runs the account screen: it logs in by account name or phone number with a password, registers,
 * and logs out. Once logged in, it offers profile and password edits, phone and QQ binding,
 * account deletion, trade-number activation and manual sync of plans, notes, goldenwords and the
 * colour scheme. Clicks wired in setupViews go to small methods that show a dialog and then call
 * LoginViewModel. The view model's callbacks come back through refreshLoginView, which posts
 * updateLoggedInView to the UI thread. Logged-in state lives in the static
 * LoginViewModel.currentLogin and in App fields. QQ sign-in runs from startQqLogin through
 * onActivityResult to QqLoginListener and then QqUserInfoListener, which branches on loginType.
 */
package app.ui.login

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.databinding.LoginFragmentBinding
import app.databinding.UserModifyAccountBinding
import app.databinding.UserModifyPasswordBinding
import app.sync.ColorSchemeSync
import app.sync.GoldenwordsManager
import app.sync.NoteRepository
import app.sync.PlanRepository
import app.ui.base.BaseVmPageFragment
import app.ui.dialogs.AlertMessageDialog
import app.ui.dialogs.InputDialog
import app.util.AppLog
import app.util.PackageUtils
import app.util.PopupUtils
import app.util.ToastUtils
import app.util2.ErrorLogger
import login.BindingDialog
import app.util2.ThemeColors
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.ui.login.LoginViewModel
import com.google.android.material.tabs.TabLayout
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment implements View.OnKeyListener, but Enter on the password field is handled by the
 * lambda set in setupViews, which calls onEnterKey.
 */
class LoginFragment : BaseVmPageFragment<LoginViewModel, LoginFragmentBinding>(), View.OnKeyListener {
    /**
     * Passed to Tencent.createInstance on every startQqLogin call.
     */
    val qqAppId = "YOUR_QQ_APP_ID"
    /**
     * Stays null until startQqLogin runs. QqLoginListener dereferences it with !!, which holds
     * because that listener only gets results after a login started there.
     */
    var tencentApi: Tencent? = null
    // 0: log in with QQ, 1: bind QQ to the current account
    var loginType = 0
    /**
     * Each sync helper is created once per fragment and reused by every manual sync or
     * colour-scheme action.
     */
    val planSyncer = PlanRepository()
    val goldenwordsSyncer = GoldenwordsManager()
    val noteSyncer = NoteRepository()
    val colorSchemeSyncer = ColorSchemeSync()
    /**
     * The same instance is handed to Tencent.login and to Tencent.onActivityResultData, so both
     * routes report to one listener.
     */
    var qqLoginListener = QqLoginListener()

    /**
     * Does nothing when no one is logged in. An empty or null phone number opens the binding
     * dialog; an existing number first asks whether to unbind it.
     */
    private fun showPhoneBindingDialog() {
        LoginViewModel.currentLogin?.let { loginVO ->
            if (TextUtils.isEmpty(loginVO.phoneNumber)) {
                BindingDialog.newInstance(BindingDialog.Type.Binding).show(requireActivity().supportFragmentManager, "Binding")
            } else {
                val phone = loginVO.phoneNumber.orEmpty()
                // Index 0 is the unbind option. The lambda returns true for either choice.
                AlertMessageDialog.show(requireActivity(), "提示", "您已经绑定号码$phone，是否需要解绑？", mutableListOf<String>("解绑", "取消")) { i ->
                    if (i == 0) {
                        BindingDialog.newInstance(BindingDialog.Type.Unbinding).show(requireActivity().supportFragmentManager, "Unbinding")
                    }
                    true
                }
            }
        }
    }

    /**
     * The button is disabled before the IO coroutine starts and re-enabled only in the sync
     * callback, so this button cannot start a second goldenwords reset while one is running.
     */
    private fun showGoldenwordsSyncDialog() {
        AlertMessageDialog.show(requireActivity(), "同步说明", "每次应用启动时会自动进行同步，一般没有必要手动同步。如果您更换了账号，需要通过手动方式将本机数据重新上传。", mutableListOf<String>("继续同步", "取消")) { i ->
            if (i == 0) {
                binding.btnGoldenwordsSync.isEnabled = false
                GlobalScope.launch(Dispatchers.IO) {
                    goldenwordsSyncer.resetGoldenwords { success ->
                        // the sync calls back on its IO thread; the button and the toast belong to the main one
                        App.runOnUiThread {
                            binding.btnGoldenwordsSync.isEnabled = true
                            ToastUtils.showShort(if (success) "同步完成" else "同步失败")
                        }
                    }
                }
            }
            true
        }
    }

    /**
     * The callback's message is empty on success, which shows the success toast. Any other message
     * is shown as it is.
     */
    private fun uploadColorScheme() {
        GlobalScope.launch(Dispatchers.IO) {
            colorSchemeSyncer.updateColorScheme { message ->
                App.showToast(if (message.isEmpty()) "颜色方案上传成功~" else message)
            }
        }
    }

    /**
     * Runs the download on an IO coroutine and gives no feedback from this fragment.
     */
    private fun downloadColorScheme() {
        GlobalScope.launch(Dispatchers.IO) {
            colorSchemeSyncer.downloadColorScheme()
        }
    }

    /**
     * Same disable, sync and re-enable pattern as the goldenwords dialog, but it calls
     * resetTagsAndSync on the note repository.
     */
    private fun showNoteSyncDialog() {
        AlertMessageDialog.show(requireActivity(), "同步说明", "每次应用启动时会自动进行同步，一般没有必要手动同步。如果您更换了账号，需要通过手动方式将本机数据重新上传。", mutableListOf<String>("继续同步", "取消")) { i ->
            if (i == 0) {
                binding.btnNoteSync.isEnabled = false
                GlobalScope.launch(Dispatchers.IO) {
                    noteSyncer.resetTagsAndSync { success ->
                        // the sync calls back on its IO thread; the button and the toast belong to the main one
                        App.runOnUiThread {
                            binding.btnNoteSync.isEnabled = true
                            ToastUtils.showShort(if (success) "同步完成" else "同步失败")
                        }
                    }
                }
            }
            true
        }
    }

    /**
     * Same pattern again, driving PlanRepository.syncPlans.
     */
    private fun showPlanSyncDialog() {
        AlertMessageDialog.show(requireActivity(), "同步说明", "每次应用启动时会自动进行同步，一般没有必要手动同步。如果您更换了账号，需要通过手动方式将本机数据重新上传。", mutableListOf<String>("继续同步", "取消")) { i ->
            if (i == 0) {
                binding.btnPlanSync.isEnabled = false
                GlobalScope.launch(Dispatchers.IO) {
                    planSyncer.syncPlans { success ->
                        // the sync calls back on its IO thread; the button and the toast belong to the main one
                        App.runOnUiThread {
                            binding.btnPlanSync.isEnabled = true
                            ToastUtils.showShort(if (success) "同步完成" else "同步失败")
                        }
                    }
                }
            }
            true
        }
    }

    /**
     * Reacts only to ACTION_DOWN, so the key-up of the same Enter press does not call login a
     * second time. Returning true consumes the press.
     */
    private fun onEnterKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            login()
            return true
        }
        return false
    }

    /**
     * Shows the login form (secondLayout), hides the account panel (thirdLayout) and turns
     * btnRight back into the register button. logout runs it on the UI thread.
     */
    private fun resetLoginView() {
        binding.thirdTextView.text = "用户登录"
        binding.btnRight.text = getString(R.string.fragment_login_register)
        binding.secondLayout.visibility = View.VISIBLE
        binding.thirdLayout.visibility = View.GONE
    }

    /**
     * Needs a non-null currentLogin, since !! throws otherwise. For example, money 0 hides the
     * donation button, while money 25 shows "捐助额：25".
     */
    private fun updateLoggedInView() {
        val vo = LoginViewModel.currentLogin!!
        binding.thirdTextView.text = vo.loginName
        binding.btnRight.text = getString(R.string.fragment_login_logout)
        binding.thirdLayout.visibility = View.VISIBLE
        binding.secondLayout.visibility = View.GONE
        binding.eleventhButton.text = "捐助额：" + vo.money
        binding.eleventhButton.visibility = if (vo.money > 0) View.VISIBLE else View.GONE
    }

    /**
     * If neither QQ package is installed, both QQ buttons are hidden. btnBindingQQ is made
     * INVISIBLE, so it keeps its layout space, while btnQQLogin is made GONE and gives its space
     * up.
     */
    override fun setupViews() {
        if (!PackageUtils.isInstalled(requireContext(), "com.tencent.qqlite") && !PackageUtils.isInstalled(requireContext(), "com.tencent.mobileqq")) {
            binding.btnQQLogin.visibility = View.GONE
            binding.btnBindingQQ.visibility = View.INVISIBLE
        }
        // On the GooglePlay channel during App.isInShieldPeriod, the donation display and the
        // trade-number binding button are hidden.
        if ("GooglePlay" == PackageUtils.getMetaData(context, "UMENG_CHANNEL") && App.isInShieldPeriod) {
            binding.eleventhButton.visibility = View.GONE
            binding.btnBinding.visibility = View.GONE
        }
        binding.sixthButton.setTextColor(ThemeColors.currentBackground)
        binding.fourteenthButton.setTextColor(ThemeColors.currentBackground)
        binding.btnLogin.setOnClickListener { login() }
        binding.btnBinding.setOnClickListener { showTradeNoInputDialog() }
        binding.btnModifyAccount.setOnClickListener { showModifyAccountDialog() }
        binding.btnModifyPassword.setOnClickListener { showModifyPasswordDialog() }
        binding.btnBindingPhone.setOnClickListener { checkBindingAndPrompt() }
        binding.btnBindingQQ.setOnClickListener { unbindQq() }
        binding.btnQQLogin.setOnClickListener { startQqLogin(0) }
        binding.sixthButton.setOnClickListener {
            BindingDialog.newInstance(BindingDialog.Type.ResetPassword).show(requireActivity().supportFragmentManager, "ResetPassword")
        }
        binding.fourteenthButton.setOnClickListener { App.showPrivacyDialog(requireActivity()) }
        binding.btnDeleteAccount.setOnClickListener { deleteAccount() }
        binding.btnGoldenwordsSync.setOnClickListener { showGoldenwordsSyncDialog() }
        binding.btnUploadColorScheme.setOnClickListener { uploadColorScheme() }
        binding.btnDownloadColorScheme.setOnClickListener { downloadColorScheme() }
        binding.btnNoteSync.setOnClickListener { showNoteSyncDialog() }
        binding.btnPlanSync.setOnClickListener { showPlanSyncDialog() }
        binding.secondEditText.setOnKeyListener { v, keyCode, event -> onEnterKey(v, keyCode, event) }

        // When logged out, secondLayout keeps whatever visibility the layout file gives it; only
        // thirdLayout and the texts are set here.
        if (App.isLoggedIn()) {
            refreshLoginView()
        } else {
            binding.thirdLayout.visibility = View.GONE
            binding.thirdTextView.text = "用户登录"
            binding.btnRight.text = getString(R.string.fragment_login_register)
        }
        setupTabs()

        // Hands every action button to the base class's addStyledViews.
        addStyledViews(
            binding.btnLogin, binding.btnRight, binding.btnBinding,
            binding.btnModifyAccount, binding.btnModifyPassword, binding.btnBindingPhone,
            binding.btnBindingQQ, binding.btnQQLogin, binding.btnDeleteAccount,
            binding.btnGoldenwordsSync, binding.btnDownloadColorScheme, binding.btnUploadColorScheme,
            binding.btnNoteSync, binding.btnPlanSync
        )
    }

    /**
     * btnRight does two jobs. It logs out when a login exists; otherwise it registers with the
     * same trimmed name and password fields that login reads.
     */
    override fun onRightButtonClick() {
        if (LoginViewModel.currentLogin != null) {
            logout()
        } else {
            val name = binding.firstEditText.text.toString().trim()
            val password = binding.secondEditText.text.toString().trim()
            viewModel.register(name, password) {
                refreshLoginView()
            }
        }
    }

    /**
     * Despite its name, this starts the QQ flow in mode 1 (bind) when the account has no qqId. It
     * only offers to unbind after confirmation when a qqId is already set.
     */
    fun unbindQq() {
        val vo = LoginViewModel.currentLogin!!
        if (TextUtils.isEmpty(vo.qqId)) {
            startQqLogin(1)
        } else {
            AlertMessageDialog.show(requireActivity(), "提示", "您已经绑定QQ，是否需要解绑？", mutableListOf<String>("解绑", "取消")) { i ->
                if (i == 0) {
                    viewModel.unbindQq()
                }
                true
            }
        }
    }

    /**
     * Deletion is refused while a phone number is bound. The typed password is compared untrimmed
     * with App.password, and a successful deletion ends in logout, which clears the local login
     * state.
     */
    fun deleteAccount() {
        val vo = LoginViewModel.currentLogin!!
        if (!TextUtils.isEmpty(vo.phoneNumber)) {
            AlertMessageDialog.show(requireActivity(), "提示", "您的账号已绑定手机号码，请先解绑。")
            return
        }
        InputDialog.FACTORY.createWithInput(requireActivity(), "账号注销后云端资料将删除", "请输入密码") { password ->
            if (App.password != password) {
                Toast.makeText(requireActivity(), "密码不正确", Toast.LENGTH_SHORT).show()
                false
            } else {
                viewModel.deleteAccount { logout() }
                true
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun viewModelClass() = LoginViewModel::class.java

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun observeViewModel() {
        super.observeViewModel()
    }

    /**
     * Exposes the view model to the layout's data-binding expressions.
     */
    override fun setupData() {
        binding.viewModel = viewModel
    }

    /**
     * Tab 0 means account and tab 1 means phone number. login reads selectedTabPosition to decide
     * whether the first field's text is sent as username or as phone. Selecting a tab only swaps
     * that field's hint.
     */
    private fun setupTabs() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("账号"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("手机号"))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.firstEditText.hint = this@LoginFragment.getResources().getString(if (tab.position == 0) R.string.fragment_login_name_hint1 else R.string.fragment_login_name_hint2)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        binding.tabLayout.setTabTextColors(ThemeColors.currentBackground, ThemeColors.currentBackground)
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.currentBackground)
    }

    /**
     * Reapplies the theme colours set in setupViews and setupTabs so that a theme change repaints
     * them. Any new themed view set up there needs a matching line here.
     */
    public override fun applyTheme() {
        super.applyTheme()
        binding.sixthButton.setTextColor(ThemeColors.currentBackground)
        binding.fourteenthButton.setTextColor(ThemeColors.currentBackground)
        binding.tabLayout.setTabTextColors(ThemeColors.currentBackground, ThemeColors.currentBackground)
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.currentBackground)
    }

    /**
     * The field for the unselected tab is sent as an empty string. The password is checked first,
     * so an empty password wins over an empty name. For example, tab 0 with name "  abc " and
     * password "pw" calls login("abc", "", "pw").
     */
    fun login() {
        val username = if (binding.tabLayout.selectedTabPosition == 0) binding.firstEditText.text.toString().trim() else ""
        val phone = if (binding.tabLayout.selectedTabPosition == 1) binding.firstEditText.text.toString().trim() else ""
        val password = binding.secondEditText.text.toString().trim()
        var msg = ""

        if (password.isEmpty()) {
            msg = "请输入密码"
        } else if (binding.tabLayout.selectedTabPosition == 1 && phone.isEmpty()) {
            msg = "请输入手机号码"
        } else if (binding.tabLayout.selectedTabPosition == 0 && username.isEmpty()) {
            msg = "请输入账号"
        }
        if (msg.isNotEmpty()) {
            ToastUtils.showShort(msg)
        } else {
            viewModel.login(username, phone, password) {
                refreshLoginView()
            }
            // The keyboard is hidden right after the request is issued, without waiting for the
            // result. The context is cast to Activity.
            PopupUtils.hideKeyboard(context as Activity)
        }
    }

    /**
     * The view reset is posted to the UI thread, while App and currentLogin are cleared at once on
     * the calling thread. This lets the deleteAccount callback call it as well as the right
     * button.
     */
    fun logout() {
        App.runOnUiThread { resetLoginView() }
        App.setLoggedIn(false)
        App.loginName = ""
        App.authorizedId = ""
        LoginViewModel.currentLogin = null
    }

    /**
     * loginType must be stored before login, because QqUserInfoListener reads it once the profile
     * arrives. A fresh Tencent instance is made on each call and logged out before the new login
     * starts.
     */
    fun startQqLogin(type: Int) {
        loginType = type
        tencentApi = Tencent.createInstance(qqAppId, context)
        tencentApi!!.logout(context)
        tencentApi!!.login(requireActivity(), "all", qqLoginListener)
    }

    fun showTradeNoInputDialog() {
        // Stops when App.requireLogin returns false. The trade number is trimmed, and an empty
        // entry only shows a toast.
        if (!App.requireLogin()) return
        InputDialog.FACTORY.createWithInput(requireActivity(), "记录", "请输入支付宝转账交易号") { tradeNo ->
            val tn = tradeNo.trim()
            if (tn.isEmpty()) {
                App.showToast("请输入交易号")
                false
            } else {
                viewModel.activateSerial(tn)
                true
            }
        }
    }

    /**
     * Forwards the activity result to the Tencent SDK, which is how qqLoginListener gets its
     * onComplete, onError or onCancel call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener)
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (v.id == R.id.editText && keyCode == KeyEvent.KEYCODE_ENTER) {
            return when (event.action) {
                KeyEvent.ACTION_UP -> false
                else -> false
            }
        }
        return false
    }

    /**
     * Pre-fills the form from currentLogin. dialog is declared before it is assigned so the lambda
     * can dismiss it from updateProfile's callback. The button lambda returns false after
     * submitting, and the dialog is closed only by that callback.
     */
    fun showModifyAccountDialog() {
        val userinfoBinding: UserModifyAccountBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.user_modify_account, null, false)
        val vo = LoginViewModel.currentLogin!!
        userinfoBinding.editPassword.setText(vo.name)
        userinfoBinding.editName.setText(vo.qq)
        userinfoBinding.editAccount.setText(vo.email)

        var dialog: InputDialog? = null
        dialog = InputDialog.FACTORY.createWithView(requireActivity(), "修改信息", userinfoBinding.root, listOf("修改", "关闭")) { idx ->
            if (idx == 0) {
                if (App.requireLogin()) {
                    viewModel.updateProfile(
                        userinfoBinding.editPassword.text.toString(),
                        userinfoBinding.editName.text.toString(),
                        userinfoBinding.editAccount.text.toString()
                    ) { dialog?.dismiss() }
                }
                false
            } else true
        }
    }

    /**
     * The entered old password must equal App.password and the other two fields must match, or a
     * toast is shown and false is returned before changePassword is called. On success, dialog is
     * dismissed from the view model's callback.
     */
    fun showModifyPasswordDialog() {
        val passwordBinding: UserModifyPasswordBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.user_modify_password, null, false)

        var dialog: InputDialog? = null
        dialog = InputDialog.FACTORY.createWithView(requireActivity(), "修改信息", passwordBinding.root, listOf("修改", "关闭")) { idx ->
            if (idx == 0) {
                if (App.requireLogin()) {
                    val oldPassword = passwordBinding.edtConfirmPassword.text.toString()
                    val newPassword = passwordBinding.edtOldPassword.text.toString()
                    val confirmPassword = passwordBinding.edtNewPassword.text.toString()
                    if (oldPassword != App.password) {
                        ToastUtils.showShort("原密码错误")
                        return@createWithView false
                    } else if (newPassword != confirmPassword) {
                        ToastUtils.showShort("两次密码输入不一致")
                        return@createWithView false
                    } else {
                        viewModel.changePassword(oldPassword, newPassword) { dialog?.dismiss() }
                    }
                }
                false
            } else true
        }
    }

    companion object {
        /**
         * Factory used to create the page.
         */
        fun instance() = LoginFragment()
    }

    /**
     * An inner class because it needs tencentApi. It stores openid, access_token and expires_in on
     * the SDK instance, then asks for the user's profile, passing the access token on to
     * QqUserInfoListener. A missing key throws JSONException, which is printed, and the flow stops
     * there.
     */
    inner class QqLoginListener : IUiListener {
        override fun onComplete(o: Any) {
            val response = o as JSONObject
            try {
                val openId = response.getString("openid")
                val accessToken = response.getString("access_token")
                val expires = response.getString("expires_in")
                tencentApi!!.setOpenId(openId)
                tencentApi!!.setAccessToken(accessToken, expires)
                val qQToken = tencentApi!!.qqToken
                val qQUserInfo = UserInfo(this@LoginFragment.getContext(), qQToken)
                qQUserInfo.getUserInfo(QqUserInfoListener(this@LoginFragment, accessToken))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onError(uiError: UiError) {
            AppLog.error("授权出错")
        }

        override fun onCancel() {
            AppLog.error("授权取消")
        }
    }

    /**
     * A nested, not inner, class, so it takes the fragment explicitly. Reading figureurl_qq_2
     * still requires that key, because getString throws when it is absent and the catch then skips
     * the login or bind step.
     */
    class QqUserInfoListener(private val fragment: LoginFragment, private val accessToken: String) : IUiListener {
        override fun onComplete(o: Any) {
            val response = o as JSONObject
            try {
                val nickName = response.getString("nickname")
                response.getString("figureurl_qq_2")
                if (fragment.loginType == 0) {
                    // An empty message means authorised, and the view is refreshed. "未绑定" offers
                    // to create an account. Any other message is ignored here.
                    fragment.viewModel.authorizeQq("qq", accessToken, nickName) { msg ->
                        if (msg.isEmpty()) {
                            fragment.refreshLoginView()
                        } else if ("未绑定" == msg) {
                            App.runOnUiThread {
                                fragment.showUnboundQqDialog(accessToken, nickName)
                            }
                        }
                    }
                } else if (fragment.loginType == 1) {
                    fragment.viewModel.bindQq(accessToken)
                }
            } catch (e: Exception) {
                ErrorLogger.log(e, StringBuilder("BaseUiListener"), AppLog)
            }
            // Logged after every outcome, including a caught exception.
            AppLog.verbose("登录成功$response")
        }

        override fun onError(uiError: UiError) {
            AppLog.verbose("登录失败$uiError")
        }

        override fun onCancel() {
            AppLog.verbose("登录取消")
        }
    }

    /**
     * Posts to the UI thread so view-model callbacks such as registerQq's can call it from any
     * thread.
     */
    fun checkBindingAndPrompt() {
        App.runOnUiThread { showPhoneBindingDialog() }
    }

    /**
     * Lets callers on any thread trigger the logged-in layout; updateLoggedInView itself touches
     * views.
     */
    fun refreshLoginView() {
        App.runOnUiThread { updateLoggedInView() }
    }

    /**
     * Choosing the first option registers a new account from the QQ token and nickname. On
     * success, the view is refreshed and the phone-binding prompt is shown.
     */
    fun showUnboundQqDialog(accessToken: String, nickName: String) {
        AlertMessageDialog.show(requireActivity(), "注意", "已注册过账号的请登录后绑定QQ，或者您也可以直接通过QQ登录创建新账号。", mutableListOf<String>("创建新账号", "关闭")) { i ->
            if (i == 0) {
                viewModel.registerQq("qq", accessToken, nickName) {
                    refreshLoginView()
                    checkBindingAndPrompt()
                }
            }
            true
        }
    }
}
