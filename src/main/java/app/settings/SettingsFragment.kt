/*
 * Builds the reading-settings page. It loads stored values from AppSettings and ThemeColors into
 * radio groups, checkboxes and color swatches, and writes user changes back either straight to
 * AppSettings or through SettingsViewModel setters. Most taps reach onClick, because setupViews
 * registers this fragment as the click listener for the listed buttons, checkboxes and swatches;
 * the radio groups and the storage-path button use their own listeners. Each color picker
 * selection goes from a ColorPickerDialog callback into both a preview view and ThemeColors, and
 * also sets the ColorSchemeChanged flag in the "Bible" preferences. Preset schemes go through the
 * companion's onLineGroupSelected, which sets selectedIndex before applyColorScheme reads it.
 */
package app.settings

import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import app.databinding.SettingsFragmentBinding
import app.ui.base.BaseVmPageFragment
import app.ui.dialogs.AlertMessageDialog
import app.ui.dialogs.ColorPickerDialog
import app.ui.dialogs.InputDialog
import app.ui.dialogs.ListPickerDialog
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.HtmlUtils
import app.util.PackageUtils
import app.util.PopupUtils
import app.util.SharedPrefsHelper
import app.util.ToastUtils
import app.util2.AppSettings
import app.util2.DownloadHostManager
import app.util2.ThemeColors
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.ui.settings.SettingsViewModel

class SettingsFragment : BaseVmPageFragment<SettingsViewModel, SettingsFragmentBinding>(), View.OnClickListener {

    /**
     * Preset index written by onLineGroupSelected and read only by applyColorScheme. Values 0 to 4
     * pick a preset; any other value keeps the base theme and background colors.
     */
    private var selectedIndex = 0
    /**
     * Set once the landscape hint toast has appeared, so showLandscapeHintOnce shows it at most
     * once per fragment instance.
     */
    var landscapeHintShown = false

