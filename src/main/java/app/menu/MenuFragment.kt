/*
 * Builds the navigation drawer menu. setupViews routes every menu button to onClick, shows the
 * version in the footer, hides the donation button depending on install age and a remotely
 * configured deadline, and appends app rows read from remote config. Tapping an app row tries to
 * launch that package and otherwise offers a download or a link. onClick opens screens through
 * MainActivity.current and usually closes the drawer with hideMenu. A sleep timer kept in
 * companion fields lets a background thread finish the activity once the chosen number of minutes
 * has passed.
 */
package app.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import app.databinding.FragmentMenuBinding
import app.databinding.ListItemAppBinding
import app.ui.base.SplitBaseFragment
import app.ui.dialogs.AlertMessageDialog
import app.ui.dialogs.InputDialog
import app.util.AppLog
import app.util.DateUtils
import app.util.DisplayUtils
import app.util.MarketUtils
import app.util.PackageUtils
import app.util.PopupUtils
import app.util.ThreadUtils
import app.util2.OnlineConfig

import com.bumptech.glide.Glide
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.model.entity.AppInfo
import com.cz.bible2.ui.MainActivity

import org.json.JSONArray
import org.json.JSONObject

import java.util.Date
import java.util.Vector

class MenuFragment : SplitBaseFragment<FragmentMenuBinding>(), View.OnClickListener {

    companion object {
        /**
         * These fields live in the companion, so the timer outlives any single fragment instance.
         * They are volatile because the timer thread reads them while the UI thread writes them. A
         * null timerStart means no timer is running.
         */
        @Volatile
        private var timerMinutes: Int = 0
        @Volatile
        private var timerStart: Date? = null

        fun newInstance(): MenuFragment {
            return MenuFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_menu
    }

    override fun setupData(){
    }

    override fun setupViews(){
        // Every listed button is handled by this fragment's onClick, which switches on the view
        // id.
        PopupUtils.bindClickListeners(this,
            binding.btnShare,
            binding.btnUser,
            binding.btnClock,
            binding.btnDownload,
            binding.btnSettings,
            binding.btnTransfer,
            binding.btnExplorer,
            binding.btnMoney,
            binding.btnFeedback,
            binding.btnMain,
            binding.btnPlan,
            binding.btnSpiritual,
            binding.btnClassification,
            binding.btnQA,
            binding.btnFileManager,
            binding.btnDictionary,
            binding.btnHelp)

        // The footer is left unchanged when no version name is available; otherwise it shows the
        // name followed by the version code in parentheses.
        val versionName = PackageUtils.getVersionName(requireContext())
        if (!TextUtils.isEmpty(versionName)){
            binding.menuFooter.text = "版本号：" + versionName + " (" +  PackageUtils.getVersionCode(requireContext()) + ")"
        }

        // 安装满一定天数后出现赞赏按钮
        val zanDay = OnlineConfig.getConfig("ZanDay", "9999").toInt()
        // If the config has no ZanDay entry, the threshold defaults to 9999 days.
        val installTime = DateUtils.parseDateTime(
            App.installTime)!!
        var installDays = DateUtils.diffDays(Date(), installTime)
        // This uses the same argument order as installDays, so it measures from install time to
        // the config deadline just as installDays measures from install time to now.
        var days = DateUtils.diffDays(OnlineConfig.getDeadline(), installTime)
        // For example, with ZanDay at 20 and installDays at 30, the button stays visible only when
        // days is not negative.
        if (installDays < zanDay || days < 0){
            binding.btnMoney.visibility = View.GONE
        }

        loadApps()
    }

    /**
     * The row is inflated without a parent and is not attached, so the caller must add it. The
     * weight of 1 and the 2dp top margin only apply inside a LinearLayout. The root's tag carries
     * the AppInfo for the click handler.
     */
    fun createAppView(context: Context, appInfo: AppInfo): View {
        val v: ListItemAppBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_app, null, false)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1.0f
        )
        params.setMargins(0,
            DisplayUtils.dp2px(2.0f), 0, 0)
        v.root.layoutParams = params
        v.subtitleText.text = appInfo.name
        v.titleText.text = appInfo.desc
        v.root.tag = appInfo
        Glide.with(requireContext()).load(appInfo.imageUrl).into(v.imageView)

