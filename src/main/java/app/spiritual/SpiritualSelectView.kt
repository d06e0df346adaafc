/*
 * Builds a two-tab picker of Spiritual items. The first page lists the items not marked hidden,
 * and the second lists every item from SpiritualRepository with a hide toggle. Toggling an item on
 * the second page updates the shared selected list and refreshes the first page, so the two pages
 * stay in step. Taps on either page go to the same caller-supplied listener.
 */
package app.spiritual

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cz.bible2.R
import com.cz.bible2.model.entity.Spiritual
import com.google.android.material.tabs.TabLayout
import app.sync.SpiritualRepository
import app.util.DisplayUtils
import app.util.PopupUtils
import app.util2.ThemeColors
import java.util.Vector

class SpiritualSelectView(activity: Activity, onItemClickListener: AdapterView.OnItemClickListener?) {
	var rootView: View
	var tabLayout: TabLayout
	var viewPager: ViewPager
	private val tabTitles: MutableList<String> = Vector()
	private val pages: MutableList<View> = Vector()
	private val leftList: ListView
	private val rightList: ListView
	/**
	 * This list backs the first page's adapter directly, so changes made here show on that page
	 * once notifyDataSetChanged runs.
	 */
	var selected: MutableList<Spiritual> = Vector()

	init {
		rootView = PopupUtils.inflateView(activity, R.layout.view_select_comment)
		tabLayout = rootView.findViewById(R.id.tabLayout)
		viewPager = rootView.findViewById(R.id.viewpager)
		tabLayout.setTabTextColors(Color.GRAY, ThemeColors.currentBackground)
		tabLayout.setSelectedTabIndicatorColor(ThemeColors.currentBackground)

		leftList = ListView(rootView.context)
		rightList = ListView(rootView.context)

		for (spiritual in SpiritualRepository.spiritualList) {
			if (!spiritual.isHide) {
				selected.add(spiritual)
			}
		}

		// A null onHide hides the toggle button on this page, so items can be hidden or shown only
		// from the second page.
		val leftAdapter = SpiritualAdapter(activity, selected, null)
		val rightAdapter = SpiritualAdapter(activity, SpiritualRepository.spiritualList) { spiritual ->
			if (spiritual.isHide && selected.contains(spiritual)) {
				selected.remove(spiritual)
			} else if (!spiritual.isHide && !selected.contains(spiritual)) {
				selected.add(spiritual)
			}
			leftAdapter.notifyDataSetChanged()
		}

		leftList.adapter = leftAdapter
		leftList.divider = null
		rightList.adapter = rightAdapter
		rightList.divider = null

		leftList.onItemClickListener = onItemClickListener
		rightList.onItemClickListener = onItemClickListener

		pages.add(leftList)
		pages.add(rightList)

		tabTitles.add("关注")
		tabTitles.add("全部")

		tabLayout.tabMode = TabLayout.MODE_FIXED
		tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]))
		tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]))

		val adapter = TabPagerAdapter(pages)
		viewPager.adapter = adapter
		// The tabs added above and the pager titles both read tabTitles, so its order must match
		// the order of pages.
		tabLayout.setupWithViewPager(viewPager)
		tabLayout.setTabsFromPagerAdapter(adapter)

	}

	fun resizePager(heightDp: Int) {
		val pos = heightDp
		val params = viewPager.layoutParams as LinearLayout.LayoutParams
		// The height in dp is converted to pixels and the tab strip's current height is
		// subtracted. For example, if dp2px(300f) returns 600 and the tabs are 96 px tall, the
		// pager gets 504 px. Before layout the tab height is 0, and the cast needs the pager's
		// parent to be a LinearLayout.
		params.height = DisplayUtils.dp2px(pos.toFloat()) - tabLayout.height
		viewPager.layoutParams = params

	}

	inner class TabPagerAdapter(private val mViewList: List<View>) : PagerAdapter() {

		override fun getPageTitle(position: Int): CharSequence? {
			return tabTitles[position]
		}

		override fun getCount(): Int {
			return mViewList.size
		}

		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			// Pages are fixed views, so instantiating a page just attaches the same instance, and
			// isViewFromObject compares by identity.
			container.addView(mViewList[position])
			return mViewList[position]
		}

		override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
			container.removeView(mViewList[position])
		}

		override fun isViewFromObject(view: View, `object`: Any): Boolean {
			return view === `object`
		}

	}
}
