/*
 * Shows reading plans on two pager tabs. The first tab holds started plans as PlanItemView rows.
 * The second lists unstarted plans through a list adapter with an action button on each row. Both
 * tabs read PlanRepository.plans and split it by whether startTime is empty. setupViews inflates
 * both page bindings, fills them, then hands their roots to the pager. Starting a plan moves it
 * from the second tab into the rebuilt first tab, and deleting a started row adds its plan back to
 * the adapter.
 */
package app.plan.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.BaseAdapter
import android.widget.Button
import androidx.databinding.DataBindingUtil
import adapters.BindingListAdapter
import adapters.ViewListPagerAdapter
import app.databinding.ListItemPlanBinding
import app.databinding.PlanListBinding
import app.databinding.ViewPlanAllBinding
import app.databinding.ViewPlanMyBinding
import app.event.NotifyAction
import app.event.NotifyEvent
import app.sync.PlanRepository
import app.ui.base.BaseVmPageFragment
import app.util.AppLog
import app.util.ToastUtils
import app.util2.ModuleDownloader
import app.util2.ThemeColors
import app.util2.ErrorLogger
import com.cz.bible2.R
import com.cz.bible2.model.entity.Plan
import com.cz.bible2.model.entity.PlanDetail
import com.cz.bible2.ui.plan.PlanListViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Vector

class PlanListFragment : BaseVmPageFragment<PlanListViewModel, PlanListBinding>() {
    lateinit var myBinding: ViewPlanMyBinding
    lateinit var allBinding: ViewPlanAllBinding
    /**
     * Receives a plan's detail list when a started row is read, or after a selection when exactly
     * one plan is started. Nothing is delivered while it is null.
     */
    var detailsCallback: ((List<PlanDetail>) -> Unit)? = null
    var titles: List<String> = Vector()
    var views: MutableList<View> = Vector()
    private val detailList: MutableList<PlanDetail> = Vector()

    override fun setupViews() {
        myBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_plan_my, null, false)
        allBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_plan_all, null, false)

        refreshStartedPlans()
        populateUnstartedPlans()

        setupTabs()
    }

    private fun populateUnstartedPlans() {
        // filterTo builds a mutable Vector, so the click handler can remove a started plan from
        // the same list the adapter shows.
        val list = PlanRepository.plans.filterTo(Vector<Plan>()) {
            TextUtils.isEmpty(it.startTime)
        }

        val adapter = BindingListAdapter<Plan>(list, R.layout.list_item_plan, 1)
        allBinding.listView.adapter = adapter

        // The button text set in onBind picks the action: the download or update labels download
        // the plan, and any other label starts it.
        fun onItemButtonClick(v: View?) {
            val button = v as Button
            val title = button.text
            // The plan comes from the tag set in onBind. A button without a Plan tag does nothing.
            val plan = button.tag as? Plan ?: return
            if (title == "更新" || title == "下载") {
                // download plan from server
                val downloader = ModuleDownloader()
                // After a download, the plan is loaded from the downloaded database, and the list
                // is redrawn so onBind recomputes the label.
                downloader.onSuccess = { dbPath: String ->
                    planRepo.loadFromDbName(plan, dbPath)
                    (allBinding.listView.adapter as BaseAdapter).notifyDataSetChanged()
                }
                downloader.onFailure = { msg: String ->
                    ToastUtils.showShort(msg)
                }
                downloader.download(requireContext(), plan)
            } else {
                // select plan
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        planRepo.startPlan(plan, 1)
                        // Removing the plan before notifyDataSetChanged makes the row disappear
                        // from the unstarted tab.
                        list.remove(plan)

                        (allBinding.listView.adapter as BaseAdapter).notifyDataSetChanged()

                        // update current plan
                        refreshStartedPlans()
                        // Details go to the callback only when exactly one started row exists.
                        // With two or more rows, nothing is sent.
                        if (myBinding.planLayout.childCount == 1) {
                            val childView = myBinding.planLayout.getChildAt(0) as PlanItemView
                            detailsCallback?.invoke(childView.details!!)
                        }
                    } catch (ex: Exception) {
                        ErrorLogger.log(ex, StringBuilder("select plan:"), AppLog)
                    }
                }
            }
        }

        // Runs once per created row view, so the listener is attached once and reads the current
        // plan from the tag at click time.
        adapter.onBindingCreated = { b ->
            // when view created
            (b as ListItemPlanBinding).let {
                ThemeColors.applyBackground(it.actionButton)
                it.actionButton.setOnClickListener { v -> onItemButtonClick(v) }
            }
        }
        adapter.onBind = { b, plan ->
            // when binding
            (b as ListItemPlanBinding).let {
                it.actionButton.tag = plan
                it.dateText.text = plan.name
                it.titleText.text = plan.description

                // Example: isLocal true, onlineVersion 3 and currentVersion 2 give the update
                // label. A plan that is not local gets the download label whatever its versions.
                val needUpdate = plan.onlineVersion > plan.currentVersion
                if (!plan.isLocal)
                    it.actionButton.text = "下载"
                else if (needUpdate)
                    it.actionButton.text = "更新"
                else
                    it.actionButton.text = "添加"
            }
        }
    }

    val planRepo = PlanRepository()

    /**
     * Both branches touch views, hence the MAIN thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(event: NotifyEvent) {
        if (event.type == NotifyAction.RefreshAllPlans) {
            populateUnstartedPlans()
        } else if (event.type == NotifyAction.RefreshPlanList) {
            refreshDetailViews()
        }
    }


    /**
     * update started plans
     */
    private fun refreshStartedPlans() {
        // Clearing first keeps repeated calls from adding duplicate rows.
        myBinding.planLayout.removeAllViews()
        detailList.clear()
        val list = PlanRepository.plans.filter {
            !TextUtils.isEmpty(it.startTime)
        }
        list.forEach {
            val view = PlanItemView(requireContext())
            view.plan = it
            // Forwards the row's details to detailsCallback, if one is set.
            view.onRead = {
                detailsCallback?.let { f ->
                    f(it)
                }
            }
            // Moves a deleted started plan back to the end of the unstarted adapter's list.
            view.onDelete = {
                myBinding.planLayout.removeView(it)
                if (it.plan != null)
                    (allBinding.listView.adapter as BindingListAdapter<Plan>).addItem(it.plan!!)
            }
            myBinding.planLayout.addView(view)
        }
        // With no started plans, the pager switches to index 1, the unstarted tab.
        if (myBinding.planLayout.getChildCount() == 0) {
            binding.viewPager.currentItem = 1
        }


    }

    private fun setupTabs() {
        // Titles and views share an order: index 0 is the started tab and index 1 the unstarted
        // tab.
        var titles = mutableListOf("我的计划", "所有计划")
        var views = mutableListOf<View>(myBinding.root, allBinding.root)
        val adapter = ViewListPagerAdapter(views, titles)
        binding.viewPager.adapter = adapter

        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Every child is a PlanItemView because refreshStartedPlans adds only those, so the cast holds
     * for each row.
     */
    private fun refreshDetailViews() {
        val count = myBinding.planLayout.childCount
        (0 until count).forEach {
            val childView = myBinding.planLayout.getChildAt(it) as PlanItemView
            childView.refreshChecks()
        }
    }

    override fun setupData() {
        binding.setViewModel(viewModel)
    }

    override fun viewModelClass(): Class<PlanListViewModel> = PlanListViewModel::class.java

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun getLayoutId(): Int = R.layout.fragment_plan_list
    companion object {
        fun create() = PlanListFragment()
    }
}