        v.root.setOnClickListener(){
            // Any exception thrown while reading the tag or launching the package leads to the
            // download prompt below.
            try {
                val app_info = it.tag as AppInfo?
                if (app_info != null) {
                    PackageUtils.launchApp(requireContext(), app_info.packageName)
                }
            } catch (e: Exception) {
                // 无法打开时提示下载安装
                var msg = "您尚未安装《" + appInfo.name + "》,是否马上下载安装？";
                if (appInfo.desc.isNotEmpty())
                    msg += "\n简介：" + appInfo.desc
                AlertMessageDialog.show(requireActivity(), "提示", msg,
                    mutableListOf("下载", "取消")) { which: Int ->
                    if (which == 0) {
                        // Only the extension test is done on the lowercased copy, so ".APK" also
                        // counts as a direct download, while the original url is what gets passed
                        // on.
                        val url = appInfo.url.lowercase();
                        if (url.endsWith(".apk"))
                            MainActivity.current.startDownload(appInfo.url)
                        else{
                            if (!MarketUtils.openUrl(requireActivity(), appInfo.url)){
                                Toast.makeText(requireActivity(), "打开浏览器失败", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    // This callback returns true for both buttons. The timer dialog, by contrast,
                    // returns false for input it cannot parse.
                    true
                }
            }
        }
        return v.root
    }

    /**
     * Each call appends rows to menuHeaderLayout without removing earlier ones. An empty "Apps"
     * config adds nothing. If parsing fails partway, for example on a missing key or an element
     * that is not an object, the entries parsed before the failure are still shown.
     */
    fun loadApps(){
        val apps = Vector<AppInfo>()

        val appsDesc = OnlineConfig.getConfig("Apps")
        if (appsDesc.isNotEmpty()){

            try{
                val jsonApps = JSONArray(appsDesc)
                val size = jsonApps.length()
                for (i in 0 until size){
                    val jsonApp = jsonApps.get(i) as JSONObject
                    val name = jsonApp.getString("name")
                    val pakcage = jsonApp.getString("package")
                    val image = jsonApp.getString("image")
                    val url = jsonApp.getString("url")
                    val desc = jsonApp.getString("desc")
                    val appInfo = AppInfo(name, pakcage, image, url, desc)
                    apps.add(appInfo)
                }

            }catch (e: Exception){
            }
        }

        for (appInfo in apps){
            val view = createAppView(requireContext(), appInfo)
            binding.menuHeaderLayout.addView(view)
        }
    }

    fun showTimerDialog(context: Context?){

        val v = PopupUtils.inflateView(this.context, R.layout.fragment_menu_timer)

        val edMinute = v.findViewById<EditText>(R.id.edtMinute)
        if (timerStart!=null){
            // This prefills the minutes that remain. For example, a 30-minute timer started 12
            // minutes ago shows 18. An expired timer leaves the field empty.
            var leftTime = timerMinutes - DateUtils.diffMillis(Date(), timerStart!!) / (60 * 1000)
            if (leftTime > 0){
                edMinute.setText("" + leftTime)
            }
        }

        InputDialog.FACTORY.createWithView(requireActivity(),
            "定时", v,
            mutableListOf("确定","取消定时", "关闭")){ which ->

            if (which == 0){
                try {
                    // Empty or non-numeric input makes toInt throw. The catch below then shows a
                    // toast and returns false.
                    timerMinutes = edMinute.text.toString().toInt()
                    // Starting again does not stop an earlier thread. Any earlier thread reads the
                    // same companion fields, so it follows the new start time and minutes as well.
                    timerStart = Date()
                    // 每分钟检查一次，到时关闭界面
                    object : Thread() {
                        override fun run() {
                            // The thread checks about once a minute, so the activity can finish up
                            // to a minute after the target. Setting timerStart to null ends the
                            // loop at the thread's next wake-up. An exception, including an
                            // interrupted sleep, goes back to the check.
                            while (timerStart != null) {
                                try {
                                    if (DateUtils.diffMillis(Date(), timerStart!!) < timerMinutes * 60000) {
                                        sleep(60*1000)
                                        continue
                                    }
                                    // The activity is looked up at the moment the timer runs out.
                                    // If the fragment is detached by then, nothing is finished,
                                    // but the loop still breaks.
                                    activity?.finish()
                                    AppLog.verbose("timer play stop")
                                } catch (e: Exception) {
                                    continue
                                }
                                break
                            }
                            AppLog.verbose("timer exit")
                        }
                    }.start()
                }catch (e: Exception){
                    Toast.makeText(context, "输入有误.", Toast.LENGTH_SHORT).show()
                    return@createWithView false
                }
            }else if (which == 1){
                // Clearing timerStart makes any running timer thread exit when it next wakes.
                timerMinutes = 0
                timerStart = null
            }
            // Every path that reaches this point hides the keyboard after 100 ms. The
            // invalid-input path has already returned.
            ThreadUtils.postDelayed(100) {
                PopupUtils.hideKeyboard(requireActivity())
            }
            true
        }

    }

    /**
     * Every branch except btnMoney and btnClock closes the drawer after acting. The btnClock
     * branch opens the timer dialog without closing the drawer.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.btnClassification ->{
                MainActivity.current.showBookmarkFragment()
                hideMenu()
            }

            R.id.btnSpiritual ->{
                MainActivity.current.switchScene(2)
                hideMenu()
            }
            R.id.btnPlan ->{
                MainActivity.current.switchScene(3)
                hideMenu()
            }
            R.id.btnHelp ->{
                MainActivity.current.showHtmlFragment("帮助", App.apiHost + "/help", true)
                hideMenu()
            }

            R.id.btnMain -> {
                MainActivity.current.switchScene(1)
                hideMenu()
            }


            R.id.btnQA -> {
                MainActivity.current.showAboutFragment()
                hideMenu()
            }

            R.id.btnUser ->{
                MainActivity.current.showNotesFragment()
                hideMenu()
            }

            R.id.btnDownload ->{
                MainActivity.current.showPageFragment()
                hideMenu()
            }

            // When the PayUrl config is empty, a fixed page is used instead. The link is opened
            // with a plain VIEW intent.
            R.id.btnMoney -> {
                var payUrl = OnlineConfig.getConfig("PayUrl")
                if (payUrl.isEmpty())
                    payUrl = "https://www.donate.example/pay.html"
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val url = Uri.parse(payUrl)
                intent.data = url
                startActivity(intent)
            }

            R.id.btnFeedback -> {
                MainActivity.current.sendFeedback()
                hideMenu()
            }

            R.id.btnTransfer -> {
                MainActivity.current.showSupportFragment()
                hideMenu()
            }
            R.id.btnDictionary -> {
                MainActivity.current.showSearchFragment("")
                hideMenu()
            }

            R.id.btnFileManager -> {
                MainActivity.current.showThemeFragment()
                hideMenu()
            }
            R.id.btnExplorer -> {
                MainActivity.current.showStatsFragment()
                hideMenu()
            }

            R.id.btnSettings -> {
                MainActivity.current.showSettingsFragment()
                hideMenu()
            }

            R.id.btnClock -> {
                showTimerDialog(activity)
            }

            R.id.btnShare -> {
                MainActivity.current.showHelpFragment()
                hideMenu()
            }

        }
    }

    /**
     * This casts the attached activity to MainActivity instead of going through
     * MainActivity.current.
     */
    fun hideMenu(){
        (activity as MainActivity).closeDrawer()
    }


    /**
     * Only the superclass behaviour runs here. The views are set up in setupViews.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
