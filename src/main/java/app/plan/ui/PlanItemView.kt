/*
 * Shows one reading plan as a card: the current day's number and date, a checkbox per reading for
 * that day, an optional progress line and four buttons. Assigning `plan` works out which day is
 * today from the plan's start time and offset, then calls `setDay` to rebuild the card. `setDay`
 * can also be driven from the date picker or the unread-days popup. Checkbox changes write to the
 * shared `PlanDetail` objects and are broadcast on the EventBus, and `Finished` events from
 * elsewhere tick the matching box here. The settings popup restarts or stops the plan through
 * `PlanRepository`.
 */
package app.plan.ui

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import app.databinding.PlanDetailItemBinding
import app.event.CheckState
import app.event.PlanStateChangedEvent
import app.event.ReadPlanEvent
import app.sync.PlanRepository
import app.ui.base.BaseBindingLayout
import app.util.AppLog
import app.util.DateUtils
import app.util.DateUtils.parseDate
import app.util.DateUtils.parseDateTime
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.PopupUtils
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.model.entity.Plan
import com.cz.bible2.model.entity.PlanDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Vector

class PlanItemView(context: Context) : BaseBindingLayout<PlanDetailItemBinding>(context) {
    /**
     * Setting this re-renders the whole card. Every later use of `plan!!` in the class needs it
     * assigned first.
     */
    var plan: Plan? = null
        set (value) {
            field = value
            value?.apply {
                mBinding.tvSubtitle.text = name
                // If `startTime` cannot be parsed, the plan counts as starting now. The diff is
                // then 0 and the current day equals `startDay`. For example, a plan started 3 days
                // ago with `startDay` 1 gives current day 4.
                val diff = DateUtils.diffDateDays(parseDateTime(startTime) ?: Date(), Date())
                val currentDay = diff + startDay

                // the warning button shows while an earlier day is still unfinished
                var hasPast = false
                // The scan stops at the first detail on or after the current day. It relies on
                // `details` being sorted by day, or later unfinished days would be missed.
                for (detail in details) {
                    if (detail.day < currentDay) {
                        if (!detail.isFinished) {
                            hasPast = true
                            break
                        }
                    } else {
                        break
                    }
                }
                mBinding.btnWarning.visibility = if (hasPast) View.VISIBLE else View.GONE
                setDay(currentDay)
            }
        }

    var onRead: ((details: List<PlanDetail>) -> Unit)? = null

    /**
     * Invoked with this view after the plan is stopped from the settings popup, so the owner can
     * remove the card.
     */
    var onDelete: ((view: PlanItemView) -> Unit)? = null


    private val repository = PlanRepository()

    init {
        ThemeColors.applyBackgrounds(mBinding.btnWarning, mBinding.btnEdit, mBinding.btnDate)

        mBinding.btnWarning.setOnClickListener {
            onShowUnreadClick(it)
        }
        mBinding.btnEdit.setOnClickListener {
            onShowSettingsClick(it)
        }
        mBinding.btnSave.setOnClickListener {
            onReadClick(it)
        }
        mBinding.btnDate.setOnClickListener {
            onDateClick(it)
        }
        refreshTheme()
    }

    override fun refreshTheme() {
        super.refreshTheme()
        ThemeColors.applyBackgroundColorToAll(mBinding.topLayout)
        mBinding.btnSave.setTextColor(ThemeColors.currentBackground)
    }

    /**
     * The readings for the day currently shown, replaced on every `setDay` call. The Read button
     * posts exactly this list.
     */
    var details: List<PlanDetail>? = null
        private set

    var popUnread: PopupWindow? = null
    var popSettings: PopupWindow? = null

