/*
 * Hosts the download screen as eight tabs, one child fragment per kind of downloadable content, in
 * a ViewPager linked to a TabLayout. The Page enum, the title array and the fragment list share
 * one order, so a Page's ordinal is its tab index. showPage can be called before the fragment is
 * attached. In that case the request is stored in pendingPage and replayed from onViewCreated once
 * the pager exists.
 */
package app.download

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import adapters.TabPagerAdapter
import app.databinding.FragmentDownloadBinding
import app.scripture.SelectBibleFragment
import app.ui.base.BaseVmPageFragment
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.ui.download.DownloadViewModel
import com.google.android.material.tabs.TabLayout
import androidx.core.content.ContextCompat

class DownloadFragment : BaseVmPageFragment<DownloadViewModel, FragmentDownloadBinding>() {
    /**
     * The entry order must match names and pages in setupViewPager, because showPage uses the
     * ordinal as the pager index. For example, Original has ordinal 5 and selects the sixth tab.
     */
    enum class Page {
        Sound, Comment, Spiritual, Reference, Dictionary, Original, Bible, Model
    }

    companion object {
        fun create(): DownloadFragment {
            return DownloadFragment()
        }
    }

    private var pendingPage: Page? = null

    override fun applyTheme() {
        super.applyTheme()
        mBinding.tabLayout.setTabTextColors(
            ContextCompat.getColor(requireContext(), R.color.gray),
            ContextCompat.getColor(requireContext(), R.color.text)
        )
        mBinding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.currentBackground)
    }

    fun setupViewPager() {
        val names = arrayOf("语音", "注解", "灵修", "串珠", "辞典", "原文", "译本", "口令")
        val pages: MutableList<Fragment> = mutableListOf(*arrayOf<Fragment>(
            DownloadSoundFragment(),
            CommentFragment(),
            SpiritualFragment(),
            DownloadCommonFragment(),  // 串珠
            DictionaryFragment(),
            OriginalDownloadFragment(),
            SelectBibleFragment.newInstance(true),
            ModuleDownloadFragment()
        ))

        val fm = childFragmentManager
        val adapter = TabPagerAdapter(fm)
        adapter.setTitles(names)
        adapter.attachFragments(mBinding.vpDownload, pages)
        mBinding.vpDownload.setAdapter(adapter)
        mBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        // These colours overwrite any set earlier by applyTheme, so whichever of the two runs last
        // decides the tab text colours.
        mBinding.tabLayout.setTabTextColors(Color.BLACK, ThemeColors.currentBackground)
        mBinding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.currentBackground)
        mBinding.tabLayout.setupWithViewPager(mBinding.vpDownload)
    }

    fun showPage(page: Page?) {
        // Before attachment the page is only remembered. A later call made before attachment
        // replaces it, and passing null clears it.
        if (!isAdded()) {
            pendingPage = page
            return
        }
        // When the fragment is attached, a null page leaves the current tab unchanged.
        if (page != null) {
            mBinding.vpDownload.setCurrentItem(page.ordinal)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pending = pendingPage
        // The pending value is cleared before the replay so the same request is applied only once.
        if (pending != null) {
            pendingPage = null
            showPage(pending)
        }
    }

    override fun setupViews() {
        setupViewPager()
    }

    override fun viewModelClass(): Class<DownloadViewModel> {
        return DownloadViewModel::class.java
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun getLayoutId(): Int = R.layout.fragment_download

    override fun setupData() {
        mBinding.setDownloadViewModel(viewModel)
    }
}
