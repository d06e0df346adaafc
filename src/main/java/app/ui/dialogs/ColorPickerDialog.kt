/*
 * Lets the user pick a color in a bottom-style dialog, from a grid of preset swatches, from three
 * seek bars, or by typing a hex value, and hands the confirmed color to onColorSelected. Every
 * input path ends in updateColor, which stores the color, paints the preview, writes the color
 * into the preview's tag and moves the bars and labels to match. The OK button reads the color
 * back from that tag, so updateColor must run before OK can be pressed, which setupData does as
 * its last step. Theme mode shows a smaller grid of larger swatches and hides the hex button and
 * hueLayout.
 */
package app.ui.dialogs

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import app.databinding.FragmentColorPickerBinding
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseVmFragment
import app.util.DisplayUtils
import com.cz.bible2.R
import com.cz.bible2.ui.dialogs.ColorPickerViewModel

class ColorPickerDialog :
    BaseVmFragment<ColorPickerViewModel, FragmentColorPickerBinding>(BaseDialogFragment.Style.Bottom) {

    /**
     * Current color; the hex prompt reads this field for its hint, while OK reads the preview's
     * tag instead.
     */
    private var color: Int = 0
    private var isTheme: Boolean = false
    /**
     * Called with the chosen color only from the OK button, just before the dialog dismisses.
     */
    var onColorSelected: ((Int) -> Unit)? = null
    var anchorView: View? = null
    /**
     * Only its width and gravity are used, copied onto the dialog window in onStart.
     */
    var windowParams: WindowManager.LayoutParams? = null

    companion object {
        fun show(
            activity: FragmentActivity,
            color: Int,
            isTheme: Boolean,
            anchorView: View? = null,
            params: WindowManager.LayoutParams? = null
        ): ColorPickerDialog {
            val dialog = ColorPickerDialog()
            dialog.color = color
            dialog.isTheme = isTheme
            dialog.anchorView = anchorView
            dialog.windowParams = params
            dialog.show(activity.supportFragmentManager, "ColorPicker")
            return dialog
        }
    }

    override fun getLayoutId() = R.layout.fragment_color_picker
    override fun setupViews() {
        binding.setViewModel(viewModel)
    }

    override fun viewModelClass(): Class<ColorPickerViewModel> = ColorPickerViewModel::class.java

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun setupData() {
        val binding = binding

        val clickViews = listOf(
            binding.btnOk,
            binding.btnClose,
            binding.btnColor
        )
        addRippleViews(*clickViews.toTypedArray())

        val tintViews = listOf(
            binding.top,
        )
        applyTintViews(*tintViews.toTypedArray())

        binding.btnOk.setOnClickListener {
            // The tag holds an Int written by updateColor; toString and then toInt turn it back
            // into the color.
            onColorSelected?.invoke(binding.colorLayout.tag.toString().toInt())
            dismiss()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnColor.apply {
            visibility = if (isTheme) View.GONE else View.VISIBLE
            setOnClickListener {
                onHexInputClick(it)
            }
        }

        binding.hueLayout.visibility = if (isTheme) View.GONE else View.VISIBLE

        val seekbarListener: SeekBar.OnSeekBarChangeListener =
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar, progress: Int, fromUser: Boolean
                ) {
                    // updateColor sets progress from code, which reports fromUser as false, so
                    // this check stops the listener from calling updateColor again for each bar it
                    // moves.
                    if (fromUser) {
                        // The bar named seekBlue carries the red channel and seekRed the blue one,
                        // matching updateColor; with seekBlue 16, seekGreen 32 and seekRed 48, the
                        // result is opaque argb 16, 32, 48.
                        val newColor = Color.argb(
                            255,
                            binding.seekBlue.progress,
                            binding.seekGreen.progress,
                            binding.seekRed.progress
                        )
                        updateColor(newColor)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            }
        binding.seekRed.setOnSeekBarChangeListener(seekbarListener)
        binding.seekBlue.setOnSeekBarChangeListener(seekbarListener)
        binding.seekGreen.setOnSeekBarChangeListener(seekbarListener)

        val colors = intArrayOf(
            -16777216,
            -1,
            -3674676,
            -1513241,
            -1638389,
            -1285376,
            -748288,
            -4095,
            -7289825,
            -14569931,
            -16736363,
            -16735764,
            -16759139,
            -15065211,
            -15065211,
            -10544505,
            -7207040,
            -1769353,
            -8519618,
            -2965339,
            -10860227,
            -9815803,
            -9408400,
            -555184,
            -942405,
            -7907424,
            -12297938,
            -7494168,
            -2825232,
            -132894
        )
        val colorsTheme = intArrayOf(
            -15024996,
            -12005459,
            -13710223,
            -6237080,
            -11550231,
            -10642196,
            -13330213,
            -5467412,
            -6596170,
            -932849,
            -1671646,
            -233903,
            -1223323,
            -1618884,
            -1275968,
            -8825528,
            -6969946,
            -10130056,
            -13350562,
            -16777216
        )
        // This is the number of swatches per row: the 30 normal colors fill 3 rows of 10, and the
        // 20 theme colors fill 4 rows of 5.
        val colorRows = if (isTheme) 5 else 10
        val colorBtnHeight = DisplayUtils.dp2px(if (isTheme) 50f else 30f)
        var pickerRow: LinearLayout? = null
        val finalColors = if (isTheme) colorsTheme else colors
        for (i in finalColors.indices) {
            // Index 0 always starts a row, so pickerRow is set before the first addView below and
            // the non-null assertion holds.
            if (i % colorRows == 0) {
                pickerRow = LinearLayout(context)
                binding.pickerLayout.addView(
                    pickerRow,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
            val pickerButton = Button(context)
            // The tag keeps the swatch color so onSwatchClick can read it back from the tapped
            // view.
            pickerButton.tag = finalColors[i]
            pickerButton.setBackgroundColor(finalColors[i])
            val btnLayoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, colorBtnHeight, 1f)
            btnLayoutParams.setMargins(1, 1, 1, 1)
            pickerButton.layoutParams = btnLayoutParams
            pickerButton.setOnClickListener { view -> onSwatchClick(view) }
            pickerRow!!.addView(pickerButton)
        }

        // Runs last so the preview tag, bars and labels all hold the initial color before any
        // button can be tapped.
        updateColor(color)
    }

    fun updateColor(color: Int) {
        this.color = color
        binding.apply {
            colorLayout.tag=color
            colorLayout.setBackgroundColor(color)
            seekBlue.progress = Color.red(color)
            seekGreen.progress = Color.green(color)
            seekRed.progress = Color.blue(color)
            // An opaque color gives eight hex digits, such as ff102030 for argb 255, 16, 32, 48.
            btnColor.text = Integer.toHexString(color)
            // Each label reads back its bar, so R appears under valueBlue and B under valueRed.
            valueBlue.text = "R:" + seekBlue.progress
            valueGreen.text = "G:" + seekGreen.progress
            valueRed.text = "B:" + seekRed.progress

        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params = windowParams
        // Without windowParams, or when the dialog has no window, the window keeps its own size
        // and gravity; otherwise only width and gravity are copied, and height and the other
        // fields stay as they are.
        if (window != null && params != null) {

            val lp = window.attributes
            lp.width = params.width
            lp.gravity = params.gravity
            dialog!!.window?.attributes = lp
        }
    }

    private fun onHexInputClick(view: View) {
        val activity = requireActivity()
        InputDialog.createWithInput(
            activity,
            "输入颜色值",
            "请输入十六进制颜色如：" + Integer.toHexString(color)
        ) { value ->
            try {
                // Parsed as Long because "ff3366cc" is beyond Int range; toInt keeps the low 32
                // bits. A six-digit value such as "3366cc" is given alpha ff. Non-hex text throws
                // into the catch.
                val parsed = value.toLong(16)
                // Only a six-digit value gets the alpha bits; an eight-digit value keeps its own
                // alpha, so 00ffffff stays fully transparent.
                val newColor = (if (value.length == 6) parsed or 0xFF000000L else parsed).toInt()
                updateColor(newColor)
                // The lambda returns true after applying a parsed value, and false after showing
                // the toast when parsing fails.
                true
            } catch (e: Exception) {
                app.util.ToastUtils.showShort("请输入十六进制颜色值")
                false
            }
        }
    }

    private fun onSwatchClick(view: View) {
        // Swatch tags hold the Ints set when the grid was built, so this parse succeeds for every
        // swatch button.
        updateColor(view.tag.toString().toInt())
    }

}