    /**
     * Reacts only to `Finished` events for this plan's readings that are on the displayed day.
     * Setting `isChecked` fires the checkbox listener, which re-posts the detail as `Checked`, and
     * this handler ignores that state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlanStateChangedEvent(event: PlanStateChangedEvent) {
        when (event.state) {
            CheckState.Finished -> {
                if (plan!!.id == event.detail.planId) {
                    for (i in 0 until mBinding.layoutDay.childCount) {
                        val checkBox = mBinding.layoutDay.getChildAt(i) as CheckBox
                        if ((checkBox.tag as PlanDetail).id == event.detail.id) {
                            checkBox.isChecked = true
                            break
                        }
                    }
                }
            }
            else -> Unit
        }
    }


    /**
     * Rebuilds the day view from the repository. Every other path that changes the displayed day
     * ends here.
     */
    private fun setDay(day: Int) {
        mBinding.tvTitle.text = String.format("第%d天", day)

        mBinding.layoutDay.removeAllViews()

        val progress = repository.getExtraData(plan!!, day)
        details = repository.getDetailsForDay(plan!!, day)

        // The shown date is start time plus `(day - startDay)` days. With `startDay` 3, day 5 is
        // two days after the start. The date picker later parses this text back as yyyy-MM-dd.
        val calendar = Calendar.getInstance()
        calendar.time = parseDateTime(plan!!.startTime)
        calendar.add(Calendar.DATE, day - plan!!.startDay)
        val format = SimpleDateFormat("yyyy-MM-dd")
        mBinding.btnDate.text = format.format(calendar.time)

        for (detail in details!!) {
            val checkBox = AppCompatCheckBox(context, null)
            checkBox.text = detail.string
            // The checked state is set before the listener is attached, so building the list posts
            // no events.
            checkBox.isChecked = detail.isFinished
            // The tag carries the `PlanDetail` itself. `refreshChecks` and the event handler find
            // a reading by reading this tag back.
            checkBox.tag = detail
            checkBox.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                onPlanDetailChecked(buttonView, isChecked)
            }
            mBinding.layoutDay.addView(checkBox)
        }

