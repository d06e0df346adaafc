/*
 * Base for dialog fragments that inflate a data-binding layout and size their window by the Style
 * given at construction. onCreateView inflates the subclass layout into mBinding. onViewCreated
 * then runs setupData, recolors registered views, runs setupViews and wires an optional close
 * button. onStart resizes the window for every style except Dialog. Views passed to applyTintViews
 * and addRippleViews are remembered so that applyToRegisteredViews can recolor them later.
 */
package app.ui.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import app.util.AppLog
import app.util.DisplayUtils
import app.util2.ThemeColors
import com.cz.bible2.R
import java.util.Vector

@Suppress("PrivatePropertyName", "unused")
abstract class BaseDialogFragment<VB: ViewDataBinding>(val style: Style): DialogFragment() {

    /**
     * Set only in onCreateView, so reading binding before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB
    val binding: VB get() = mBinding
    /**
     * Each list holds a view at most once, because every add is guarded by a contains check.
     */
    var tintedViews: MutableList<View> = Vector()
    var rippleViews: MutableList<View> = Vector()

    // Mirrors DialogFragment.show() by setting its private state fields reflectively
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        setDialogField("mDismissed", false)
        setDialogField("mShownByMe", true)
        transaction.add(this, tag)
        setDialogField("mViewDestroyed", false)
        // The value from commit() is both stored as mBackStackId and returned, so the two always agree.
        val backStackId = transaction.commit()
        setDialogField("mBackStackId", backStackId)
        return backStackId
    }

    enum class Style {
        Top, Bottom, FullScreen, Dialog
    }

    abstract fun getLayoutId(): Int

    abstract fun setupData()

    abstract fun setupViews()

    open fun onError(e: Throwable){
    }

    /**
     * Height in pixels of the visible display frame of the host activity's window; requireActivity
     * throws if the fragment is detached.
     */
    fun getScreenHeight(): Int {
        val rectangle = Rect()
        val window = requireActivity().window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        return rectangle.height()
    }

    /**
     * Same frame height as getScreenHeight, passed through DisplayUtils.pxToDp and then reduced by
     * a fixed 150.
     */
    val contentHeight: Int get() {
        val rectangle = Rect()
        val window = requireActivity().window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        return DisplayUtils.pxToDp(rectangle.height().toFloat()) - 150
    }

    fun addRippleViews(vararg views: View) {
        for (view in views) {
            ThemeColors.applyBackground(view)
            if (!rippleViews.contains(view)) {
                rippleViews.add(view)
            }
        }
    }

    /**
     * set current theme color
     *
     * @param views views
     */
    fun applyTintViews(vararg views: View) {
        for (view in views) {
            // A GradientDrawable is recolored in place so it keeps its shape; setBackgroundColor
            // would replace it with a plain color.
            if (view.background is GradientDrawable) {
                val drawable = view.background
                (drawable as GradientDrawable).setColor(ThemeColors.currentBackground)
            } else {
                view.setBackgroundColor(ThemeColors.currentBackground)
            }
            if (!tintedViews.contains(view)) {
                tintedViews.add(view)
            }
        }
    }

    /**
     * Writes a field declared on DialogFragment through reflection. A missing or inaccessible
     * field is only logged, so show() carries on; other reflection errors, such as a type
     * mismatch, still propagate.
     */
    fun setDialogField(fieldName: String, newFieldValue: Any?) {
        try {
            val f = DialogFragment::class.java.getDeclaredField(fieldName)
            f.isAccessible = true
            f[this] = newFieldValue
        } catch (e: NoSuchFieldException) {
            AppLog.errorWithException("setField", e)
        } catch (e: IllegalAccessException) {
            AppLog.errorWithException("setField", e)
        }
    }

    /**
     * Re-applies the current theme to every remembered view. Copying each list to an array first
     * means the loop never walks a list that the apply methods might add to, and the contains
     * checks keep the lists from growing.
     */
    open fun applyToRegisteredViews(){
        applyTintViews(*tintedViews.toTypedArray())
        addRippleViews(*rippleViews.toTypedArray())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (style == Style.FullScreen) {
            // Only full-screen dialogs drop the dim behind the window.
            dialog?.window?.setDimAmount(0f)
        }
        AppLog.info("$this dialog onCreateView")
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Throws if the fragment runs without a dialog.
        val dialog = dialog!!
        val window = dialog.window
        if(window != null && style != Style.Dialog) {
            window.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            when (style) {
                Style.Bottom -> {
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                    layoutParams.gravity = Gravity.BOTTOM
                    // Bottom dialogs reuse the platform input-method animation for entering and
                    // leaving.
                    layoutParams.windowAnimations = android.R.style.Animation_InputMethod
                }
                Style.Top -> {
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                    layoutParams.gravity = Gravity.TOP
                }
                Style.FullScreen -> {
                    // Full-screen height is the measured visible frame rather than MATCH_PARENT.
                    layoutParams.height = getScreenHeight()
                }
                else -> {
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                }
            }

            window.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views registered in setupData get the theme applied before setupViews runs. Views
        // registered later are colored at once by the apply methods themselves.
        setupData()
        applyToRegisteredViews()
        setupViews()
        // Only layouts that contain btnClose get a dismiss listener; a missing id is ignored.
        mBinding.root.findViewById<View>(R.id.btnClose)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested right after the dialog is created, before any content is set, which
        // requestFeature requires.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

}
