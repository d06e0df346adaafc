/*
 * Lets data-binding layouts hand a nullable Bitmap to a TouchImageView's setImageBitmap through a
 * "src" attribute.
 */
package app.util2

import android.graphics.Bitmap
import androidx.databinding.BindingAdapter
import com.cz.bible2.TouchImageView

object ImageBindingAdapter {
    @JvmStatic
    @BindingAdapter("src")
    fun bindSrc(view: TouchImageView, bitmap: Bitmap?) {
        view.setImageBitmap(bitmap)
    }
}
