/*
 * Turns views or the screen into JPEG files and hands text or images to other apps, through the
 * system chooser, an explicit activity intent or a OnekeyShare panel. Image sharing runs
 * convertViewToBitmap, then saveBitmapAsJpeg into a timestamped path from buildScreenshotPath,
 * then shareImageFile; screenshots follow the same save step, with the capture coming from
 * ScreenshotUtils. The only mutable state is vmPolicyApplied, which limits the StrictMode change
 * to once per process. Chooser launches go through MainActivity.current with
 * FLAG_ACTIVITY_NEW_TASK, so they start from whatever activity that reference holds.
 */
package app.util

import android.annotation.TargetApi
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.view.View
import android.widget.ScrollView

import androidx.core.content.FileProvider

import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone

import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.ui.MainActivity
import com.cz.controls.HtmlViewer
import com.tencent.smtt.sdk.WebView

import app.util2.OnlineConfig
import app.util2.ThemeColors

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic

object ShareHelper {

    /**
     * Package and activity names for explicit share intents; QQ_PACKAGE and QZONE_PACKAGE are also
     * checked with PackageUtils.isInstalled before showShareDialog adds their logos.
     */
    const val QQ_PACKAGE = "com.tencent.mobileqq"
    const val QQ_ACTIVITY = "com.tencent.mobileqq.activity.JumpActivity"
    const val QZONE_PACKAGE = "com.qzone"
    const val QZONE_ACTIVITY = "com.qzonex.module.operation.ui.QZonePublishMoodActivity"
    const val WECHAT_PACKAGE = "com.tencent.mm"
    const val WECHAT_IMAGE_ACTIVITY = "com.tencent.mm.ui.tools.ShareImgUI"
    const val WECHAT_TIMELINE_ACTIVITY = "com.tencent.mm.ui.tools.ShareToTimeLineUI"
    /**
     * Becomes true once the StrictMode VM policy has been replaced, so later enableFileUriExposure
     * calls leave the policy as it is.
     */
    private var vmPolicyApplied = false

    /**
     * 使用Android自带的应用选择器分享文本
     */
    fun shareTextViaChooser(text: String, targetView: View) {
        // The text goes out as a plain ACTION_SEND, wrapped in a chooser titled "分享到".
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent.type = "text/plain"

        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        MainActivity.current.startActivity(
                Intent.createChooser(shareIntent, "分享到"))
    }

    /**
     * 将控件转换为图片
     * @param targetView 控件
     * @param fixHeight 网页等高度不定的控件需要用此值指定具体的高度，0表示用控件测量的高度
     * @return 返回图片
     */
    fun convertViewToBitmap(targetView: View?, fixHeight: Int): Bitmap? {
        // Stays null if any step throws, because the exception is logged and swallowed; for
        // example, a zero width or height passed to createBitmap, or a null targetView in the last
        // branch, ends here, so callers must check for null.
        var viewBmp: Bitmap? = null
        try {
            if (targetView is ScrollView) {
                val scrollView: ScrollView = targetView
                // Get the actual height of the child
                val childCount: Int = scrollView.childCount
                // The bitmap height is the sum of the child heights rather than the ScrollView's
                // own height, so the whole scrollable content is drawn; for example, one 3000 px
                // child inside a 1200 px tall ScrollView gives a 3000 px bitmap.
                var actualHeight = 0
                for (i in 0 until childCount) {
                    actualHeight += scrollView.getChildAt(i).height
                }
                // RGB_565 has no alpha channel and uses 2 bytes per pixel.
                viewBmp = Bitmap.createBitmap(scrollView.width, actualHeight, Bitmap.Config.RGB_565)
                val canvas = Canvas(viewBmp)
                targetView.draw(canvas)
            } else if (targetView is WebView) {
                // An UNSPECIFIED spec lets the view report its full content size instead of being
                // bounded by its on-screen size.
                val spec: Int = View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                targetView.measure(spec, spec)
                // A non-zero fixHeight overrides the measured height; for example, fixHeight 2000
                // gives a bitmap of measuredWidth by 2000, whatever the page height.
                viewBmp = Bitmap.createBitmap(targetView.measuredWidth, if (fixHeight == 0) targetView.measuredHeight else fixHeight, Bitmap.Config.RGB_565)
                val canvas = Canvas(viewBmp)
                targetView.draw(canvas)
            } else if (targetView is HtmlViewer) {
                val spec: Int = View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                targetView.measure(spec, spec)
                // Same measuring and fixHeight rule as the WebView branch.
                viewBmp = Bitmap.createBitmap(targetView.measuredWidth, if (fixHeight == 0) targetView.measuredHeight else fixHeight, Bitmap.Config.RGB_565)
                val canvas = Canvas(viewBmp)
                targetView.draw(canvas)
            } else {
                // Other views are not re-measured, so their last measured size is used and
                // fixHeight is ignored.
                viewBmp = Bitmap.createBitmap(targetView!!.measuredWidth, targetView.measuredHeight, Bitmap.Config.RGB_565)
                val canvas = Canvas(viewBmp)
                targetView.draw(canvas)
            }
        } catch (e: Exception) {
            AppLog.errorWithException("convertViewToBitmap", e)
        }
        return viewBmp
    }

