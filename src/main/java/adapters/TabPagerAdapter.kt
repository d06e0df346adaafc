/*
 * Serves a list of fragments and tab titles to a ViewPager, resuming only the page currently
 * shown. The FragmentManager may already hold fragments it restored, so attachFragments first
 * swaps in any fragment registered under the pager's tag for each container position, then adopts
 * the list. getCount comes from fragments, while getPageTitle indexes titles by the same position,
 * so setTitles must supply at least as many titles as there are fragments.
 */
package adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter(private val fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var titles: MutableList<String> = mutableListOf()
    private var fragments: MutableList<Fragment> = mutableListOf()

    fun setTitles(array: Array<String>) {
        titles.clear()
        for (i in array) {
            titles.add(i)
        }
    }

    /**
     * The id is the pager container's view id, so the tag matches only fragments the pager added
     * for that container at that position.
     */
    fun findFragment(id:Int, pos:Int) : Fragment? {
        val tag = makeItemTag(id, pos.toLong())
        return fragmentManager.findFragmentByTag(tag)
    }

    fun attachFragments(container: ViewGroup, fragments:MutableList<Fragment>){
        for (p in 0 until fragments.size){
            findFragment(container.id, p)?.let {
                // The caller's list is edited in place and then kept, so the caller also sees the
                // restored instances; with three fragments, positions 0 to 2 are each looked up
                // once.
                fragments[p] = it
            }
        }
        this.fragments = fragments
    }

    // Tag under which the pager adapter registers its fragments with the FragmentManager
    private fun makeItemTag(id: Int, pos: Long): String? {
        return "android:switcher:$id:$pos"
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
