package app.comment

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.sync.CommentManager
import app.util.DisplayUtils
import app.util.PopupUtils
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.model.entity.Comment
import com.google.android.material.tabs.TabLayout
import java.util.Vector

class CommentTabs(activity: Activity,
        onItemClickListener: AdapterView.OnItemClickListener?)
{
    var viewPager: ViewPager
    private val pageViews: MutableList<View>
    private val titles: MutableList<String>
    /**
     * visibleAdapter wraps this same list, so edits appear once notifyDataSetChanged is called.
     */
    var comments: MutableList<Comment> = Vector<Comment>()
    var tabLayout: TabLayout
    private val visibleList: ListView
    var rootView: View
    private val allList: ListView

    init {
        pageViews = Vector()
        titles = Vector()
        rootView = PopupUtils.inflateView(activity, R.layout.view_select_comment)
        tabLayout = rootView.findViewById(R.id.tabLayout)
        viewPager = rootView.findViewById(R.id.viewpager)
        tabLayout.setTabTextColors(
            Color.GRAY,
            ThemeColors.currentBackground)
        tabLayout.setSelectedTabIndicatorColor(ThemeColors.currentBackground)

        // The followed tab starts with the comments not hidden at construction time.
        for (comment in CommentManager.comments) {
            if (!comment.isHide) {
                comments.add(comment)
            }
        }
        visibleList = ListView(rootView.getContext())

        // A null onHide hides the hide button here, so comments are only hidden or shown from the
        // all tab.
        val visibleAdapter = CommentAdapter(activity, comments, null)
        allList = ListView(rootView.getContext())
        // The callback keeps `comments` in step with each toggled hide flag. The contains checks
        // stop an item being added twice or a missing one removed.
        val allAdapter = CommentAdapter(activity, CommentManager.comments) {
            if (it.isHide && comments.contains(it)) {
                comments.remove(it)
            } else if (!it.isHide && !comments.contains(it)) {
                comments.add(it)
            }
            visibleAdapter.notifyDataSetChanged()
        }

        visibleList.setAdapter(visibleAdapter)
        visibleList.setDivider(null)
        allList.setAdapter(allAdapter)
        allList.setDivider(null)
        visibleList.setOnItemClickListener(onItemClickListener)
        allList.setOnItemClickListener(onItemClickListener)

        // Page order must match the titles: index 0 is the followed list and index 1 is all
        // comments.
        pageViews.add(visibleList)
        pageViews.add(allList)

        titles.add("关注")
        titles.add("全部")

        tabLayout.setTabMode(TabLayout.MODE_FIXED)
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)))
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)))
        val adapter = CommentPageAdapter(pageViews)
        viewPager.setAdapter(adapter)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.setTabsFromPagerAdapter(adapter)
    }


    private inner class CommentPageAdapter(private val views: List<View>) : PagerAdapter() {
        override fun getPageTitle(position: Int): CharSequence? {
            return titles.get(position)
        }

        override fun getCount(): Int {
            return views.size
        }

        /**
         * The pages are the ListViews themselves, as instantiateItem returns them, so an identity
         * check is enough.
         */
        override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
            return arg0 === arg1
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(views.get(position))
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views.get(position))
            return views.get(position)
        }
    }

    fun setPagerHeight(heightDp: Int) {
        val pixels = DisplayUtils.dp2px(heightDp)
        val param = viewPager.getLayoutParams() as LinearLayout.LayoutParams
        // The tab strip's height is subtracted so tabs and pager together fill heightDp. Before
        // layout getHeight() is 0, and the pager then takes the full height.
        param.height = pixels - tabLayout.getHeight()
        viewPager.setLayoutParams(param)
    }
}
