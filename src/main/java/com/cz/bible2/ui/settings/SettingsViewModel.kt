package com.cz.bible2.ui.settings

import com.cz.base.BaseViewModel
import app.util.AppLog
import app.util.DeviceUtils
import org.greenrobot.eventbus.EventBus
import app.util2.AppSettings
import app.event.NotifyAction
import app.event.NotifyEvent
import app.event.SettingsChangedEvent
import app.event.SettingsType

/**
 * Thin layer over AppSettings. Most setters save the value first and then post a
 * SettingsChangedEvent naming the setting on the default EventBus. Because the value is saved
 * first, a subscriber that reads AppSettings when the event arrives already sees the new value.
 * Setters that post nothing only take effect where the value is read again later.
 */
class SettingsViewModel : BaseViewModel() {

    fun setShowBibleBar(value: Boolean) {
        AppSettings.setShowBibleBar(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ShowBibleBar))
    }

    fun setSelectColorEnabled(value: Boolean) {
        AppSettings.setSelectColorEnabled(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.SelectColorEnabled))
    }

    fun setLineHeightPercent(value: Int) {
        AppSettings.setLineHeightPercent(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.LineHeightPercent))
    }

    fun setSecondSplitEnabled(value: Boolean) {
        AppSettings.setSecondSplitEnabled(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.SecondSplitEnabled))
    }

    /**
     * Writes the ShowGoldenwordsColor setting, the same one isNoteFloatEnabled reads back. No
     * change event is posted.
     */
    fun setNoteFloatEnabled(value: Boolean) {
        AppSettings.setShowGoldenwordsColor(value)
    }

    fun setShowBibleName(value: Boolean) {
        AppSettings.setShowBibleName(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ShowBibleName))
    }

    fun setThemeType(value: Int) {
        // The event is posted only when the value really changes, so picking the current theme
        // again leaves listeners untouched.
        if (AppSettings.getThemeType() != value) {
            AppSettings.setThemeType(value)
            AppLog.verbose("recreate ThemeType:${value} isDark:${DeviceUtils.isNightMode()}")
            EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ThemeType))
        }
    }

    fun getGoldenwordsColorType(): Int {
        return AppSettings.getGoldenwordsColorType()
    }

    fun setShowPlayButton(value: Boolean) {
        AppSettings.setShowPlayButton(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ShowPlayButton))
    }

    fun setExternalReferenceEnabled(value: Boolean) {
        AppSettings.setExternalReferenceEnabled(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ExternalReferenceEnabled))
    }

    /**
     * Backed by the AudioFocusEnabled setting, which isLeftHandMode also reads. No change event is
     * posted.
     */
    fun setLeftHandMode(value: Boolean) {
        AppSettings.setAudioFocusEnabled(value)
    }

    fun setCheckTestVersion(value: Boolean) {
        AppSettings.setTestEnabled(value)
        // Only turning the option on asks for a test-version check. Turning it off just saves the
        // flag.
        if (value) {
            EventBus.getDefault().post(NotifyEvent(NotifyAction.CheckTestVersion))
        }
    }

    fun setOrientation(value: Int) {
        AppSettings.setOrientationType(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.Orientation))
    }

    fun setHtmlBottomEnabled(value: Boolean) {
        AppSettings.setHtmlBottomEnabled(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.HtmlBottomEnabled))
    }

    fun setHideTopBottomEnabled(value: Boolean) {
        AppSettings.setHideTopBottomEnabled(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.HideTopBottomEnabled))
    }

    fun setTopBottomExchange(value: Boolean) {
        AppSettings.setTopBottomExchange(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.TopBottomExchange))
    }

    fun setFullScreen(value: Boolean) {
        AppSettings.setFullScreen(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.FullScreen))
    }

    fun setFontSizePercent(value: Int) {
        AppSettings.setFontSizePercent(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.FontSizePercent))
    }

    fun setNoteInlineEnabled(value: Boolean) {
        AppSettings.setNoteInlineEnabled(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.NoteInlineEnabled))
    }

    /**
     * Stored through setRoot, and getFontName reads it back through getRoot, so the two stay
     * paired.
     */
    fun setFontName(value: String) {
        AppSettings.setRoot(value)
    }

    fun setUseListMode(value: Boolean) {
        AppSettings.setUseListMode(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.UseListMode))
    }

    fun getLineHeightPercent(): Int {
        return AppSettings.getLineHeightPercent()
    }

    fun getFontName(): String {
        return AppSettings.getRoot()
    }

    fun getThemeType(): Int {
        return AppSettings.getThemeType()
    }

    fun isAutoPlayEnabled(): Boolean {
        return AppSettings.getIsWakeLock()
    }

    fun isHideTopBottomEnabled(): Boolean {
        return AppSettings.getHideTopBottomEnabled()
    }

    fun isLeftHandMode(): Boolean {
        return AppSettings.getAudioFocusEnabled()
    }

    fun getOrientation(): Int {
        return AppSettings.getOrientationType()
    }

    fun getFontSizePercent(): Int {
        return AppSettings.getFontSizePercent()
    }

    fun isShowBibleName(): Boolean {
        return AppSettings.getShowBibleName()
    }

    fun isShowBibleBar(): Boolean {
        return AppSettings.getShowBibleBar()
    }

    fun isVolumeKeyEnabled(): Boolean {
        return AppSettings.getUseVolumeKey()
    }

    fun isFullScreen(): Boolean {
        return AppSettings.getFullScreen()
    }

    fun isHtmlBottomEnabled(): Boolean {
        return AppSettings.getHtmlBottomEnabled()
    }

    fun isSelectColorEnabled(): Boolean {
        return AppSettings.getSelectColorEnabled()
    }

    fun isNoteFloatEnabled(): Boolean {
        return AppSettings.getShowGoldenwordsColor()
    }

    fun isNoteInlineEnabled(): Boolean {
        return AppSettings.getNoteInlineEnabled()
    }

    fun isShowPlayButton(): Boolean {
        return AppSettings.getShowPlayButton()
    }

    fun isTestEnabled(): Boolean {
        return AppSettings.getTestEnabled()
    }

    fun isUseListMode(): Boolean {
        return AppSettings.getUseListMode()
    }

    /**
     * Backed by the IsWakeLock setting, which isAutoPlayEnabled reads. No change event is posted.
     */
    fun setAutoPlayEnabled(value: Boolean) {
        AppSettings.setIsWakeLock(value)
    }

    fun isTopBottomExchange(): Boolean {
        return AppSettings.getTopBottomExchange()
    }

    /**
     * Saved without an event, so the new value is seen only where it is next read.
     */
    fun setVolumeKeyEnabled(value: Boolean) {
        AppSettings.setUseVolumeKey(value)
    }

    fun setCompareColorsEnabled(value: Boolean) {
        AppSettings.setCompareColorsEnabled(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.CompareColorsEnabled))
    }

    fun setConvertEnabled(value: Boolean) {
        AppSettings.setConvertEnabled(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ConvertEnabled))
    }

    /**
     * Backed by the ManualEnter setting, which isKeepScreenOn reads. No change event is posted.
     */
    fun setKeepScreenOn(value: Boolean) {
        AppSettings.setManualEnter(value)
    }

    fun isCompareColorsEnabled(): Boolean {
        return AppSettings.getCompareColorsEnabled()
    }

    fun isConvertEnabled(): Boolean {
        return AppSettings.getConvertEnabled()
    }

    fun isExternalReferenceEnabled(): Boolean {
        return AppSettings.getExternalReferenceEnabled()
    }

    fun isKeepScreenOn(): Boolean {
        return AppSettings.getManualEnter()
    }

    fun isSecondSplitEnabled(): Boolean {
        return AppSettings.getSecondSplitEnabled()
    }

    fun setGoldenwordsColorType(value: Int) {
        AppSettings.setGoldenwordsColorType(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.GoldenwordsColorType))
    }
}
