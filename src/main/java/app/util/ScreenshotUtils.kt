/*
 * Captures the activity window from its decor view's drawing cache, crops off the status bar,
 * optionally scales to a maximum height, and writes a JPEG into the app's external "screenshot"
 * directory. saveScreenshot names the file from the current time and delegates to
 * saveScreenshotNamed, which picks the full or scaled capture and returns the saved path, or "" on
 * failure.
 */
package app.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.util.DisplayMetrics
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 截屏工具类
 */
object ScreenshotUtils {

    /**
     * 获取定比例缩放的截屏
     */
    @JvmStatic
    fun captureScaledBitmap(activity: Activity, maxHeight: Int): Bitmap? {
        var bitmap: Bitmap? = ScreenshotUtils.captureScreen(activity)
        // Only shrinks: a capture at or under maxHeight is returned unchanged; height 2000 with
        // maxHeight 1000 gives rate 0.5, halving both sides and keeping the aspect ratio.
        if (bitmap != null && bitmap.height > maxHeight) {
            val rate = maxHeight.toFloat() / bitmap.height
            // 矩阵实现缩放
            val matrix = Matrix()
            matrix.postScale(rate, rate);
            bitmap = Bitmap.createBitmap(
                bitmap,
                0, 0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        }
        return bitmap
    }

    /**
     * 截屏并保存，以当前时间命名
     * 已存在的同名文件会先删除
     */
    fun saveScreenshot(activity: Activity, maxHeight: Int, quality: Int): String {
        // Names resolve to the second, so two saves within one second target the same file and the
        // earlier is replaced.
        val date = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date())
        return saveScreenshotNamed(activity, maxHeight, quality, date)
    }

    /**
     * 截屏并保存为指定文件名
     * 已存在的同名文件会先删除
     */
    fun saveScreenshotNamed(
        activity: Activity,
        maxHeight: Int,
        quality: Int,
        imageName: String
    ): String {
        val dir = activity.getExternalFilesDir("screenshot")
        val path = "${dir!!.absolutePath}/${imageName}.jpg"

        // 检查文件是否存在
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }

        var bitmap: Bitmap? = null
        // maxHeight 0 means no scaling; any other value goes through captureScaledBitmap.
        if (maxHeight == 0) {
            bitmap = ScreenshotUtils.captureScreen(activity)
        } else {
            bitmap = ScreenshotUtils.captureScaledBitmap(activity, maxHeight)
        }

        if (bitmap != null) {
            try {
                // use closes the stream even if compress throws; quality goes straight to the JPEG
                // encoder, which takes 0 to 100.
                FileOutputStream(path).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                }
                return path
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            AppLog.verbose("bitmap is NULL!")
        }
        // Reached for a null bitmap or a write error.
        return ""
    }

    /**
     * 获得父布局的截屏
     */
    fun captureScreen(activity: Activity): Bitmap {
        val view = activity.window.decorView
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val bmp = view.drawingCache
        val frame = Rect()

        // 获取 StatusHeight
        activity.window.decorView.getWindowVisibleDisplayFrame(frame)
        // The top of the visible display frame is taken as the status bar height and cut from the
        // top of the capture.
        val statusHeight = frame.top

        // 获取屏幕和 creenshot 图片
        val dm = DisplayMetrics()
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm)
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        // The crop spans the display metrics, e.g. 1080x1920 with a 72 px status bar yields
        // 1080x1848.
        val bitmap = Bitmap.createBitmap(bmp, 0, statusHeight, screenWidth, screenHeight - statusHeight)

        // The drawing cache is destroyed once the cropped bitmap has been created from it.
        view.destroyDrawingCache()

        return bitmap // 返回 bitmap
    }
}
