/*
 * Shows commentary text for book chapters in a ViewPager and handles the toolbar around it:
 * picking a commentary source, reading it aloud, sharing, downloading and showing a book
 * introduction. The pager runs in one of two modes: an endless mode that recycles three
 * CommentView pages selected by centerPage % 3, or a plan mode with one fixed page per PlanDetail.
 * In endless mode, swiping posts a NextChapter or BackChapter DisplayEvent, and setChapter fills
 * the center page and its two neighbours through refreshPages. The selected Comment is shared by
 * every handler; picking a new one updates all pages, saves it as the history comment and may
 * upload a one-time usage record. EventBus notifications reload the pages when commentary content
 * or display settings change.
 */
package app.comment

import adapters.ViewListPagerAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.FragmentCommentBinding
import app.download.DownloadFragment
import app.event.DisplayEvent
import app.event.NavigationType
import app.event.NotifyAction
import app.event.NotifyEvent
import app.event.SettingsChangedEvent
import app.event.SettingsType
import app.sync.CommentManager
import app.sync.HostsRepository
import app.ui.base.BaseVmPageFragment
import app.ui.dialogs.AlertMessageDialog
import app.util.AppLog
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.NetworkUtils
import app.util.PopupUtils
import app.util.ThreadUtils
import app.util.ToastUtils
import app.util2.ModuleDownloader
import app.util2.OnlineConfig
import app.util2.ThemeColors
import app.util2.TtsSpeaker
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.Chapter
import com.cz.bible2.model.entity.Comment
import com.cz.bible2.model.entity.PlanDetail
import com.cz.bible2.model.entity.UseStatistics
import com.cz.bible2.ui.MainActivity
import com.cz.bible2.ui.comment.CommentViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Vector

class CommentFragment : BaseVmPageFragment<CommentViewModel, FragmentCommentBinding>() {

    /**
     * Adapter for endless mode; plan mode puts a ViewListPagerAdapter on the ViewPager without
     * touching this field.
     */
    private var pagerAdapter: PagerAdapter? = null
    /**
     * Callback given to setPlanDetails, kept so onViewCreated can pass it back when details
     * arrived before attach, and invoked with the selected index in plan mode.
     */
    private var pageChangedListener: ((Int) -> Unit)? = null
    /**
     * Pages shown by the pager: three recycled views after setupPager, or one view per plan detail
     * after setPlanDetails, which clears the list first.
     */
    private val commentViews = Vector<View>()

    // Plan details handed over before the fragment was attached
    private var pendingDetails: List<PlanDetail>? = null

    // Current position in the endless chapter pager
    var centerPage = 30001

    /**
     * Commentary source currently shown; null until restored from history in setupViews or picked
     * from the menu, and several handlers dereference it with !!.
     */
    private var comment: Comment? = null
    /**
     * Book and chapter last passed to setChapter; zero means none yet, which makes refreshPages do
     * nothing.
     */
    var bookId = 0
        private set
    var chapterId = 0
        private set

    /**
     * Comma-separated id list read once from the online config and reused for the life of this
     * instance.
     */
    private var cachedCommentIds: String? = null

    private val statisticsRepository = HostsRepository()

    // Ids of comments whose use was already reported in this session
    private val localCommentIds = Vector<String>()

    /**
     * Popup and menu are built on first use and dropped on a RefreshComments event, so the next
     * open rebuilds them with the new list.
     */
    var popupWindow: PopupWindow? = null

    var commentTypeMenu: CommentTabs? = null

    /**
     * Page for the book introduction, created once and added to layout2 on the first showBookInfo
     * call.
     */
    var bookCommentView: CommentView? = null

    // Returns true when the use of this comment should be reported and has not been yet
    private fun recordCommentUse(comment: Comment): Boolean {

        if (cachedCommentIds == null) {
            cachedCommentIds = JSONObject(OnlineConfig.getConfig("UseStatistics", "{}")).optString("CommentIds")
        }

        // The leading comma anchors the match so id 7 does not match inside 17: with ids "3,17,"
        // the text ",3,17," contains ",17," but not ",7,". The word all anywhere in the list makes
        // every comment recordable.
        val isRecordable = (("," + cachedCommentIds!!).contains("," + comment.id + ",") || cachedCommentIds!!.contains("all"))
        // localCommentIds keeps the same comment from being reported twice while this fragment
        // lives.
        val isRecorded = localCommentIds.contains(comment.id)
        val shouldRecord = isRecordable && !isRecorded

        if (shouldRecord) {
            localCommentIds.add(comment.id)
        }

        return shouldRecord
    }

