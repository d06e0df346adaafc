package app.share

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import app.menu.MenuFragment
import app.util.QrBitmapHelper
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import login.StandInServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File

/** Job: the share page from the drawer, with the QR code and text the server's config names. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShareTest {
    @Test
    fun thePageShowsTheQrCodeAndSharesItselfAsAPictureAndTheApp() {
        // the server's config names the QR picture (made with zxing) and the share text
        val qr = File("target/share-qr.png").absoluteFile
        qr.outputStream().use { QrBitmapHelper.encodeQrBitmap("https://www.app.example/bible.html", 150)!!.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val config = File("target/modules/config.json")
        config.writeText("""{"QRCodeUrl":"${qr.path}","ShareText":"推荐给弟兄姊妹"}""")
        val main = try { Start.mainActivity() } finally { config.delete() }

        with(Start) { main.shown<MenuFragment>() }.binding.btnShare.performClick()
        val b = with(Start) { main.shown<ShareFragment>() }.mBinding
        assertEquals("推荐给弟兄姊妹", b.subtitleText.text.toString())
        assertEquals(App.context.getString(R.string.share_hint), b.hintText.text.toString())
        // the QR picture, fitted to its view (the placeholder is 24 px)
        waitUntil { (b.iconImage.drawable as? BitmapDrawable)?.bitmap?.width == b.iconImage.width }

        // 分享: the page (QR and text) as a picture, through the chooser
        b.btnShare.performClick()
        val chooser = shadowOf(main).nextStartedActivity
        val picture = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/*", picture.action to picture.type)
        val uri = picture.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.cz.bible2.fileProvider", uri.authority)
        // the provider's external_files root is the app's external files folder
        val jpeg = BitmapFactory.decodeFile(File(main.getExternalFilesDir(null), uri.path!!.removePrefix("/external_files/")).path)
        assertEquals(b.content.width to b.content.height, jpeg.width to jpeg.height)

        // 发送: the app's own APK
        b.btnSend.performClick()
        val apk = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND to "application/vnd.android.package-archive", apk.action to apk.type)
        assertEquals("com.cz.bible2.fileProvider", apk.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
    }
}
