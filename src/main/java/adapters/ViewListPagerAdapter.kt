/*
 * Pages through views that are already built, showing them in a ViewPager with an optional cap on
 * how many are shown. Each view is added to the container when instantiated and removed when
 * destroyed, and the view object itself is the page key. Views and titles are kept as parallel
 * lists, which addPage and removePage change together before notifying the pager.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.Vector
import kotlin.math.min

class ViewListPagerAdapter() : PagerAdapter() {
    /**
     * Null means no cap, and setting a value makes the pager recount its pages at once.
     */
    var maxCount: Int? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val views: MutableList<View> = Vector()
    private val titles: MutableList<String> = Vector()

    /**
     * Copies both lists; they may differ in length because getPageTitle tolerates missing titles.
     */
    constructor(views: List<View>, titles: List<String>) :
            this() {

        this.views.addAll(views)
        this.titles.addAll(titles)

    }

    override fun getCount(): Int {
        // With maxCount 3 and five views the count is 3, and with two views it is 2.
        maxCount?.let {
            return min(it, views.size)
        } ?: run {
            return views.size
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * The returned view is the page key that isViewFromObject compares by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(views[position])
        return views[position]
    }

    fun addPage(title: String, view: View) {
        titles.add(title)
        views.add(view)
        notifyDataSetChanged()
    }

    fun removePage(index: Int) {
        // The check uses the capped count, so with maxCount 2 and four views, removePage(3)
        // returns without change.
        if (index >= this.count) {
            return
        }
        titles.removeAt(index)
        views.removeAt(index)
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Pages beyond the last title get an empty title.
        return if (titles.size > position) titles[position] else ""
    }
}
