package app.ui.dialogs

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.databinding.FragmentImageBinding
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseVmFragment
import app.util.AppLog
import com.cz.bible2.R
import com.cz.bible2.ui.dialogs.ImageViewModel
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class ImageFragment : BaseVmFragment<ImageViewModel, FragmentImageBinding>(BaseDialogFragment.Style.FullScreen), View.OnTouchListener, GestureDetector.OnGestureListener {
    override fun getLayoutId(): Int = R.layout.fragment_image
    private val _b get() = binding

    /**
     * Must be set before setupData runs, as show does.
     */
    lateinit var fileName: String
    private lateinit var mGestureDetector: GestureDetector

    override fun setupViews() {
        _b.setImageViewModel(viewModel)
    }

    override fun viewModelClass(): Class<ImageViewModel> = ImageViewModel::class.java

    override fun setupData() {
        applyTintViews(_b.top, _b.infoLayout)

        mGestureDetector = GestureDetector(this)
        _b.touchImageView.setOnTouchListener(this)
        _b.touchImageView.isLongClickable = true
        // setupData always asks for the screen-scaled decode.
        loadBitmap(fileName, true)?.let { bitmap -> _b.touchImageView.setImageBitmap(bitmap) }

        _b.imageButton.setOnClickListener { dismiss() }
    }

    /**
     * @param autoScale 是否根据加载界面进行自动缩放
     */
    fun loadBitmap(fileName: String, autoScale: Boolean): Bitmap? {
        //获取屏幕的宽高
        val dis = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dis)
        val width = dis.widthPixels
        val height = dis.heightPixels
        AppLog.verbose("width:" + width + " height:" + height)

        val file = File(fileName)
        //加载图片
        var fis: FileInputStream
        try {
            fis = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            // A missing file gives null, and the caller then leaves the view empty.
            return null
        }

        //源图片的高度和宽度
        var options = BitmapFactory.Options()
        //源图片的宽度
        var outW: Int
        //源图片的高度
        var outH: Int

        // 下面计算图片合适的缩放值
        options.inPreferredConfig = Bitmap.Config.RGB_565
        var scale = 1
        // With "||", the bounds pass runs when either screen size is known.
        if (width > 0 || height > 0) {
            //设置成了true,不占用内存，只获取bitmap宽高
            options.inJustDecodeBounds = true
            // This bounds-only pass reads through the stream, so it is closed below and the file
            // is opened again for the real decode.
            BitmapFactory.decodeStream(BufferedInputStream(fis, 16384), null, options)
            outW = options.outWidth
            outH = options.outHeight
            AppLog.verbose("w:" + outW + " h:" + outH)
            // Halve while both sides are still at least twice the screen; a side whose screen size
            // is 0 or less never stops the loop. Example: screen 1080x1920 and image 4000x6000
            // give 2000x3000 with scale 2, then 1000 < 1080 stops it.
            while (width <= 0 || outW / 2 >= width) {
                if (height <= 0 || outH / 2 >= height) {
                    outW /= 2
                    outH /= 2
                    scale *= 2
                    AppLog.verbose("w:" + outW + " h:" + outH + "scale:" + scale)
                    continue
                }
                break
            }
        }

        try {
            fis.close()
        } catch (ignored: IOException) {
        }

        // Must be reset, or the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false
        //设定解码图片的采样率
        options.inSampleSize = scale
        var bm: Bitmap? = null
        try {
            fis = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        }
        try {
            if (autoScale) {
                bm = BitmapFactory.decodeStream(BufferedInputStream(fis, 16384), null, options)
                AppLog.verbose("AutoScale")
            } else {
                // Without autoScale, fresh options drop the computed inSampleSize, so the image
                // decodes at full size even though the bounds pass has run.
                options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.RGB_565
                bm = BitmapFactory.decodeStream(fis, null, options)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            fis.close()
        } catch (ignored: IOException) {
        }

        return bm
    }

    /**
     * 触发滑动事件时会执行这里
     * 事件由一个ACTION_DOWN,多个ACTION_MOVE,一个ACTION_UP组成
     *
     * @param e1        this is the "down" motion event that started the fling.
     * @param e2        this is the motion event that triggered the current onFling.
     * @param velocityX the velocity of this fling measured in pixels per second, along the x axis.
     * @param velocityY the velocity of this fling measured in pixels per second, along the y axis.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?,
                         velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * 长按会触发这里
     */
    override fun onLongPress(e: MotionEvent?) {
        _b.touchImageView.resetZoom()
    }

    /**
     * 触发滚动事件时会执行这里
     *
     * @param e1        this is the "down" motion event that started the scroll.
     * @param e2        this is the motion event that triggered the current onScroll.
     * @param distanceX the distance of this scroll on the x axis.
     * @param distanceY the distance of this scroll on the y axis.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?,
                          distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    /**
     * 该事件是Down事件触发
     */
    override fun onShowPress(e: MotionEvent?) {

    }

    /**
     * 监听手指点击并且放开的时候会回调该事件
     */
    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return false
    }

    /**
     * 能够获取手指落到屏幕上的事件
     * 返回true 表示消耗了这个触摸事件
     * 返回false 表示把事件传给下面的控件向下传递
     */
    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Every touch on the image goes through the detector, which is what calls onLongPress.
        return mGestureDetector.onTouchEvent(event)
    }

    companion object {
        fun show(activity: FragmentActivity, fileName: String): ImageFragment {
            val ft = ImageFragment()
            ft.fileName = fileName
            ft.show(activity.supportFragmentManager, "Image")
            return ft
        }
    }
}
