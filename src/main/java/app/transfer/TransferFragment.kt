/*
 * Hosts a two-tab pager that holds a server page and a client page for file transfer, and colours
 * its tab strip from the current theme. setupViews builds the pager and links the tabs to it.
 * applyTheme repaints the same tab colours that setupViewPager sets, but uses the text colour
 * resource instead of black for unselected tabs.
 */
package app.transfer

import android.graphics.Color
import androidx.fragment.app.Fragment
import adapters.TabPagerAdapter
import app.databinding.TransferFragmentBinding
import app.ui.base.BaseVmPageFragment
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.ui.transfer.TransferViewModel
import com.google.android.material.tabs.TabLayout
import androidx.core.content.ContextCompat

class TransferFragment : BaseVmPageFragment<TransferViewModel,TransferFragmentBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_transfer
    }


    override fun viewModelClass(): Class<TransferViewModel> {
        return TransferViewModel::class.java
    }

    override fun setupData() {
        mBinding.viewModel = viewModel
    }

    companion object {

        fun newInstance(): TransferFragment {
            return TransferFragment()
        }
    }

    override fun applyTheme() {
        super.applyTheme()
        // 标题栏
        mBinding.tabLayout.setTabTextColors(
            ContextCompat.getColor(requireContext(), R.color.text),
            ThemeColors.currentBackground
        )
        mBinding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.currentBackground)
    }
    private fun setupViewPager(){
        // Titles match fragmentList by index, so the first tab is the server page and the second
        // the client page; reordering one array means reordering the other.
        val titles = arrayOf<String>("服务端","客户端")
        val fragmentList:MutableList<Fragment> = mutableListOf(
            TransferServerFragment.newInstance(), TransferClientFragment.newInstance())
        // The child fragment manager nests the two pages inside this fragment's lifecycle.
        val adapter: TabPagerAdapter =
            TabPagerAdapter(childFragmentManager)

        adapter.setTitles(titles)
        adapter.attachFragments(mBinding.vpTransfer, fragmentList)
        mBinding.vpTransfer.adapter = adapter

        // Fixed mode spreads the two tabs evenly across the strip instead of letting them scroll.
        mBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
        mBinding.tabLayout.setTabTextColors(
            Color.BLACK,
            ThemeColors.currentBackground
        )
        mBinding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.currentBackground)

        // setupWithViewPager builds its tabs from the adapter already assigned to the pager, so
        // this call must come after the adapter assignment above.
        mBinding.tabLayout.setupWithViewPager(mBinding.vpTransfer)


    }
    override fun setupViews() {
        setupViewPager()

    }

    override fun observeViewModel() {
        super.observeViewModel()

    }
}
