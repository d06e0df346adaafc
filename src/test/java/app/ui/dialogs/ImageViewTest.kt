/*
 * Opens generated PNG files in the full-screen image fragment, zooms them with a pinch, resets
 * them with a long press and closes the viewer. It then checks that a file that does not exist
 * opens an empty viewer. touch builds a MotionEvent with one pointer for each x value, all at y
 * 300, and sends it straight to the view; pinch chains such events into a two-finger spread.
 */
package app.ui.dialogs

import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.cz.bible2.App
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.TouchImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import java.io.File

/** Job: images of a page open full screen (MainActivity.openImage, as the page's image taps call it). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ImageViewTest {
    /**
     * Down time and event time are both now; pointer ids are the array indices, so the first x
     * belongs to pointer 0.
     */
    private fun touch(v: View, action: Int, vararg xs: Float) {
        val t = SystemClock.uptimeMillis()
        val props = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = 300f; pressure = 1f; size = 1f } }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xs.size, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    // two fingers spread apart
    private fun pinch(v: TouchImageView) {
        touch(v, MotionEvent.ACTION_DOWN, 200f)
        // POINTER_DOWN is combined with index 1 shifted into the pointer-index bits, so a second
        // finger at 240 joins the first at 200.
        touch(v, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200f, 240f)
        // Ten moves widen the gap from 40 to 240: at d=1 the fingers are at 190 and 250, at d=10
        // at 100 and 340. The 20 ms idle between moves lets time pass between the events.
        for (d in 1..10) { Start.idle(20); touch(v, MotionEvent.ACTION_MOVE, 200f - 10 * d, 240f + 10 * d) }
        touch(v, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 340f)
        touch(v, MotionEvent.ACTION_UP, 100f)
    }

    /**
     * Writes a blank bitmap of the given size as PNG under my/图片, replacing any earlier file.
     */
    private fun image(name: String, w: Int, h: Int) = File(App.sharePicturePath, "my/图片/$name").apply {
        parentFile!!.mkdirs()
        outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun twoImagesOpenZoomAndResetAndAMissingOneShowsNothing() {
        val main = Start.mainActivity()
        // Each file is paired with its width, which the drawable's intrinsic width must match, so
        // the check shows which image was loaded.
        for ((file, w) in listOf(image("地图 1.png", 120, 80) to 120, image("地图 2.png", 60, 90) to 60)) {
            // the page hands the path on URL-encoded
            main.openImage(Uri.encode(file.path, "/"))
            val f = with(Start) { main.shown<ImageFragment>() }
            val v = f.binding.touchImageView
            assertEquals(w, v.drawable.intrinsicWidth)
            pinch(v)
            // The spread must take the zoom above 1.5.
            assertTrue("zoom ${v.currentZoom}", v.currentZoom > 1.5f)
            // a long press puts the image back as it came
            touch(v, MotionEvent.ACTION_DOWN, 200f)
            // Holding 1000 ms between down and up makes this a long press and not a tap.
            Start.idle(1000)
            touch(v, MotionEvent.ACTION_UP, 200f)
            assertEquals(1f, v.currentZoom)
            assertEquals(ImageView.ScaleType.FIT_CENTER, v.scaleType)
            // The fragment's image button is clicked and the looper idled before the next image
            // opens.
            f.binding.imageButton.performClick()
            Start.idle()
        }
        // harmless mistake: the page names an image that is not there; the viewer opens empty
        main.openImage(Uri.encode(File(App.sharePicturePath, "my/图片/无.png").path, "/"))
        assertNull(with(Start) { main.shown<ImageFragment>() }.binding.touchImageView.drawable)
    }
}
