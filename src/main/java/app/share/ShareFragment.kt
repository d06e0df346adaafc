/*
 * Fragment screen with two share actions. One button sends the installed APK file through an
 * ACTION_SEND intent, and the other hands the content view to ShareHelper.shareView. setupViews
 * wires both buttons and loads a QR code image whose URL comes from OnlineConfig, and setupData
 * fills the subtitle from OnlineConfig with a built-in fallback. The share helpers live in the
 * companion and take the fragment as an explicit parameter.
 */
package app.share

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View

import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.cz.bible2.App
import com.cz.bible2.R

import app.databinding.ShareBinding
import app.ui.base.SplitBaseFragment
import app.util.ShareHelper
import app.util2.OnlineConfig

import java.io.File

/**
 * 分享应用Fragment
 */
class ShareFragment : SplitBaseFragment<ShareBinding>() {
    companion object Factory {
        /**
         * 创建功能实例
         */
        fun newInstance() = ShareFragment()

        private fun shareApp(self: ShareFragment, view: View?) {
            // 获取当前应用的PackageInfo
            val packageInfo = self.requireContext().packageManager.getPackageInfo(self.requireContext().packageName, 0)

            // 获取APK文件路径
            val apkPath = packageInfo.applicationInfo.sourceDir
            // sourceDir, read just above from this app's own PackageInfo, is the path of the
            // installed APK.
            val apkFile = File(apkPath)

            val shareIntent = Intent()

            shareIntent.setAction(Intent.ACTION_SEND)
            // 设置分享文件类型为APK
            shareIntent.setType("application/vnd.android.package-archive")

            // 使用FileProvider兼容Android7.0及以上版本
            if (Build.VERSION.SDK_INT >= 24) {
                val apkUri = FileProvider.getUriForFile(
                    self.requireContext(),
                    self.requireContext().packageName + ".fileProvider", // 权限字符串
                    apkFile
                )
                shareIntent.putExtra(Intent.EXTRA_STREAM, apkUri)
            } else {
                val apkUri = Uri.fromFile(apkFile)
                shareIntent.putExtra(Intent.EXTRA_STREAM, apkUri)
            }

            // startActivity throws ActivityNotFoundException if no installed app handles
            // ACTION_SEND for this type.
            self.startActivity(shareIntent)
        }

        private fun showInstallTip(self: ShareFragment, view: View?) {
            ShareHelper.shareView(self.mBinding.content, "推荐安装")
        }

    }


    override fun setupViews()  {
        addStyledViews(mBinding.btnShare, mBinding.btnSend)
        mBinding.btnSend.setOnClickListener { shareApp(this, it) }
        mBinding.btnShare.setOnClickListener { showInstallTip(this, it) }
        // The placeholder drawable shows while the QR code URL from OnlineConfig loads.
        Glide.with(mBinding.iconImage)
            .load(OnlineConfig.getConfig("QRCodeUrl"))
            .placeholder(R.drawable.share_app)
            .into(mBinding.iconImage)
    }

    override fun setupData()  {
       mBinding.hintText.setText(App.appInstance.isInfo44Shown())
       // ifEmpty falls back to the built-in text when OnlineConfig returns an empty ShareText
       // value.
       mBinding.subtitleText.setText(OnlineConfig.getConfig("ShareText").ifEmpty { "精读圣经内含众多灵修及解经资料，可通过电脑版自行制作译本、灵修、注释和字典数据，通过口令或内置的数据传输等多种方式分享给其他弟兄。" })
    }

    override fun getLayoutId() = R.layout.fragment_share
}