    @TargetApi(18)
    fun enableFileUriExposure() {
        val sdkVer: Int = DeviceUtils.getSdkVersion()
        if (sdkVer >= 18) {
            if (!vmPolicyApplied) {
                val builder: StrictMode.VmPolicy.Builder = StrictMode.VmPolicy.Builder()
                StrictMode.setVmPolicy(builder.build())
                builder.detectFileUriExposure()
                vmPolicyApplied = true
            }
        }
    }

    /**
     * Builds <external files dir>/screenshot/<14-digit timestamp>.jpg. Two calls within the same
     * second get the same path, and saveBitmapAsJpeg then deletes and overwrites the earlier file.
     * The !! throws if getExternalFilesDir returns null because shared storage is unavailable.
     */
    fun buildScreenshotPath(context: Context): String {
        val imgFolder: File? = context.getExternalFilesDir("screenshot")
        val imageName: String = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date())
        return imgFolder!!.absolutePath + "/" + imageName + ".jpg"
    }

    /**
     * @return 返回App默认分享图片
     */
    fun getShareImageUrl(): String {
        // A non-empty online value always wins; otherwise the built-in image URL is used.
        var shareImageUrl: String = OnlineConfig.getConfig("ShareImage")
        if (shareImageUrl.length == 0) shareImageUrl = "http://pd1.share.example:88/bible.png"
        return shareImageUrl
    }

    /**
     * Any existing file at the path is removed first, then the bitmap is written as JPEG at
     * quality 80. Returns false on any exception.
     */
    fun saveBitmapAsJpeg(bitmap: Bitmap, strFileName: String): Boolean {
        val file = File(strFileName)
        if (file.exists()) file.delete()
        try {
            val out = FileOutputStream(strFileName)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.flush()
            out.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    /**
     * Returns the saved JPEG path, or an empty string when the capture or the save fails.
     */
    fun takeScreenshot(activity: Activity): String {
        val imageName: String = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date())
        return saveScreenshot(activity, imageName)
    }

    /**
     * 截屏
     * @param activity 界面
     * @param imageName 图片名（文件名按当前时间生成，此参数未使用）
     */
    fun saveScreenshot(activity: Activity, imageName: String): String {
        val imgFileFullPath: String = buildScreenshotPath(activity)
        // A null capture returns an empty path before anything is written.
        val bitmap: Bitmap = ScreenshotUtils.captureScaledBitmap(activity, 800)
                ?: return ""
        return if (saveBitmapAsJpeg(bitmap, imgFileFullPath)) imgFileFullPath else ""
    }

    /**
     * @param context 上下文
     * @param packageName 包名
     * @param activityName 活动名
     * @param text          文本
     */
    fun shareToApp(context: Context, packageName: String, activityName: String, text: String) {
        // The ComponentName makes the intent explicit, so no chooser appears. If the package or
        // activity is missing, startActivity throws, and the toast points the user to the "更多"
        // entry that showShareDialog provides.
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            shareIntent.component = ComponentName(packageName, activityName)
            context.startActivity(shareIntent)
            AppLog.verbose("system share:$packageName")
        } catch (e: Exception) {
            App.showToast("出现故障无法分享，请选择“更多”分享。")
        }

    }

    @JvmStatic
    fun shareHtmlViewer(webView: HtmlViewer, title: String?) {
        shareView(webView, title, 0, ThemeColors.verseColor1, ThemeColors.backgroundColor)
    }

    @JvmStatic
    fun shareWebView(webView: WebView, title: String?) {
        shareView(webView, title, 0, ThemeColors.verseColor1, ThemeColors.backgroundColor)
    }

    /**
     * 分享app
     */
    fun shareApp(activity: Activity) {
        // Non-empty online config values override the built-in link and description. The one URL
        // serves as the link, the site URL and the title URL.
        val shareApp: String = OnlineConfig.getConfig("ShareApp")
        val shareUrl: String = if (shareApp.length == 0) "https://www.app.example/bible.html" else shareApp
        var content: String = OnlineConfig.getConfig("ShareContent")
        if (content == "") content = "含朗读、注解、灵修、译本对照、原文字典、读经计划、圣经问答等功能。"
        val oks = OnekeyShare()
        oks.setTitle("精读圣经App")
        oks.setText(content)
        oks.setImageUrl(getShareImageUrl())
        oks.setUrl(shareUrl)
        oks.setSite(activity.getString(R.string.app_name))
        oks.setSiteUrl(shareUrl)
        oks.setTitleUrl(shareUrl)
        // Not silent, so the panel is shown for the user to pick a platform.
        oks.setSilent(false)
        //  关闭sso授权
        oks.disableSSOWhenAuthorize()
        // 隐藏新浪微博平台
        oks.addHiddenPlatform(SinaWeibo.NAME)
        // 启动分享GUI
        oks.show(activity)
    }

    fun shareImageFile(imagePath: String) {
        // 分享单张图片
        enableFileUriExposure()
        val intent = Intent(Intent.ACTION_SEND)
        val file = File(imagePath)
        val uri: Uri = Uri.fromFile(file)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        if (Build.VERSION.SDK_INT >= 24) {
            val uriForFile: Uri? = FileProvider.getUriForFile(App.context, App.context.applicationContext.getPackageName() + ".fileProvider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        MainActivity.current.startActivity(Intent.createChooser(intent, "分享到"))
    }

    fun showShareDialog(context: Context, text: String) {
        // The built-in QZone and QQ platforms are hidden. In their place come custom logos that
        // send the text through shareToApp, each added only when its package is installed. The
        // "更多" logo is always added and falls back to the system chooser.
        val oks = OnekeyShare()
        oks.setText(text)
        oks.setSilent(false)
        oks.disableSSOWhenAuthorize()
        oks.addHiddenPlatform(QZone.NAME)
        oks.addHiddenPlatform(QQ.NAME)
        if (PackageUtils.isInstalled(context, QQ_PACKAGE)) {
            oks.setCustomerLogo(BitmapFactory.decodeResource(context.resources, R.drawable.ssdk_oks_classic_qq),
                    "QQ"
            ) { view -> shareToQQ(context, text, view) }
        }
        if (PackageUtils.isInstalled(context, QZONE_PACKAGE)) {
            oks.setCustomerLogo(BitmapFactory.decodeResource(context.resources, R.drawable.ssdk_oks_classic_qzone),
                    "QQ空间"
            ) { view -> shareToQZone(context, text, view) }
        }
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.resources, R.drawable.share_other),
                "更多"
        ) { view -> shareTextViaChooser(text, view) }
        // Weibo is hidden for texts over 140 characters; for example, a 141-character text leaves
        // only the other platforms and the custom logos.
        if (text.length > 140) {
            oks.addHiddenPlatform(SinaWeibo.NAME)
        }
        oks.show(context)
    }

    fun shareView(view: View, title: String?, fixHeight: Int = 0, qrColor: Int = Color.BLACK,
                  backgroundColor: Int = Color.WHITE) {

        val context: Context = view.context
        val imgPath = buildScreenshotPath(context)
        val bitmap = convertViewToBitmap(view, fixHeight)
        if (bitmap == null || !saveBitmapAsJpeg(bitmap, imgPath)) {
            App.showToast("出现故障无法分享...")
            return
        }
        shareImageFile(imgPath)
    }

    private fun shareToQQ(context: Context, text: String, view: View) {
        // Sends the text straight to QQ's JumpActivity.
        shareToApp(
                context,
                QQ_PACKAGE, QQ_ACTIVITY, text)
    }

    // QQ空间入口同样通过QQ的分享界面发送
    private fun shareToQZone(context: Context, text: String, view: View) {
        shareToApp(
                context,
                QQ_PACKAGE, QQ_ACTIVITY, text)
    }

}
