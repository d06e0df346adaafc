/*
 * Lets the user recite a golden verse by revealing its text a character at a time. The view
 * model's current Goldenwords fills the header, divider color and verseText, and the seek bar's
 * max becomes the text length. Each progress change shows the first progress characters of
 * verseText in titleText, and tapping the divider asks the view model for its color picker.
 */
package ui.goldenwords

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.SeekBar
import app.databinding.FragmentGoldenwordsReciteBinding
import app.sync.BibleLoader
import app.ui.base.BaseVmPageFragment
import app.util2.AppSettings
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.model.entity.Goldenwords
import com.cz.bible2.ui.goldenwords.GoldenwordsViewModel

/**
 * 背金句
 */
class GoldenwordsReciteFragment : BaseVmPageFragment<GoldenwordsViewModel, FragmentGoldenwordsReciteBinding>() {

    /**
     * Full text of the bound verse in the AppSettings.GoldenwordsTrans translation; while empty,
     * progress changes show nothing.
     */
    private var verseText: String = ""

    companion object {
        fun newInstance(): GoldenwordsReciteFragment = GoldenwordsReciteFragment()
    }

    override fun viewModelClass(): Class<GoldenwordsViewModel> =
        GoldenwordsViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_goldenwords_recite

    override fun setupData() {
        binding.viewModel = viewModel
    }

    override fun setupViews() {
        ThemeColors.applyBackgrounds(binding.btnPrev, binding.btnNext)

        binding.divider.setOnClickListener { view -> handleClick(view) }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Called for user drags and for programmatic changes alike, since fromUser is not
                // checked.
                refreshPartialText()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        // Scrolling lets long verse text move inside titleText; long-click is turned off.
        binding.titleText.movementMethod = ScrollingMovementMethod.getInstance()
        binding.titleText.isLongClickable = false
    }

    override fun applyTheme() {
        super.applyTheme()
        binding.countText.setTextColor(ThemeColors.verseColor1)
        binding.titleText.setTextColor(ThemeColors.verseColor1)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission rebinds the screen, and null clears it.
        viewModel.current.observe(this) { bindGoldenwords(it) }
    }

    private fun bindGoldenwords(goldenwords: Goldenwords?) {
        if (goldenwords != null) {
            binding.countText.text = goldenwords.toVerse().getHeader(null)
            binding.divider.setBackgroundColor(goldenwords.backgroundColor)
            binding.divider.visibility = View.VISIBLE

            // 显示内容在标题位置
            val text = goldenwords.toVerse().getText(BibleLoader.findBibleByName(AppSettings.GoldenwordsTrans))
            verseText = text
            // Max equals the text length so progress maps to 0..length characters; progress 0 and
            // an empty title start with nothing revealed.
            binding.seekBar.max = text.length
            binding.seekBar.setProgress(0)
            binding.titleText.setText("")
        } else {
            binding.titleText.setText("")
            binding.countText.setText("")
            // Max 0 keeps progress at 0, so any later refresh shows nothing.
            binding.seekBar.setMax(0)
            binding.seekBar.setProgress(0)
            binding.divider.visibility = View.GONE
        }
    }

    private fun showPartialText() {
        if (!verseText.isEmpty()) {
            // Progress never exceeds max, so the substring stays in range; with a 20-character
            // text and progress 5, the first 5 characters show.
            val dst = verseText.substring(0, binding.seekBar.progress)
            binding.titleText.text = dst
        }
    }

    private fun refreshPartialText() {
        showPartialText()
    }

    private fun handleClick(v: View) {
        viewModel.showColorPicker(v)
    }
}
