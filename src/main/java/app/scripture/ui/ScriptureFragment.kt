/*
 * Runs the main scripture screen: a ReaderFragment pane, a side panel (secondLayout) that shows
 * either the comment or the original-text fragment, and header and toolbar rows whose placement
 * depends on screen width. Button clicks, EventBus events, hardware keys and spoken voice results
 * all end in ReaderFragment navigation such as displayChapter, goToPrevPage and goToNextPage. A
 * NavigationType.ChangeChapter display event then refreshes the book and chapter labels, the note
 * button and whichever side fragment is open. The wideLayout flag is set by applyLayoutForWidth
 * and read by relayoutSecondSplit, so the width must be applied before the panel is laid out.
 */
package app.scripture.ui

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.bible.related.OriginalFragment
import app.comment.CommentFragment
import app.databinding.FragmentMainBinding
import app.event.BibleChangedEvent
import app.event.DisplayEvent
import app.event.JumpEvent
import app.event.NavigationType
import app.event.SettingsChangedEvent
import app.event.SettingsType
import app.event.TabSwitchEvent
import app.event.TabType
import app.reader.ReaderFragment
import app.sync.BibleLoader
import app.sync.NoteRepository
import app.ui.base.BaseVmPageFragment
import app.util.AppLog
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.PopupUtils
import app.util.ToastUtils
import app.util2.AppSettings
import app.util2.AudioPlayer
import app.util2.ThemeColors
import app.util2.TimeUtils
import app.util2.VoiceRecognizer
import com.cz.bible2.R
import com.cz.bible2.model.entity.PlanDetail
import com.cz.bible2.model.entity.Book
import com.cz.bible2.ui.MainActivity
import com.cz.bible2.ui.main.MainViewModel
import java.util.Date
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Acts as the click listener for every toolbar button bound in setupViews, and as the
 * EasyPermissions callback target for the record-audio request.
 */