    override fun viewModelClass(): Class<SettingsViewModel> = SettingsViewModel::class.java
    override fun getLayoutId(): Int = R.layout.fragment_settings
    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun setupViews() {
        val popupUtils = PopupUtils
        // Every view listed here sends its taps to onClick. A view left off this list, or missing
        // from onClick's when, does nothing on tap. btnChangeRoot is not listed because it gets
        // its own listener below.
        popupUtils.bindClickListeners(this,
            binding.btnFontSize1, binding.btnFontSize2, binding.btnDefaultFontSize,
            binding.btnLineHeight1, binding.btnLineHeight2, binding.btnDefaultLineHeight,
            binding.btnDefault, binding.btnTestApiHost, binding.btnProtocol,
            binding.chkManualEnter, binding.chkFullScreen, binding.chkWakeLock, binding.chkTopBottomExchange, binding.btnShareFormat, binding.btnHost,
            binding.chkAudioFocusEnabled,
            binding.backgroundColorLayout, binding.chapterColorLayout, binding.verseColorLayout,
            binding.searchColorLayout, binding.originalColorLayout, binding.themeColorLayout,
            binding.selectColorView,
            binding.goldenwordsColorView0, binding.goldenwordsColorView1, binding.goldenwordsColorView2, binding.goldenwordsColorView3, binding.goldenwordsColorView4, binding.goldenwordsColorView5,
            binding.compareColorView0, binding.compareColorView1, binding.compareColorView2, binding.compareColorView3, binding.compareColorView4, binding.compareColorView5
        )

        // 启动入口
        binding.radioGroup1.check(if (AppSettings.EntryType == 0) R.id.rbBible else R.id.rbLastEntered)
        // The group is checked from AppSettings.EntryType before the listener is attached, so the
        // initial check does not write the setting back. rbBible stores 0 and any other button
        // stores 1.
        binding.radioGroup1.setOnCheckedChangeListener { _, checkedId ->
            val entryType = if (checkedId == R.id.rbBible) 0 else 1
            AppSettings.EntryType = entryType
        }

        // GooglePlay 渠道下隐藏
        val channle = PackageUtils.getMetaData(context, "UMENG_CHANNEL")
        // Hides checkBox17 only when the channel meta-data equals that exact string and the app
        // reports its shield period; both must hold. A null channel fails the equality check and
        // keeps the box visible.
        if ("GooglePlay" == channle && App.isInShieldPeriod) {
            binding.checkBox17.visibility = View.GONE
        }

        // 金句高亮模式
        binding.radioGroup2.check(if (AppSettings.GoldenwordsColorType == 0) R.id.rbText else R.id.rbBackground)
        // Same pattern as radioGroup1: the initial state comes from
        // AppSettings.GoldenwordsColorType, then changes go through the view model, with 0 for
        // rbText and 1 for any other button.
        binding.radioGroup2.setOnCheckedChangeListener { _, checkedId ->
            val value: Int = if (checkedId == R.id.rbText) {
                0
            } else {
                1
            }
            viewModel.setGoldenwordsColorType(value)
        }

        // 屏幕方向
        binding.radioGroup3.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Orientation codes are 0 auto, 1 landscape and 2 portrait, matching the checks in
                // setupData. No initial check is made before this listener is attached, so a later
                // radioGroup3.check call, such as the one in setupData, can also run it and pass
                // the stored value to setOrientation.
                R.id.rbAuto -> viewModel.setOrientation(0)
                R.id.rbLandscape -> viewModel.setOrientation(1)
                R.id.rbPortrait -> viewModel.setOrientation(2)
            }
        }

        // 更改路径
        binding.btnChangeRoot.setOnClickListener {
            // Path changes happen in RootPathFragment, shown as a dialog from the activity's
            // fragment manager rather than through onClick.
            val dialog = RootPathFragment.newInstance()
            dialog.show(requireActivity().supportFragmentManager, "ChangeRoot")
        }

        // 样式按钮
        addStyledViews(
            binding.btnDefault,
            binding.btnFontSize1, binding.btnFontSize2, binding.btnDefaultFontSize,
            binding.btnLineHeight1, binding.btnLineHeight2, binding.btnDefaultLineHeight,
            binding.btnChangeRoot, binding.btnShareFormat, binding.btnHost
        )

        // These two are colored from ThemeColors.currentBackground only here; later theme color
        // changes in this class do not recolor them.
        binding.btnTestApiHost.setTextColor(ThemeColors.currentBackground)
        binding.btnProtocol.setTextColor(ThemeColors.currentBackground)
    }

    override fun setupData() {
        // Gives the data binding the view model so layout expressions can read it. The rest of
        // this method copies stored values into widgets.
        binding.viewModel = viewModel
        // Shows the root folder with its storage prefix shortened by toDisplayPath.
        binding.textView2.text = toDisplayPath(AppSettings.Root)
        binding.chkWakeLock.isChecked = AppSettings.IsWakeLock
        // Codes outside 0 to 2 leave radioGroup3 as the layout set it.
        when (AppSettings.OrientationType) {
            0 -> binding.radioGroup3.check(R.id.rbAuto)
            1 -> binding.radioGroup3.check(R.id.rbLandscape)
            2 -> binding.radioGroup3.check(R.id.rbPortrait)
        }
        // ThemeType uses 0 for system, 1 for light and 2 for dark. The group is checked before its
        // listener is attached below, so restoring it does not call setThemeType.
        when (AppSettings.ThemeType) {
            0 -> binding.radioGroup4.check(R.id.rbSystem)
            1 -> binding.radioGroup4.check(R.id.rbLight)
            2 -> binding.radioGroup4.check(R.id.rbDark)
        }

        // 夜间模式
        binding.radioGroup4.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbSystem -> viewModel.setThemeType(0)
                R.id.rbLight -> viewModel.setThemeType(1)
                R.id.rbDark -> viewModel.setThemeType(2)
            }
        }

        // Both refreshes read only global state, so they can be rerun after any setting change.
        updateGroupNameLabel()
        applyColorPreview()
    }

    private fun updateGroupNameLabel() {
        // Prepends the auto-select label so that index 0 means automatic and stored index n maps
        // to the nth host group. Example: groupNames "A;B" yields [auto, A, B], so HostGroup 2
        // shows B.
        val groupNames = String.format("自动选择;%s", DownloadHostManager.getHosts().groupNames).split(";").toTypedArray()
        // A negative or out-of-range HostGroup, such as 5 with three entries, falls back to the
        // auto-select label instead of throwing.
        val groupName = if (groupNames.size > AppSettings.HostGroup && AppSettings.HostGroup >= 0) {
            groupNames[AppSettings.HostGroup]
        } else {
            "自动选择"
        }
        // VIP users see an extra suffix saying their dedicated line is not affected.
        val text = if (App.isVip()) groupName + "(专属线路不受此影响)" else groupName
        binding.textView1.text = text
    }

    private fun showThemeColorPicker(color: Int) {
        // Unlike showColorPicker, this passes true and no anchor view, so its callback cannot look
        // up an anchor id and handles only the theme color. The dialog width follows the settings
        // layout, aligned to the start edge.
        val dialog = ColorPickerDialog.show(
            requireActivity(),
            color,
            true,
            null,
            WindowManager.LayoutParams().apply {
                width = binding.constraintLayout.width
                gravity = Gravity.START
            }
        )
        // Updates the theme preview swatch, stores the color and flags that the color scheme
        // changed.
        dialog.onColorSelected = { newColor ->
            binding.view18.setBackgroundColor(newColor)
            ThemeColors.setThemeColor(newColor)
            SharedPrefsHelper.writeBoolean("Bible", "ColorSchemeChanged", true)
        }
    }

    /**
     * Central dispatcher for the views registered in setupViews, keyed on view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnFontSize1 -> {
                // Font size steps by 10 percent within 50 to 400. For example, at 50 a decrease
                // gives 40, which is rejected with a toast and leaves the size unchanged. The
                // landscape hint is attempted whether or not the step was accepted.
                val newSize = AppSettings.FontSizePercent - 10
                if (newSize < 50) ToastUtils.showShort("不能再小了") else viewModel.setFontSizePercent(newSize)
                showLandscapeHintOnce()
            }
            R.id.btnFontSize2 -> {
                val newSize = AppSettings.FontSizePercent + 10
                if (newSize > 400) ToastUtils.showShort("不能再大了") else viewModel.setFontSizePercent(newSize)
                showLandscapeHintOnce()
            }
            // Reset values: 120 percent font size here, 150 percent line height below.
            R.id.btnDefaultFontSize -> viewModel.setFontSizePercent(120)
            R.id.btnLineHeight1 -> {
                // Line height uses the same 10 percent step within 100 to 300; at 300 an increase
                // gives 310 and only shows a toast.
                val newHeight = AppSettings.LineHeightPercent - 10
                if (newHeight < 100) ToastUtils.showShort("不能再小了") else viewModel.setLineHeightPercent(newHeight)
                showLandscapeHintOnce()
            }
            R.id.btnLineHeight2 -> {
                val newHeight = AppSettings.LineHeightPercent + 10
                if (newHeight > 300) ToastUtils.showShort("不能再大了") else viewModel.setLineHeightPercent(newHeight)
                showLandscapeHintOnce()
            }
            R.id.btnDefaultLineHeight -> viewModel.setLineHeightPercent(150)
            R.id.btnDefault -> {
                // Five preset names. The chosen position is passed to onLineGroupSelected and
                // becomes selectedIndex, matching the 0 to 4 cases in applyColorScheme.
                val schemes = listOf("方案一", "方案二", "方案三", "方案四", "方案五")
                PopupUtils.showListPopup(v, schemes, Gravity.BOTTOM) { _, _, position, _ ->
                    onLineGroupSelected(
                        schemes,
                        this,
                        position
                    )
                }
            }
            R.id.btnTestApiHost -> {
                // Prefills the input with the current test host. The input is saved before
                // refreshHosts is called; if that callback reports failure, the setting is reset
                // to an empty string, and on success it stays.
                InputDialog.FACTORY.createWithInput(
                    requireActivity(),
                    "服务地址",
                    "",
                    AppSettings.TestApiHost
                ) { input ->
                    AppSettings.TestApiHost = input
                    DownloadHostManager.refreshHosts { success ->
                        if (success) {
                            App.showToast("数据获取成功")
                        } else {
                            AppSettings.TestApiHost = ""
                            App.showToast("数据获取失败")
                        }
                    }
                    // Returned at once, before the refresh result arrives.
                    true
                }
            }
            R.id.btnShareFormat -> {
                val contentView = PopupUtils.inflateView(context, R.layout.view_settings_share)
                val textView = contentView.findViewById<TextView>(R.id.tvInfo)
                // Caps the help text at the screen height in dp minus 350, converted back to
                // pixels.
                textView.maxHeight = DisplayUtils.dp2px(DisplayUtils.getHeightDp() - 350)
                // LinkMovementMethod lets links in the spanned help text respond to taps;
                // long-click is turned off for this text.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.isLongClickable = false
                val editText = contentView.findViewById<EditText>(R.id.editText)
                val toggleButton = contentView.findViewById<ToggleButton>(R.id.toggleButton)

                // One listener serves all four copy buttons; onCopyFormatClick picks the template
                // from the clicked view's id.
                val buttonClickListener = View.OnClickListener { clickedView: View ->
                    onCopyFormatClick(editText, toggleButton, clickedView)
                }
                PopupUtils.setClickListeners(
                    contentView,
                    intArrayOf(R.id.btnCopy1, R.id.btnCopy2, R.id.btnCopy3, R.id.btnCopy4),
                    buttonClickListener
                )

                // Help text for the four sample formats and the placeholders. The @# and #@
                // markers delimit the loop sections that onCopyFormatClick's templates use.
                textView.text = HtmlUtils.toSpanned(
                    "格式1：【{书卷名简}{章}:{节}】{经文}<br>" +
                            "格式2：{译本名} {书卷名}第{章}章@#{节}{经文}#@<br>" +
                            "格式3：@#{经文}#@【{书卷名简}{章}:{节}】<br>" +
                            "格式4：@#【{书卷名简}{章}:{节}】@#[{译本名}]{经文}#@#@<br>" +
                            "<font color='#0000ff'>@# #@</font>为一层循环嵌套，第一层针对经节，第二层针对经节中的不同译本，格式4中的双层嵌套只适用于对照。<font color='#0000ff'>@# #@</font>之外的只显示一次<br>" +
                            "通配符有：{译本名}{书卷名}{书卷名简}{章}{节}{经文}<br>" +
                            "其中格式2、3、4嵌套外部不处理的通配符为：{经文};对照格式嵌套外不处理{译本名}<br>" +
                            "对照及非循环格式每节经文自动换行"
                )
                // The toggle picks which of two stored formats is edited: checked means
                // MultiShareFormat, unchecked means SingleShareFormat.
                editText.setText(if (toggleButton.isChecked) AppSettings.MultiShareFormat else AppSettings.SingleShareFormat)
                // Flipping the toggle reloads the editor from the stored format for the new mode,
                // so any unsaved edits in the editor are replaced.
                toggleButton.setOnCheckedChangeListener { clickedView, isChecked ->
                    onManualEnterChecked(
                        editText,
                        clickedView,
                        isChecked
                    )
                }
                InputDialog.FACTORY.createWithView(
                    requireActivity(),
                    "分享（复制）格式",
                    contentView,
                    mutableListOf("确定", "关闭")
                ) { index ->
                    if (index == 0) {
                        // Saves to the format that matches the toggle's state when the user
                        // confirms. Full-width braces are turned into ASCII braces, so "｛章｝" is
                        // stored as "{章}". The second button saves nothing.
                        if (toggleButton.isChecked) {
                            AppSettings.MultiShareFormat = editText.text.toString().replace("｛", "{").replace("｝", "}")
                        } else {
                            AppSettings.SingleShareFormat = editText.text.toString().replace("｛", "{").replace("｝", "}")
                        }
                    }
                    // Both buttons return true to the dialog callback.
                    true
                }
            }
            R.id.btnHost -> {
                // Builds the same auto-first list as updateGroupNameLabel, and the picked index is
                // stored directly as HostGroup.
                val groupNames = "自动选择;${DownloadHostManager.getHosts().groupNames}".split(";").toMutableList()
                // Iterates a reversed copy while removing from the original list, so the list
                // being iterated is never changed. remove drops the first equal element, so each
                // empty entry found removes one empty string. Example: "A;;B;" gives [auto, A, "",
                // B, ""] and ends as [auto, A, B].
                val iterator = groupNames.reversed().iterator()
                while (iterator.hasNext()) {
                    val groupName = iterator.next()
                    if (groupName.isEmpty()) {
                        groupNames.remove(groupName)
                    }
                }
                ListPickerDialog.FACTORY.createWithData(
                    requireActivity(),
                    "选择线路",
                    groupNames,
                    false
                ) { index, _ ->
                    AppSettings.HostGroup = index
                    // Refreshes the label at once from the new HostGroup.
                    updateGroupNameLabel()
                }
            }
            R.id.btnProtocol -> App.showPrivacyDialog(requireActivity())
            R.id.chkFullScreen -> {
                // Saves the checkbox state first, then adds or clears FLAG_FULLSCREEN on the host
                // activity's window to match it.
                AppSettings.FullScreen = binding.chkFullScreen.isChecked
                if (AppSettings.FullScreen) {
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                } else {
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }
            R.id.chkWakeLock -> {
                // The view model receives the checkbox state; the keep-screen-on flag then follows
                // AppSettings.IsWakeLock as read after that call.
                viewModel.setAutoPlayEnabled(binding.chkWakeLock.isChecked)
                if (AppSettings.IsWakeLock) {
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
            R.id.chkAudioFocusEnabled -> {
                // When the setting is currently on, the box is forced back to unchecked at once
                // and a confirmation dialog opens. Only the first button then sets
                // AudioFocusEnabled to false and checks the box. When the setting is off, the tap
                // sets it to true with no dialog.
                if (AppSettings.AudioFocusEnabled) {
                    AlertMessageDialog.show(requireActivity(), "注意", "开启之后，其他应用在播放音频、视频以及音视频通话时，朗读将不会自动暂停，你可以在通知栏中手动暂停。", mutableListOf("确定开启", "取消")) { index ->
                        if (index == 0) {
                            AppSettings.AudioFocusEnabled = false
                            binding.chkAudioFocusEnabled.isChecked = true
                        }
                        true
                    }
                    binding.chkAudioFocusEnabled.isChecked = false
                } else {
                    AppSettings.AudioFocusEnabled = true
                }
            }
            // Each swatch opens the picker with its current color and itself as the anchor;
            // showColorPicker uses the anchor id to know which color to save. The theme swatch
            // uses its own picker because that picker has no anchor.
            R.id.backgroundColorLayout -> showColorPicker(v, ThemeColors.backgroundColor)
            R.id.chapterColorLayout -> showColorPicker(v, ThemeColors.chapterColor)
            R.id.verseColorLayout -> showColorPicker(v, ThemeColors.verseColor1)
            R.id.searchColorLayout -> showColorPicker(v, ThemeColors.searchColor)
            R.id.originalColorLayout -> showColorPicker(v, ThemeColors.originalColor)
            R.id.themeColorLayout -> showThemeColorPicker(ThemeColors.currentBackground)
            R.id.selectColorView -> showColorPicker(v, ThemeColors.selectColor)
            // Compare and golden-words colors use fixed indices 0 to 5, so ThemeColors must hold
            // at least six of each.
            R.id.compareColorView0 -> showColorPicker(v, ThemeColors.compareColors[0])
            R.id.compareColorView1 -> showColorPicker(v, ThemeColors.compareColors[1])
            R.id.compareColorView2 -> showColorPicker(v, ThemeColors.compareColors[2])
            R.id.compareColorView3 -> showColorPicker(v, ThemeColors.compareColors[3])
            R.id.compareColorView4 -> showColorPicker(v, ThemeColors.compareColors[4])
            R.id.compareColorView5 -> showColorPicker(v, ThemeColors.compareColors[5])
            R.id.goldenwordsColorView0 -> showColorPicker(v, ThemeColors.goldenwordsColors[0])
            R.id.goldenwordsColorView1 -> showColorPicker(v, ThemeColors.goldenwordsColors[1])
            R.id.goldenwordsColorView2 -> showColorPicker(v, ThemeColors.goldenwordsColors[2])
            R.id.goldenwordsColorView3 -> showColorPicker(v, ThemeColors.goldenwordsColors[3])
            R.id.goldenwordsColorView4 -> showColorPicker(v, ThemeColors.goldenwordsColors[4])
            R.id.goldenwordsColorView5 -> showColorPicker(v, ThemeColors.goldenwordsColors[5])
        }
    }

    /**
     * Copies each ThemeColors value into its preview view. The pairs (background to view, chapter
     * to view2, verse to view19, search to view16, original to view15, theme to view18) must match
     * those used in showColorPicker and showThemeColorPicker.
     */
    private fun applyColorPreview() {
        binding.view.setBackgroundColor(ThemeColors.backgroundColor)
        binding.view2.setBackgroundColor(ThemeColors.chapterColor)
        binding.view19.setBackgroundColor(ThemeColors.verseColor1)
        binding.view16.setBackgroundColor(ThemeColors.searchColor)
        binding.view15.setBackgroundColor(ThemeColors.originalColor)
        binding.view18.setBackgroundColor(ThemeColors.currentBackground)
        binding.selectColorView.setBackgroundColor(ThemeColors.selectColor)
        binding.goldenwordsColorView0.setBackgroundColor(ThemeColors.goldenwordsColors[0])
        binding.goldenwordsColorView1.setBackgroundColor(ThemeColors.goldenwordsColors[1])
        binding.goldenwordsColorView2.setBackgroundColor(ThemeColors.goldenwordsColors[2])
        binding.goldenwordsColorView3.setBackgroundColor(ThemeColors.goldenwordsColors[3])
        binding.goldenwordsColorView4.setBackgroundColor(ThemeColors.goldenwordsColors[4])
        binding.goldenwordsColorView5.setBackgroundColor(ThemeColors.goldenwordsColors[5])
        binding.compareColorView0.setBackgroundColor(ThemeColors.compareColors[0])
        binding.compareColorView1.setBackgroundColor(ThemeColors.compareColors[1])
        binding.compareColorView2.setBackgroundColor(ThemeColors.compareColors[2])
        binding.compareColorView3.setBackgroundColor(ThemeColors.compareColors[3])
        binding.compareColorView4.setBackgroundColor(ThemeColors.compareColors[4])
        binding.compareColorView5.setBackgroundColor(ThemeColors.compareColors[5])
    }

    fun applyColorScheme() {
        // Base theme and background colors, overridden per selectedIndex below; an index outside 0
        // to 4 keeps both.
        var themeColor = -10642196
        var backgroundColor = -3674676

        // Index 0 changes only the background, indices 2 and 3 change only the theme color, and
        // indices 1 and 4 change both.
        when (selectedIndex) {
            0 -> backgroundColor = -394759
            1 -> {
                themeColor = -10130056
                backgroundColor = -16777216
            }
            2 -> themeColor = -15024996
            3 -> themeColor = -5467412
            4 -> {
                backgroundColor = -2894893
                themeColor = -6969946
            }
        }

        ThemeColors.setBackgroundColor(backgroundColor)
        // Index 1 also switches the verse and chapter text colors; every other index uses the same
        // pair.
        ThemeColors.setVerseColor1(if (selectedIndex == 1) -5658199 else -16777216)
        ThemeColors.setChapterColor(if (selectedIndex == 1) -1513241 else -14523593)
        // The remaining colors are set to the same fixed values for every preset.
        ThemeColors.setSearchColor(-65536)
        ThemeColors.setOriginalColor(-65536)
        ThemeColors.setSelectColor(-16776961)
        ThemeColors.setThemeColor(themeColor)
        ThemeColors.setGoldenwordsColor(0, -2785273)
        ThemeColors.setGoldenwordsColor(1, -1762269)
        ThemeColors.setGoldenwordsColor(2, -1275968)
        ThemeColors.setGoldenwordsColor(3, -5467412)
        ThemeColors.setGoldenwordsColor(4, -13330213)
        ThemeColors.setGoldenwordsColor(5, -13710223)
        ThemeColors.setCompareColor(0, -7829368)
        // Odd compare slots take ThemeColors.verseColor1, which is read after setVerseColor1 has
        // run above, so they follow this preset's verse color. Even slots use one fixed value.
        ThemeColors.setCompareColor(1, ThemeColors.verseColor1)
        ThemeColors.setCompareColor(2, -7829368)
        ThemeColors.setCompareColor(3, ThemeColors.verseColor1)
        ThemeColors.setCompareColor(4, -7829368)
        ThemeColors.setCompareColor(5, ThemeColors.verseColor1)
        // Refreshes all preview swatches. Unlike the picker callbacks, this path does not write
        // the ColorSchemeChanged flag.
        applyColorPreview()
    }

    private fun showLandscapeHintOnce() {
        // Returns early if the hint was already shown, the device is not in portrait, or the
        // screen is large; otherwise it shows the toast once and sets the flag.
        if (landscapeHintShown || !DeviceUtils.isPortrait(requireContext()) || DisplayUtils.isLargeScreen(requireContext())) return
        ToastUtils.showLong("建议横屏时设置，方便查看设置效果~")
        landscapeHintShown = true
    }

    fun toDisplayPath(path: String): String {
        // getExternalFilesDirs returns the app's external files folder on each storage volume,
        // primary first. The part before the first "Android" segment is taken as the volume root.
        val children = requireContext().getExternalFilesDirs("")
        // Example: "/storage/emulated/0/Android/data/x/files" gives the root
        // "/storage/emulated/0/", so "/storage/emulated/0/Bible" is shown as "内部存储/Bible".
        val root = children[0].absolutePath.split("Android")[0]
        return if (path.startsWith(root)) {
            path.replace(root, "内部存储/")
        } else if (children.size > 1) {
            for (child in children) {
                val sdRoot = child.absolutePath.split("Android")[0]
                if (path.startsWith(sdRoot)) {
                    return path.replace(sdRoot, "SD卡/")
                }
            }
            // Paths under no known root are returned unchanged.
            path
        } else {
            path
        }
    }

    /**
     * The anchor passed here is read back in the callback as dialog.anchorView, which must be
     * non-null and carry one of the ids below. An id not listed updates nothing but still sets the
     * ColorSchemeChanged flag.
     */
    private fun showColorPicker(anchorView: View, color: Int) {
        val dialog = ColorPickerDialog.show(
            requireActivity(),
            color,
            false,
            anchorView,
            WindowManager.LayoutParams().apply {
                width = binding.constraintLayout.width
                gravity = Gravity.START
            }
        )
        dialog.onColorSelected = { newColor ->
            when (dialog.anchorView!!.id) {
                // Each branch updates the preview swatch and the stored color together, so the
                // swatch matches ThemeColors without a call to applyColorPreview.
                R.id.backgroundColorLayout -> {
                    binding.view.setBackgroundColor(newColor)
                    ThemeColors.setBackgroundColor(newColor)
                }
                R.id.chapterColorLayout -> {
                    binding.view2.setBackgroundColor(newColor)
                    ThemeColors.setChapterColor(newColor)
                }
                R.id.selectColorView -> {
                    binding.selectColorView.setBackgroundColor(newColor)
                    ThemeColors.setSelectColor(newColor)
                }
                R.id.verseColorLayout -> {
                    binding.view19.setBackgroundColor(newColor)
                    ThemeColors.setVerseColor1(newColor)
                }
                R.id.searchColorLayout -> {
                    binding.view16.setBackgroundColor(newColor)
                    ThemeColors.setSearchColor(newColor)
                }
                R.id.originalColorLayout -> {
                    binding.view15.setBackgroundColor(newColor)
                    ThemeColors.setOriginalColor(newColor)
                }
                R.id.compareColorView0 -> {
                    binding.compareColorView0.setBackgroundColor(newColor)
                    ThemeColors.setCompareColor(0, newColor)
                }
                R.id.compareColorView1 -> {
                    binding.compareColorView1.setBackgroundColor(newColor)
                    ThemeColors.setCompareColor(1, newColor)
                }
                R.id.compareColorView2 -> {
                    binding.compareColorView2.setBackgroundColor(newColor)
                    ThemeColors.setCompareColor(2, newColor)
                }
                R.id.compareColorView3 -> {
                    binding.compareColorView3.setBackgroundColor(newColor)
                    ThemeColors.setCompareColor(3, newColor)
                }
                R.id.compareColorView4 -> {
                    binding.compareColorView4.setBackgroundColor(newColor)
                    ThemeColors.setCompareColor(4, newColor)
                }
                R.id.compareColorView5 -> {
                    binding.compareColorView5.setBackgroundColor(newColor)
                    ThemeColors.setCompareColor(5, newColor)
                }
                R.id.goldenwordsColorView0 -> {
                    binding.goldenwordsColorView0.setBackgroundColor(newColor)
                    ThemeColors.setGoldenwordsColor(0, newColor)
                }
                R.id.goldenwordsColorView1 -> {
                    binding.goldenwordsColorView1.setBackgroundColor(newColor)
                    ThemeColors.setGoldenwordsColor(1, newColor)
                }
                R.id.goldenwordsColorView2 -> {
                    binding.goldenwordsColorView2.setBackgroundColor(newColor)
                    ThemeColors.setGoldenwordsColor(2, newColor)
                }
                R.id.goldenwordsColorView3 -> {
                    binding.goldenwordsColorView3.setBackgroundColor(newColor)
                    ThemeColors.setGoldenwordsColor(3, newColor)
                }
                R.id.goldenwordsColorView4 -> {
                    binding.goldenwordsColorView4.setBackgroundColor(newColor)
                    ThemeColors.setGoldenwordsColor(4, newColor)
                }
                R.id.goldenwordsColorView5 -> {
                    binding.goldenwordsColorView5.setBackgroundColor(newColor)
                    ThemeColors.setGoldenwordsColor(5, newColor)
                }
            }
            SharedPrefsHelper.writeBoolean("Bible", "ColorSchemeChanged", true)
        }
    }

    /**
     * Static helpers used as callbacks; each gets the views or fragment it acts on as arguments.
     */
    companion object {
        /**
         * Plain factory that passes no arguments.
         */
        fun create(): SettingsFragment = SettingsFragment()

        fun onLineGroupSelected(schemes: List<String>, fragment: SettingsFragment, position: Int) {
            // Positions beyond the list are ignored; otherwise the position becomes selectedIndex
            // before applyColorScheme reads it.
            if (position >= schemes.size) return
            fragment.selectedIndex = position
            fragment.applyColorScheme()
        }

        fun onManualEnterChecked(editText: EditText, view: View, isChecked: Boolean) {
            // Loads the stored format for the toggle's new state into the editor.
            editText.setText(if (isChecked) AppSettings.MultiShareFormat else AppSettings.SingleShareFormat)
        }

        fun onCopyFormatClick(editText: EditText, toggleButton: ToggleButton, view: View) {
            when (view.id) {
                // Each button fills the editor with a template. The first three leave the toggle
                // as it is, so their text is saved to whichever format the toggle selects.
                R.id.btnCopy1 -> editText.setText("【{书卷名简}{章}:{节}】{经文}")
                R.id.btnCopy2 -> editText.setText("{译本名} {书卷名}第{章}章\n@#{节}{经文}#@")
                R.id.btnCopy3 -> editText.setText("@#{经文}#@【{书卷名简}{章}:{节}】")
                R.id.btnCopy4 -> {
                    // When the toggle was off, checking it first runs onManualEnterChecked, which
                    // loads MultiShareFormat. The template is set afterwards, so it is the text
                    // that remains; swapping the two lines would leave the stored format instead.
                    toggleButton.isChecked = true
                    editText.setText("@#【{书卷名简}{章}:{节}】@#[{译本名}]{经文}#@#@")
                }
            }
        }
    }
}