        // An empty or null progress string hides the progress row entirely.
        mBinding.layoutWeek.visibility = if (TextUtils.isEmpty(progress)) View.GONE else View.VISIBLE
        mBinding.tvProgress.text = if (TextUtils.isEmpty(progress)) "" else progress
    }

    /**
     * Re-syncs each box from its tagged detail's `isFinished`. Boxes whose state changes fire
     * their listener and post events again.
     */
    fun refreshChecks() {
        for (i in 0 until mBinding.layoutDay.childCount) {
            val checkBox = mBinding.layoutDay.getChildAt(i) as AppCompatCheckBox
            val d = checkBox.tag as PlanDetail
            checkBox.isChecked = d.isFinished
        }
    }

    private fun showDatePicker() {
        val date = mBinding.btnDate.text.toString()
        // Month is converted to the 0-based form `DatePickerDialog` expects, hence the `- 1`.
        val dateArr = date.split("-").toTypedArray()
        val datePicker = DatePickerDialog(context, R.style.DatePickerStyle, { v, y, m, d ->
            onDatePicked(v, y, m, d)
        }, dateArr[0].toInt(), dateArr[1].toInt() - 1, dateArr[2].toInt())
        // The allowed range runs from the start time to `days - startDay` days later. For 30 days
        // with `startDay` 1, that is 29 days after the start, which is day 30.
        if (DeviceUtils.getSdkVersion() >= 11) {
            datePicker.datePicker.minDate = parseDateTime(plan!!.startTime)!!.time
            datePicker.datePicker.maxDate =
                parseDateTime(plan!!.startTime)!!.time + 3600 * 24L * 1000 * (plan!!.days - plan!!.startDay)
        }
        datePicker.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        datePicker.show()
    }

    private fun showUnreadPopup(anchor: View) {
        val startDate: Date = parseDateTime(plan!!.startTime)!!
        // This repeats the current-day calculation from the `plan` setter, but here an unparseable
        // start time throws instead of falling back to now.
        val diffDays = DateUtils.diffDateDays(startDate, Date())

        val currentDay = diffDays + plan!!.startDay
        val unreadDays = Vector<Int>()
        // Collects each unfinished day before today once, in the order the details list them.
        for (detail in plan!!.details) {
            if (detail.day < currentDay) {
                if (!detail.isFinished && !unreadDays.contains(detail.day)) {
                    unreadDays.add(detail.day)
                }
            }
        }

        val dp1 = DisplayUtils.dp2px(1f)

        val p = LinearLayout(context)
        p.setBackgroundColor(Color.WHITE)
        p.orientation = LinearLayout.VERTICAL

        // rows of five day buttons
        var l: LinearLayout? = null
        // A new row starts at every fifth button. For 7 unread days that gives rows of 5 and 2.
        for (i in unreadDays.indices) {
            if (i % 5 == 0) {
                l = LinearLayout(context)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(dp1, 0, dp1, 0)
                p.addView(l, params)
            }
            val button = Button(context)
            button.text = unreadDays[i].toString() + ""
            button.setTextColor(Color.WHITE)
            button.setPadding(0, 0, 0, 0)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            )
            params.setMargins(dp1, dp1, dp1, dp1)
            // Weight 1 with MATCH_PARENT makes the buttons in a row share its width equally.
            l!!.addView(button, params)
            // The tag holds the day number, which `onDayButtonClick` reads back.
            button.tag = unreadDays[i]
            ThemeColors.applyBackground(button)
            button.setOnClickListener {
                onDayButtonClick(it)
            }
        }
        // pad the last row with invisible buttons so all buttons keep the same width
        while (l != null && l.childCount < 5) {
            val button = Button(context)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            )
            params.setMargins(dp1, dp1, dp1, dp1)
            button.visibility = View.INVISIBLE
            l.addView(button, params)
        }
        popUnread = PopupUtils.showPopupWindow(anchor, p, 210)
    }

    private fun showSettingsPopup(anchor: View) {
        val view = PopupUtils.inflateView(context, R.layout.view_plan_settings)
        val textView = view.findViewById<TextView>(R.id.textView)
        // This initial text is needed because setting progress to 0 below fires no change
        // callback.
        textView.text = "从第1天开始"

        val seekBar = view.findViewById<SeekBar>(R.id.seekBar)
        // Seek bar progress is 0-based: progress p means starting on day p + 1, so the range
        // covers days 1 to `days`.
        seekBar.max = plan!!.days - 1
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                textView.text = String.format("从第%d天开始", progress + 1)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}

        })

        // Set after the listener is attached so the label follows the plan's current start day.
        seekBar.progress = plan!!.startDay - 1

        val listener = View.OnClickListener { v: View ->
            onSettingsButtonClick(seekBar, v)
        }
        PopupUtils.setClickListeners(
            view, intArrayOf(R.id.btnOk, R.id.btnStop, R.id.btnPlus, R.id.btnMinus), listener
        )

        ThemeColors.applyBackgroundToIdsDefault(view, intArrayOf(R.id.btnOk, R.id.btnStop))

        popSettings = PopupUtils.showPopupWindow(anchor, view, 260)
    }

    private fun onDatePicked(v: DatePicker, y: Int, m: Int, d: Int) {
        // The picker month is 0-based, so 1 is added before parsing.
        val date = parseDate(String.format("%d-%02d-%02d", y, m + 1, d), "yyyy-MM-dd")!!

        val startDate: Date = parseDateTime(plan!!.startTime)!!
        // Picking the date three days after the start, with `startDay` 1, shows day 4.
        val diffDays = DateUtils.diffDateDays(startDate, date)
        setDay(plan!!.startDay + diffDays)
    }

    private fun onDayButtonClick(v: View) {
        // The popup must already be showing; its buttons only exist inside it.
        popUnread!!.dismiss()
        val day = v.tag as Int
        setDay(day)
    }

    private fun onPlanDetailChecked(v: CompoundButton, isChecked: Boolean) {
        val d: PlanDetail = v.tag as PlanDetail
        // Mutates the shared detail object in place. Other holders of the same object see the
        // change, and the event tells subscribers about it.
        d.isFinished = isChecked
        AppLog.verbose("isFinished:" + d.isFinished)
        EventBus.getDefault()
            .post(PlanStateChangedEvent(d, if (isChecked) CheckState.Checked else CheckState.Unchecked))
    }

    private fun onSettingsButtonClick(seekBar: SeekBar, v: View) {
        when (v.id) {
            // After restarting at the chosen day, reassigning `plan` to itself re-runs the setter.
            // That recomputes today and redraws the card.
            R.id.btnOk -> GlobalScope.launch(Dispatchers.Main) {
                repository.startPlan(plan!!, seekBar.progress + 1)
                plan = plan
                popSettings!!.dismiss()
            }
            // The popup is dismissed before `onDelete`, so the owner can drop this view right
            // away.
            R.id.btnStop -> GlobalScope.launch(Dispatchers.Main) {
                repository.stopPlan(plan!!)
                popSettings!!.dismiss()
                onDelete?.invoke(this@PlanItemView)
            }
            // Plus and minus are clamped to the seek bar's range. Their change callback updates
            // the label.
            R.id.btnPlus -> if (seekBar.progress < seekBar.max) seekBar.progress += 1
            R.id.btnMinus -> if (seekBar.progress > 0) seekBar.progress -= 1
            else -> {}
        }
    }

    private fun onShowUnreadClick(view: View) {
        showUnreadPopup(view)
    }

    private fun onShowSettingsClick(view: View) {
        showSettingsPopup(view)
    }

    private fun onReadClick(view: View) {
        // Throws if no day has been shown yet, because `details` is only set by `setDay`.
        EventBus.getDefault().post(ReadPlanEvent(details!!))
    }

    private fun onDateClick(view: View) {
        showDatePicker()
    }

    override fun getLayoutId(): Int {
        return R.layout.view_plan_detail_item
    }

}