    /**
     * Speaker callback that mirrors the speaking state in the play button icon.
     */
    val onSpeakerChanged: (TtsSpeaker) -> Unit = { speaker ->
        binding.btnPlay.setImageResource(if (speaker.isSpeaking()) R.drawable.pause else R.drawable.play)
    }

    /**
     * Completion may arrive off the main thread, so the icon reset is posted there; the finished
     * flag does not change which icon is shown.
     */
    val onSpeakFinished: (Boolean, String) -> Unit = { finished, _ ->
        ThreadUtils.postOnMainThread { updatePlayIcon(finished) }
    }

    /**
     * Created with the fragment and stopped in onDestroyView.
     */
    var speaker = TtsSpeaker.create(onSpeakerChanged, onSpeakFinished)

    override fun getLayoutId(): Int = R.layout.fragment_comment
    override fun viewModelClass(): Class<CommentViewModel> = CommentViewModel::class.java

    /**
     * An adapter count of Int.MAX_VALUE marks endless mode, where the visible page is the recycled
     * view at centerPage % 3; in plan mode the current item index is the view index, and null is
     * returned when it is out of range. An adapter must already be set.
     */
    fun getCurrentCommentView(): CommentView? {
        return if (binding.viewPager.adapter!!.count == Int.MAX_VALUE) {
            commentViews[centerPage % 3] as CommentView
        } else {
            if (binding.viewPager.currentItem in commentViews.indices) {
                commentViews[binding.viewPager.currentItem] as CommentView
            } else {
                null
            }
        }
    }