class ScriptureFragment : BaseVmPageFragment<MainViewModel, FragmentMainBinding>(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * Becomes true when applyLayoutForWidth sees more than 580 dp; relayoutSecondSplit reads it to
     * choose between the side-by-side and full-width panel placement.
     */
    var wideLayout = false
    /**
     * Stays null until setupViews creates it with resultCallback, so the voice button and the
     * permission callbacks can only start listening after the views are set up.
     */
    var voiceRecognizer: VoiceRecognizer? = null
    /**
     * Child fragment for the main reading pane; the current bookId and chapterId read throughout
     * this class come from it.
     */
    val readingState = ReaderFragment()

    fun showPlan(details: List<PlanDetail>, onSelect: (Int) -> Unit, onFinished: (PlanDetail) -> Unit) =
        readingState.showPlan(details, onSelect, onFinished)

    fun setCurrentPage(position: Int) = readingState.setCurrentPage(position)

    fun handleBackPressed() = readingState.handleBackPressed()
    /**
     * Shares the secondLayout container with originalFragment; at most one of them is shown there
     * at a time.
     */
    val commentFragment = CommentFragment()
    private val originalFragment = OriginalFragment()
    /**
     * Used only by resultCallback, to load the verses of the spoken chapter before the verse is
     * checked.
     */
    private val displayController = BibleLoader()

    /**
     * Posts its work to the UI thread because it shows toasts and changes the reader pane, which
     * Android allows only on the main thread. Missing parts are filled in. With no book and no
     * chapter it uses the current chapter. With a book but no chapter it uses chapter 1. With no
     * book it uses the current book. The verse defaults to 1. For example, "5" gives an empty
     * group 1 and chapter 5, so the current book opens at chapter 5, verse 1.
     */
    var resultCallback: (String) -> Unit = { result: String ->
        requireActivity().runOnUiThread {
            if (TextUtils.isEmpty(result)) {
                ToastUtils.showShort("识别失败")
            } else {
                AppLog.verbose("onResult:$result")
                // Parses a spoken reference: book name, then optional chapter and verse numbers
                val reg = "([^第\\d ]*)[ 第]*(\\d*)[章 ]*[第]*(\\d*)[节]*"
                val pattern = Pattern.compile(reg)
                val matcher = pattern.matcher(result)
                var bookId = 0
                var chapterId = 0
                var verseId = 1
                // Every part of the pattern may match nothing, so find() matches at the start of
                // the text. For a name, a space, "3", a space and "16", group 1 is the name, group
                // 2 is "3" and group 3 is "16".
                if (matcher.find()) {
                    if (!TextUtils.isEmpty(matcher.group(1))) {
                        // Looks for a book whose name or simplified form equals the spoken text.
                        // Ids are 1-based, so the book at index 0 becomes bookId 1; with no match
                        // bookId stays 0.
                        for (i in Book.all.indices) {
                            val b = Book.all[i]
                            if (b.name == matcher.group(1) || b.simplified == matcher.group(1)) {
                                bookId = i + 1
                                break
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(matcher.group(2))) {
                        chapterId = matcher.group(2)?.toInt() ?: 0
                    }
                    if (!TextUtils.isEmpty(matcher.group(3))) {
                        verseId = matcher.group(3)?.toInt() ?: 0
                    }
                }

                if (bookId == 0 && chapterId == 0) {
                    chapterId = readingState.chapterId
                } else if (bookId != 0 && chapterId == 0) {
                    chapterId = 1
                }

                if (bookId == 0) {
                    bookId = readingState.bookId
                }

                val book = Book.getBook(bookId)!!
                // Rejects a chapter past the end of the book before anything is loaded. For
                // example, chapter 60 of a book with 50 chapters shows the error toast and stops.
                if (book.chapterCount < chapterId) {
                    ToastUtils.showShort(String.format("%s 没有第%d章", book.name, chapterId))
                    return@runOnUiThread
                }

                (ReaderFragment.currentBible ?: BibleLoader.findDefaultBible())!!
                    .also { displayController.loadVerses(it, book.getChapter(chapterId)) }

                // Stops before navigating when the requested verse is not in that chapter, so an
                // out-of-range verse never reaches displayChapter.
                if (book.findVerse(chapterId, verseId) == null) {
                    ToastUtils.showShort(String.format("%s%d章 不存在第%d节", book.name, chapterId, verseId))
                    return@runOnUiThread
                }

                // Passes an empty tag, unlike jumpToVerse, which forwards the tag from the event.
                readingState.displayChapter(bookId, chapterId, verseId, "")
            }
        }
    }

    private val noteManager: NoteRepository = NoteRepository()
    private val RC_RECORD_AUDIO_PERM = 10011
    private val recordPermission = Manifest.permission.RECORD_AUDIO

    /**
     * Gives the layout's data binding the view model so bound expressions can use it.
     */
    override fun setupData() {
        binding.setViewModel(viewModel)
    }

    override fun setupViews() {
        // Adds both side fragments to the same secondLayout container. Which one appears is then
        // controlled with showFragment and hideFragment.
        showFragment(readingState, R.id.mainScriptureLayout)
        showFragment(commentFragment, R.id.secondLayout)
        showFragment(originalFragment, R.id.secondLayout)
        PopupUtils.bindClickListeners(
            this,
            binding.btnMenu,
            binding.btnBook,
            binding.btnBackChapter,
            binding.btnChapter,
            binding.btnNextChapter,
            binding.btnWindow,
            binding.btnVoice,
            binding.btnComment,
            binding.btnOriginal,
            binding.btnSearch,
            binding.btnNote,
            binding.btnBookmark,
            binding.btnFavorite
        )
        // Start time for the elapsed-time log lines at the end of this method.
        val begin = TimeUtils.now()
        readingState.setupPagerAdapter()
        // The recognizer reports text through resultCallback, which does the parsing and the
        // navigation.
        voiceRecognizer = VoiceRecognizer(requireContext(), resultCallback)

        // Converts the display width from pixels to dp, because the 580 dp rule in
        // applyLayoutForWidth works in dp.
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val width = DisplayUtils.pxToDp(metrics.widthPixels.toFloat())
        applyLayoutForWidth(width)
        configureViewGroups(binding.root)
        setupSplitLayout(binding.root, 320, 580)
        AppLog.verbose("MainFragment create5:" + (Date().time - begin))
        AppLog.verbose("MainFragment create:" + (Date().time - begin))
    }

    /**
     * Closes the side panel before the width is applied again, so a panel placed for the old width
     * is not kept under the new layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resetSecondLayout()
        AppLog.verbose("orientation:" + newConfig.orientation + " width:" + binding.root.width + " height:" + binding.root.height)
        // Uses the configuration's dp width directly, so no pixel conversion is needed here.
        applyLayoutForWidth(newConfig.screenWidthDp)
        AppLog.verbose("screenHeightDp:" + newConfig.screenHeightDp + " screenWidthDp:" + newConfig.screenWidthDp)
    }

    /**
     * Shows the current book's name as the new Bible gives it, keeping the same bookId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBibleChangedEvent(event: BibleChangedEvent) {
        //book info
        binding.btnBook.text = Book.getBook(
            event.bibleInfo,
            readingState.bookId
        )!!.name
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDisplayEvent(event: DisplayEvent) {
        // Only ChangeChapter, BackChapter, NextChapter and MainOriginal are handled; any other
        // type is ignored.
        when (event.type) {
            NavigationType.ChangeChapter -> {
                binding.also {
                    it.btnBook.text = Book.getBook(
                        ReaderFragment.currentBible,
                        readingState.bookId
                    )!!.name
                    it.btnChapter.text = readingState.chapterId.toString()
                    // Only a side fragment that is open follows the chapter change; a hidden one
                    // is updated when it is opened again.
                    if (it.secondLayout.visibility == View.VISIBLE && commentFragment.isVisible) {
                        commentFragment.setChapter(event.bookId, event.chapterId)
                    } else if (it.secondLayout.visibility == View.VISIBLE && originalFragment.isVisible) {
                        originalFragment.selectBookChapter(event.bookId, event.chapterId)
                    }
                    // When the current chapter has a note, the note button gets the highlight text
                    // color and the highlighted icon; otherwise it shows white text and the plain
                    // icon.
                    val hasNote = noteManager
                        .hasChapterNote(readingState.bookId, readingState.chapterId)
                    it.btnNote.setTextColor(if (hasNote) 0xFFDAA520.toInt() else Color.WHITE)
                    it.btnNote.setCompoundDrawablesWithIntrinsicBounds(
                        null, ContextCompat.getDrawable(
                            requireContext(),
                            if (hasNote) R.drawable.note_small_highlight else R.drawable.note_small
                        ), null, null
                    )
                }
                MainActivity.current.refreshNote(readingState.bookId, readingState.chapterId)
            }

            NavigationType.BackChapter -> readingState.goToPrevPage()

            NavigationType.NextChapter -> readingState.goToNextPage()

            // showSecondLayout runs first because it hides both side fragments and clears the
            // button selection; the original fragment is shown and selected after that.
            NavigationType.MainOriginal -> {
                showSecondLayout()
                originalFragment.showVerse(event.bookId, event.chapterId, event.verseId)
                showFragment(originalFragment, R.id.secondLayout)
                binding.btnOriginal.isSelected = true
            }

            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpEvent(event: JumpEvent) {
        jumpToVerse(event.bookId, event.chapterId, event.verseId, event.tag)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingsChangedEvent(event: SettingsChangedEvent) {
        when (event.type) {
            // TopBottomExchange is read only by the narrow branch of applyLayoutForWidth, so the
            // layout is rebuilt only at 580 dp or less. For example, a 700 dp screen keeps its
            // layout.
            SettingsType.TopBottomExchange -> {
                val width = DisplayUtils.pxToDp(binding.root.width.toFloat())
                if (width <= 580) {
                    applyLayoutForWidth(width)
                }
            }

            SettingsType.SecondSplitEnabled -> {
                // When the panel is closed there is nothing to move; showSecondLayout applies the
                // setting the next time the panel opens.
                if (binding.secondLayout.isShown) {
                    relayoutSecondSplit()
                }
            }

            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebViewClickEvent(event: TabSwitchEvent) {
        // Tapping the main tab toggles the header and bottom rows only when hiding them is enabled
        // in the settings.
        if (!AppSettings.HideTopBottomEnabled) {
            return
        }

        if (event.type == TabType.Main) {
            if (binding.layout7.isShown) {
                binding.also {
                    it.layout7.visibility = View.GONE
                    it.bottomLayout.visibility = View.GONE
                }
                readingState.hideBibleBar()
                commentFragment.hideTopLayout()
            } else {
                binding.also {
                    it.layout7.visibility = View.VISIBLE
                    // In the wide layout the bottom row is emptied and its content moves into the
                    // split layout, so the row is shown again only if it still holds a child.
                    if (it.bottomLayout.childCount != 0) {
                        it.bottomLayout.visibility = View.VISIBLE
                    }
                }
                readingState.updateBibleBarVisibility()
                commentFragment.showTopLayout()
            }
        }
    }

    override fun onClick(arg0: View) {
        when (arg0.id) {
            R.id.btnFavorite -> MainActivity.current.showMessageFragment()
            // btnBook and btnChapter open the same Bible picker at the current position and differ
            // only in the last argument.
            R.id.btnBook -> MainActivity.current.showBibleFragment(
                ReaderFragment.currentBible, readingState.bookId,
                readingState.chapterId, 0
            )

            R.id.btnChapter -> MainActivity.current.showBibleFragment(
                ReaderFragment.currentBible, readingState.bookId,
                readingState.chapterId, 1
            )

            R.id.btnBackChapter -> readingState.goToPrevPage()
            R.id.btnNextChapter -> readingState.goToNextPage()

            // Flips the setting and posts an event instead of laying out here; the
            // SecondSplitEnabled branch of onSettingsChangedEvent relayouts the panel when it is
            // open.
            R.id.btnWindow -> {
                AppSettings.SecondSplitEnabled = !AppSettings.SecondSplitEnabled
                arg0.isSelected = AppSettings.SecondSplitEnabled
                EventBus.getDefault().post(SettingsChangedEvent(SettingsType.SecondSplitEnabled))
            }

            // Works as a toggle. If the comment fragment is already open, the panel closes.
            // Otherwise the panel opens, any original-text view in it is replaced, and the comment
            // fragment loads the current chapter.
            R.id.btnComment -> {
                if (binding.secondLayout.visibility == View.VISIBLE && commentFragment.isVisible) {
                    resetSecondLayout()
                    hideFragment(commentFragment)
                    arg0.isSelected = false
                } else {
                    showSecondLayout()
                    showFragment(commentFragment, R.id.secondLayout)
                    commentFragment.setChapter(readingState.bookId, readingState.chapterId)
                    arg0.isSelected = true
                }
            }

            R.id.btnMenu -> MainActivity.current.toggleDrawer()
            // Same toggle as btnComment, for the original-text fragment, which opens at verse 1 of
            // the current chapter.
            R.id.btnOriginal -> {
                if (binding.secondLayout.visibility == View.VISIBLE
                    && originalFragment.isVisible
                ) {
                    resetSecondLayout()
                    hideFragment(originalFragment)
                    arg0.isSelected = false
                } else {
                    showSecondLayout()
                    showFragment(originalFragment, R.id.secondLayout)
                    originalFragment.showVerse(readingState.bookId, readingState.chapterId, 1)
                    arg0.isSelected = true
                }
            }

            R.id.btnVoice -> {
                // Without the record permission it only requests it and returns. Listening then
                // starts from onPermissionsGranted or onActivityResult once the permission is
                // granted.
                if (!EasyPermissions.hasPermissions(requireContext(), recordPermission)) {
                    // SDK versions above 28 use EasyPermissions with a rationale string; older
                    // ones ask through ActivityCompat on the activity.
                    if (DeviceUtils.getSdkVersion() > 28) {
                        //当前没有权限，申请权限
                        EasyPermissions.requestPermissions(
                            this, getString(R.string.fragment_main_permissions_record),
                            RC_RECORD_AUDIO_PERM, recordPermission
                        )
                    } else {
                        ActivityCompat.requestPermissions(
                            requireActivity(), arrayOf(recordPermission),
                            RC_RECORD_AUDIO_PERM
                        )
                    }
                    return
                }
                voiceRecognizer!!.startListening()
            }

            R.id.btnNote -> MainActivity.current.showNotePage(
                readingState.bookId,
                readingState.chapterId
            )

            R.id.btnBookmark -> {
                MainActivity.current.showHistoryFragment()
            }

            R.id.btnSearch -> MainActivity.current.showPlanFragment()
        }
    }

    /**
     * The labels are set from the reader's position before displayChapter runs, and an open side
     * fragment is then moved to the target book and chapter.
     */
    fun jumpToVerse(bookId: Int, chapterId: Int, verseId: Int, tag: String?) {
        binding.btnBook.text = Book.getBook(
            ReaderFragment.currentBible, readingState.bookId
        )!!.name
        binding.btnChapter.text = readingState.chapterId.toString()
        readingState.displayChapter(bookId, chapterId, verseId, tag)
        binding.also {
            if (it.secondLayout.visibility == View.VISIBLE && commentFragment.isVisible) {
                commentFragment.setChapter(bookId, chapterId)
            } else if (it.secondLayout.visibility == View.VISIBLE && originalFragment.isVisible) {
                originalFragment.showVerse(bookId, chapterId, verseId)
            }
        }
    }

    override fun handleKey(keyCode: Int, event: KeyEvent?): Boolean {
        var handled = false
        when (keyCode) {
            // Back is used up in this order: an open panel, then the side layout, then the
            // reader's own back handling, and last, restoring a hidden header row. It returns
            // false only when none of these applied.
            KeyEvent.KEYCODE_BACK -> {
                if (isPanelOpen()) {
                    closePanel()
                    return true
                }
                if (binding.secondLayout.visibility == View.VISIBLE) {
                    resetSecondLayout()
                    return true
                }
                if (!readingState.handleBackPressed()) {
                    if (!binding.layout7.isShown) {
                        binding.layout7.visibility = View.VISIBLE
                        if (binding.bottomLayout.childCount > 0) {
                            binding.bottomLayout.visibility = View.VISIBLE
                        }
                        handled = true
                    }
                } else {
                    handled = true
                }
            }

            // Volume keys turn pages only when the setting allows it and audio is not playing.
            // Otherwise they are left unhandled.
            KeyEvent.KEYCODE_VOLUME_UP -> {
                handled = if (AppSettings.UseVolumeKey && !AudioPlayer.isPlaying()) {
                    readingState.goToPrevPage()
                    true
                } else {
                    false
                }
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                handled = if (AppSettings.UseVolumeKey && !AudioPlayer.isPlaying()) {
                    readingState.goToNextPage()
                    true
                } else {
                    false
                }
            }
        }
        return handled
    }

    /**
     * Colors this fragment's own views again and then passes the theme to the three child
     * fragments.
     */
    override fun applyTheme() {
        super.applyTheme()
        configureViewGroups(binding.root)
        readingState.applyTheme()
        commentFragment.applyTheme()
        originalFragment.applyTheme()
    }

    /**
     * Closes the panel and hides both side fragments. It then clears the three horizontal rules on
     * splitLayout, since addRule with 0 removes a rule, and aligns it to the parent's end. layout3
     * is shown and the window toggle is hidden.
     */
    fun resetSecondLayout() {
        hideSecondLayout()
        val leftParams = binding.splitLayout.layoutParams as RelativeLayout.LayoutParams
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0)
        leftParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        binding.secondLayout.visibility = View.GONE
        binding.splitLayout.layoutParams = leftParams
        binding.layout3.visibility = View.VISIBLE
        binding.btnWindow.visibility = View.GONE
    }

    /**
     * The wide branch builds its views only while splitLayout is empty. This keeps a second call
     * from adding layout4 again while it already has a parent. The narrow branch empties all three
     * containers first, so every view is detached before it is re-added. For example, 400 dp with
     * TopBottomExchange off puts headerLayout on top and layout4 at the bottom; turning the
     * setting on swaps them.
     */
    fun applyLayoutForWidth(width: Int) {
        wideLayout = width > 580
        if (wideLayout) {
            binding.also {
                if (it.splitLayout.childCount == 0) {
                    it.layout7.removeAllViews()
                    it.bottomLayout.removeAllViews()
                    // In the wide layout the header fills the top row and layout4 goes into the
                    // split layout, taking its own width (WRAP_CONTENT) and the full height
                    // (MATCH_PARENT).
                    it.layout7.addView(it.headerLayout, ViewGroup.LayoutParams(-1, -1))
                    it.splitLayout.addView(it.layout4, ViewGroup.LayoutParams(-2, -1))
                    it.bottomLayout.visibility = View.GONE
                }
            }
        } else {
            binding.also {
                it.layout7.removeAllViews()
                it.bottomLayout.removeAllViews()
                it.splitLayout.removeAllViews()
                if (AppSettings.TopBottomExchange) {
                    it.layout7.addView(it.layout4, ViewGroup.LayoutParams(-1, -1))
                    it.bottomLayout.addView(it.headerLayout, ViewGroup.LayoutParams(-1, -1))
                } else {
                    it.layout7.addView(it.headerLayout, ViewGroup.LayoutParams(-1, -1))
                    it.bottomLayout.addView(it.layout4, ViewGroup.LayoutParams(-1, -1))
                }
                it.bottomLayout.visibility = View.VISIBLE
            }
        }
        AppLog.verbose("widthDp:$width")
    }

    /**
     * Applies the theme background in three groups: layout containers, toolbar buttons, and the
     * book and chapter buttons, which get the extra true flag.
     */
    fun configureViewGroups(panelView: View) {
        ThemeColors.applyBackgroundColors(
            panelView, intArrayOf(
                R.id.topLayout,
                R.id.headerLayout,
                R.id.splitLayout
            )
        )
        ThemeColors.applyBackgroundToIdsDefault(
            panelView, intArrayOf(
                R.id.btnBackChapter,
                R.id.btnNextChapter,
                R.id.btnWindow,
                R.id.btnVoice,
                R.id.btnPlay,
                R.id.btnComment,
                R.id.btnOriginal,
                R.id.btnSearch,
                R.id.btnNote,
                R.id.btnBookmark,
                R.id.btnFavorite
            )
        )
        ThemeColors.applyBackgroundToIdsOf(
            panelView,
            intArrayOf(
                R.id.btnBook,
                R.id.btnChapter
            ),
            true
        )
    }

    /**
     * Places splitLayout after the three horizontal rules are cleared. A wide screen with the
     * split setting centers it and keeps layout3 visible. A wide screen without the setting aligns
     * it to the start and hides layout3. A narrow screen always aligns it to the start, hides
     * layout3 and hides the window toggle.
     */
    fun relayoutSecondSplit() {
        val params = binding.splitLayout.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
        params.addRule(RelativeLayout.ALIGN_PARENT_END, 0)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)

        if (wideLayout) {
            if (AppSettings.SecondSplitEnabled) {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            } else {
                binding.layout3.visibility = View.GONE
                params.addRule(RelativeLayout.ALIGN_PARENT_START)
            }
            // The window toggle is shown only in the wide layout, and its selected state follows
            // the setting.
            binding.btnWindow.visibility = View.VISIBLE
            binding.btnWindow.isSelected = AppSettings.SecondSplitEnabled
        } else {
            binding.layout3.visibility = View.GONE
            params.addRule(RelativeLayout.ALIGN_PARENT_START)
            binding.btnWindow.visibility = View.GONE
        }
        binding.splitLayout.layoutParams = params

        if (wideLayout && AppSettings.SecondSplitEnabled) {
            binding.layout3.visibility = View.VISIBLE
        }
    }

    /**
     * Passes the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onPermissionsDenied(
        requestCode: Int,
        perms: List<String>
    ) {
        // Only a permanent denial of the record permission leads to the app-settings dialog,
        // because the system will no longer show its own prompt.
        if (requestCode == RC_RECORD_AUDIO_PERM
            && EasyPermissions.somePermissionPermanentlyDenied(this, perms)
        ) {
            AppSettingsDialog.Builder(this).setTitle(R.string.fragment_root_title)
                .setRationale(R.string.fragment_main_permissions_record2)
                .setPositiveButton(R.string.fragment_root_go)
                .build()
                .show()
        }
    }

    /**
     * Continues the voice action that btnVoice stopped while it waited for the permission.
     */
    override fun onPermissionsGranted(
        requestCode: Int,
        perms: List<String>
    ) {
        if (requestCode == RC_RECORD_AUDIO_PERM) {
            voiceRecognizer!!.startListening()
        }
    }

    /**
     * Runs after the user returns from the app-settings screen opened by onPermissionsDenied;
     * listening starts only if the permission is now granted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE
            && EasyPermissions.hasPermissions(requireContext(), recordPermission)
        ) {
            voiceRecognizer!!.startListening()
        }
    }

    /**
     * Calls resetSecondLayout first, so the split rules start clean and both side fragments are
     * hidden. Callers must therefore show their fragment and select its button after this call.
     */
    fun showSecondLayout() {
        resetSecondLayout()
        if (binding.secondLayout.visibility == View.VISIBLE) {
            return
        }
        relayoutSecondSplit()
        binding.secondLayout.visibility = View.VISIBLE
    }

    /**
     * Hides both side fragments and clears both panel buttons together, so no button stays
     * selected for a fragment that is hidden.
     */
    fun hideSecondLayout() {
        binding.secondLayout.visibility = View.GONE
        hideFragment(commentFragment)
        hideFragment(originalFragment)
        binding.also {
            it.btnComment.isSelected = false
            it.btnOriginal.isSelected = false
        }
    }

    companion object {
        /**
         * Plain factory with no arguments; all state is built in setupViews.
         */
        fun newInstance(): ScriptureFragment {
            return ScriptureFragment()
        }
    }

    /**
     * Tells the base fragment which view model class to create.
     */
    override fun viewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    /**
     * Adds no observers of its own beyond the base class.
     */
    override fun observeViewModel() {
        super.observeViewModel()
    }

    /**
     * Layout whose binding supplies every view used in this class.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }
}