    private fun setupPager() {
        if (!isAdded) return

        // Three views suffice because ViewPager, with its default offscreen limit, keeps only the
        // current page and one on each side.
        for (i in 0..2) {
            commentViews.add(CommentView(requireContext()))
        }

        pagerAdapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

            override fun getCount(): Int = Int.MAX_VALUE

            // Pages never move or get dropped on a data change, since content is swapped inside
            // the recycled views.
            override fun getItemPosition(`object`: Any): Int = POSITION_UNCHANGED

            // Maps any position onto one of the three views by position % 3. Because destroyItem
            // never detaches views, when all three are already in the container the view is
            // removed before being added again, as a View can have only one parent.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                var view: View? = null
                try {
                    view = commentViews[position % commentViews.size]
                    if (container.childCount == 3) {
                        container.removeView(view)
                        AppLog.verbose("removeView")
                    }
                    container.addView(view, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return view!!
            }

            // Views are left attached; instantiateItem handles reattaching them.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            }
        }
        binding.viewPager.setAdapter(pagerAdapter)
        // Starting far from zero lets the user swipe back many chapters before reaching index 0;
        // 30001 % 3 = 1, so view 1 is the first center page.
        binding.viewPager.setCurrentItem(centerPage)

        binding.viewPager.setOnTouchListener { _, _ -> false }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
            override fun onPageScrollStateChanged(arg0: Int) {}
            // Only the direction matters: a higher index means a move forward, a lower one a move
            // back. centerPage is updated first so later refreshPages calls fill views relative to
            // the new center.
            override fun onPageSelected(arg0: Int) {
                if (centerPage < arg0) {
                    centerPage = arg0
                    EventBus.getDefault().post(DisplayEvent(NavigationType.NextChapter))
                } else if (centerPage > arg0) {
                    centerPage = arg0
                    EventBus.getDefault().post(DisplayEvent(NavigationType.BackChapter))
                }
            }
        })
    }

    /**
     * If the fragment is not attached, the details are stored and replayed from onViewCreated
     * instead of setting up the endless pager.
     */
    fun setPlanDetails(details: List<PlanDetail>, pageChangedListener: ((Int) -> Unit)? = null) {
        this.pageChangedListener = pageChangedListener

        if (!isAdded) {
            pendingDetails = details
            return
        }

        commentViews.clear()

        for (detail in details) {
            val commentView = CommentView(requireContext())
            commentView.setCommentAt(comment, detail.bookId, detail.chapterId)
            commentViews.add(commentView)
        }

        // Switching adapters ends endless mode: getCurrentCommentView now indexes commentViews by
        // the current item.
        binding.viewPager.setAdapter(ViewListPagerAdapter(commentViews, ArrayList()))
        binding.viewPager.setCurrentItem(0)

        // Removes the endless-mode listener so swipes no longer post chapter navigation events.
        binding.viewPager.clearOnPageChangeListeners()

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
            override fun onPageScrollStateChanged(arg0: Int) {}
            override fun onPageSelected(arg0: Int) {
                this@CommentFragment.pageChangedListener?.invoke(arg0)
            }
        })
    }

    /**
     * Restores the last used commentary source and reports its use.
     */
    override fun setupViews() {
        addStyledViews(binding.btnDownload2)

        binding.btnCommentType.setOnClickListener(::onCommentTypeClicked)
        binding.btnPlay.setOnClickListener { onPlayClicked(binding, it) }
        binding.btnShare.setOnClickListener(::onShareClicked)
        binding.btnDownload.setOnClickListener(::onDownloadBookClicked)
        binding.btnDownload2.setOnClickListener(::onDownloadCommentClicked)
        binding.btnUpdate.setOnClickListener(::onUpdateCommentClicked)
        binding.btnDescription.setOnClickListener(::onDescriptionClicked)
        binding.btnPin.setOnClickListener(::onIgnoredClick)
        binding.btnDaolun.setOnClickListener(::onDaolunClicked)
        binding.btnClose.setOnClickListener { onCloseClicked(binding, it) }

        comment = CommentManager.getHistoryComment()
        comment?.let {
            binding.btnCommentType.text = it.name
            reportStatistics()
        }
        // Also hides the description button when no comment was restored, since a null description
        // counts as empty.
        if (comment?.description.isNullOrEmpty()) binding.btnDescription.visibility = View.GONE
    }

    override fun applyTheme() {
        if (!isAdded) return
        super.applyTheme()

        ThemeColors.applyBackgroundColorToAll(binding.topLayout, binding.topLayout2)
        ThemeColors.applyBackgrounds(
            binding.btnPlay,
            binding.btnShare,
            binding.btnDownload,
            binding.btnDescription,
            binding.btnPin,
            binding.btnClose,
        )
        ThemeColors.applyBackgroundWithTransparency(binding.btnCommentType, true)
        ThemeColors.applyBackgroundWithTransparency(binding.btnDaolun, true)
    }

    /**
     * Fills the three endless-mode pages around centerPage: the center gets cid, centerPage + 2
     * (the same slot as centerPage - 1) gets the previous chapter and centerPage + 1 the next.
     * With centerPage 30001, view 1 is center, view 0 previous and view 2 next. Neighbours are
     * found from chapterId, not cid. Skips when there is no comment, fewer than three views, or no
     * book or chapter set.
     */
    fun refreshPages(cid: Int) {
        if (comment == null) return

        if (commentViews.size < 3) return

        if (bookId == 0 || chapterId == 0) return

        binding.btnDownload2.visibility = if (comment!!.isLocal) View.GONE else View.VISIBLE
        binding.btnUpdate.visibility = if (comment!!.hasUpdate()) View.VISIBLE else View.GONE

        (commentViews[centerPage % 3] as CommentView).setCommentAt(comment, bookId, cid)

        // Inside apply, id is the returned chapter's id.
        Chapter.getBackChapter(bookId, chapterId).apply {
            (commentViews[(centerPage + 2) % 3] as CommentView).setCommentAt(comment, bookId, id)
        }
        Chapter.getNextChapter(bookId, chapterId).apply {
            (commentViews[(centerPage + 1) % 3] as CommentView).setCommentAt(comment, bookId, id)
        }
    }

    fun setChapter(bookId: Int, chapterId: Int) {
        this.bookId = bookId
        this.chapterId = chapterId
        refreshPages(chapterId)
    }

    /**
     * Shows the current book's introduction in layout2, using chapter 0 for the book-level text;
     * returns early when there is no current page or the book is unknown.
     */
    private fun showBookInfo() {
        val commentView = getCurrentCommentView() ?: return
        val book = Book.getBook(commentView.bookId) ?: return

        binding.layout2.run {
            val titleView = binding.tvTitle
            if (bookCommentView == null) {
                bookCommentView = CommentView(requireContext())
                addView(bookCommentView)
            }
            bookCommentView!!.setCommentAt(comment, commentView.bookId, 0)
            titleView.text = book.name
            visibility = View.VISIBLE
        }
    }

    private fun showCommentTypeMenu(view: View) {
        if (commentTypeMenu == null) {
            commentTypeMenu = CommentTabs(requireActivity(), ::onCommentPicked)
            popupWindow = PopupUtils.createPopupWindow(commentTypeMenu!!.rootView, 260, ThemeColors.currentBackground)
        }
        // Menu pages fit below the top area: its height in dp minus 40, capped at 320; a 500 dp
        // layout gives 460, capped to 320, while 300 dp gives 260.
        var height = DisplayUtils.pxToDp(binding.firstRelativeLayout.height.toFloat()) - 40
        commentTypeMenu!!.setPagerHeight(if (height > 320) 320 else height)
        popupWindow?.showAsDropDown(view)
    }

    /**
     * Uploads a usage record on a background coroutine only for local comments and only once per
     * comment id, as decided by recordCommentUse.
     */
    private fun reportStatistics() {
        comment?.takeIf { it.isLocal }?.let { c ->
            recordCommentUse(c).takeIf { it }?.let {
                GlobalScope.launch {
                    val statistics = UseStatistics(2, DeviceUtils.getOrCreateDeviceId(),
                        App.loginName, c.id)
                    statisticsRepository.uploadStatistics(statistics)
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun setupData() {
        binding.viewModel = viewModel

        // Warns on first use when no commentary is loaded and the device is offline, since the
        // content has to be downloaded before it works offline.
        if (CommentManager.comments.size == 0 && !NetworkUtils.isConnected()) {
            AlertMessageDialog.show(requireActivity(), "提醒", "如果是第一次使用，请先联网，重新打开应用，下载查经资料后可离线使用。")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replays details received before attach; otherwise builds the endless pager.
        pendingDetails?.let { setPlanDetails(it, pageChangedListener) } ?: setupPager()
    }

    override fun onDestroyView() {
        // Stops speech so it does not keep playing after the view is gone.
        speaker.stop()
        super.onDestroyView()
    }

    /**
     * The tapped item becomes the current comment and is saved as history so setupViews restores
     * it next time. Every page gets the new source through setCommentAt(comment) without a book or
     * chapter; the download and update buttons follow whether the source is local and has an
     * update.
     */
    private fun onCommentPicked(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        popupWindow!!.dismiss()
        comment = parent.adapter.getItem(position) as Comment
        reportStatistics()
        binding.btnCommentType.setText(comment!!.name)
        binding.btnDescription.visibility =
            if (comment!!.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        CommentManager.historyCommentId = comment!!.id
        for (i in commentViews.indices) {
            val commentView = commentViews[i] as CommentView
            commentView.setCommentAt(comment)
        }
        binding.btnDownload2.visibility = if (comment!!.isLocal) View.GONE else View.VISIBLE
        binding.btnUpdate.visibility = if (comment!!.hasUpdate()) View.VISIBLE else View.GONE
    }

    private fun onCommentTypeClicked(view: View) {
        showCommentTypeMenu(view)
    }

    private fun onPlayClicked(binding: FragmentCommentBinding, view: View) {
        if (speaker.isSpeaking()) {
            speaker.stop()
        } else {
            val currentCommentView = getCurrentCommentView()
            if (currentCommentView != null) {
                speaker.speak(requireContext(), currentCommentView.content, "ReadComment")
            }
        }
        // The icon is set from the state after the toggle, so a start that does not begin speaking
        // leaves the play icon.
        binding.btnPlay.setImageResource(if (speaker.isSpeaking()) R.drawable.pause else R.drawable.play)
    }

    private fun onShareClicked(view: View) {
        // Position 0 shares text through copyContent, 1 shares a screenshot; the page is looked up
        // when the item is tapped, not when the popup opens.
        PopupUtils.showListPopup(view, listOf("文字分享", "截图分享"), 120) { _, _, position, _ ->
            val commentView = getCurrentCommentView() ?: return@showListPopup
            when (position) {
                0 -> commentView.copyContent()
                1 -> commentView.shareComment()
            }
        }
    }

    private fun onDownloadBookClicked(view: View) {
        MainActivity.current.showPageFragment(DownloadFragment.Page.Comment)
    }

    private fun onDownloadCommentClicked(view: View) {
        comment?.let { downloadComment(it) }
    }

    /**
     * Updating goes through the same download path as a first download.
     */
    private fun onUpdateCommentClicked(view: View) {
        comment?.let { downloadComment(it) }
    }

    private fun onDescriptionClicked(view: View) {
        // Reachable only while btnDescription is visible, which requires a comment with a
        // description.
        AlertMessageDialog.showWithBackground(requireActivity(), comment!!.name, comment!!.description)
    }

    private fun onIgnoredClick(view: View) {}

    private fun onDaolunClicked(view: View) {
        showBookInfo()
    }

    private fun onCloseClicked(binding: FragmentCommentBinding, view: View) {
        binding.layout2.visibility = View.GONE
    }

    private fun updatePlayIcon(finished: Boolean) {
        // The speaker callback can fire after onDestroyView; without a view the binding cannot be
        // used.
        if (view == null) return
        binding.btnPlay.setImageResource(R.drawable.play)
    }

    /**
     * Each call starts its own ModuleDownloader; on success the file is opened and all pages
     * reload, on failure the message is shown as a toast.
     */
    private fun downloadComment(comment: Comment) {
        val moduleDownloader = ModuleDownloader()
        moduleDownloader.onSuccess = { path: String ->
            if (CommentManager().openComment(comment, path)) {
                commentViews.forEach { (it as CommentView).loadComment() }
            }
        }
        moduleDownloader.onFailure = { message: String -> ToastUtils.showShort(message) }
        moduleDownloader.onProgress = { total: Long, current: Long ->
            if (context != null) {
                // Multiplying before dividing in Long keeps whole percents: 512 of 2048 bytes
                // gives 25.
                val percent = 100 * current / total
                binding.btnDownload2.setText(String.format(getString(R.string.downloading), percent))
                binding.btnUpdate.setText(String.format(getString(R.string.percent), percent))
                // At completion both buttons are hidden and their labels reset for the next
                // download.
                if (current >= total) {
                    binding.btnDownload2.visibility = View.GONE
                    binding.btnDownload2.setText(getString(R.string.download))
                    binding.btnUpdate.visibility = View.GONE
                    binding.btnUpdate.setText(getString(R.string.update))
                }
            }
        }
        moduleDownloader.download(requireContext(), comment)
        Toast.makeText(requireActivity(), "开始下载 ${comment.name}", Toast.LENGTH_SHORT).show()
    }

    /**
     * Dispatches by view id to the same actions as the listeners set in setupViews; the
     * download-comment and update buttons are not handled here.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnClose -> binding.layout2.visibility = View.GONE
            R.id.btnCommentType -> showCommentTypeMenu(v)
            R.id.btnDaolun -> showBookInfo()
            R.id.btnDescription -> AlertMessageDialog.showWithBackground(requireActivity(), comment!!.name, comment!!.description)
            R.id.btnDownload -> {
                MainActivity.current.showPageFragment(DownloadFragment.Page.Comment)
            }
            R.id.btnPlay -> {
                if (speaker.isSpeaking()) {
                    speaker.stop()
                } else {
                    val currentCommentView = getCurrentCommentView()
                    if (currentCommentView != null) {
                        speaker.speak(requireContext(), currentCommentView.content, "ReadComment")
                    }
                }
                binding.btnPlay.setImageResource(if (speaker.isSpeaking()) R.drawable.pause else R.drawable.play)
            }
            R.id.btnShare -> {
                PopupUtils.showListPopup(v, listOf("文字分享", "截图分享"), 120) { _, _, position, _ ->
                    val commentView = getCurrentCommentView() ?: return@showListPopup
                    when (position) {
                        0 -> commentView.copyContent()
                        1 -> commentView.shareComment()
                    }
                }
            }
        }
    }

    /**
     * RefreshComment reloads every page and the book page; RefreshComments discards the menu and
     * popup so they are rebuilt with the new list on the next open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(event: NotifyEvent) {
        when (event.type) {
            NotifyAction.RefreshComment -> {
                commentViews.forEach { (it as CommentView).loadComment() }
                bookCommentView?.loadComment()
            }

            NotifyAction.RefreshComments -> {
                commentTypeMenu = null
                popupWindow = null
            }

            else -> {}
        }
    }

    /**
     * Font size, line height and color changes require reloading the rendered pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingsChangedEvent(event: SettingsChangedEvent) {
        when (event.type) {
            SettingsType.FontSizePercent, SettingsType.LineHeightPercent, SettingsType.ColorsChanged -> {
                commentViews.forEach { (it as CommentView).loadComment() }
                bookCommentView?.loadComment()
            }
            else -> {}
        }
    }

    companion object {
        fun create() = CommentFragment()
    }

    interface PageListener {
        fun onPageSelected(page: Int)
    }

    fun hideTopLayout() {
        binding.topLayout.visibility = View.GONE
    }

    fun showTopLayout() {
        binding.topLayout.visibility = View.VISIBLE
    }

    /**
     * Ignored before attach, when the binding is not available.
     */
    fun setPage(position: Int) {
        if (isAdded) {
            binding.viewPager.setCurrentItem(position)
        }
    }

}
