/*
 * Exposes app preferences to the settings screen as getter and setter pairs over the shared
 * AppSettings object. Most setters store the value first and then post a SettingsChangedEvent
 * naming the changed setting on the default EventBus. Subscribers then read the new value back
 * from AppSettings. Some setters only store, so nothing is notified and the change appears only
 * where AppSettings is read later. The view model holds no state of its own, so every instance
 * sees the same values.
 */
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

class SettingsViewModel : BaseViewModel() {

    /**
     * Write-then-post order matters: the event carries only a SettingsType, not the value, so the
     * setting must already be stored when a subscriber handles it.
     */
    fun setShowBibleBar(value: Boolean) {
        AppSettings.ShowBibleBar = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ShowBibleBar))
    }

    fun setSelectColorEnabled(value: Boolean) {
        AppSettings.SelectColorEnabled = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.SelectColorEnabled))
    }

    /**
     * Stores the percentage as given, with no range check, then notifies.
     */
    fun setLineHeightPercent(value: Int) {
        AppSettings.LineHeightPercent = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.LineHeightPercent))
    }

    fun setSecondSplitEnabled(value: Boolean) {
        AppSettings.SecondSplitEnabled = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.SecondSplitEnabled))
    }

    /**
     * Stores into AppSettings.ShowGoldenwordsColor, the same property isNoteFloatEnabled reads,
     * and posts no event.
     */
    fun setNoteFloatEnabled(value: Boolean) {
        AppSettings.ShowGoldenwordsColor = value
    }

    fun setShowBibleName(value: Boolean) {
        AppSettings.ShowBibleName = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ShowBibleName))
    }

    /**
     * When the value is unchanged, both the write and the event are skipped, so choosing the
     * current theme again triggers no SettingsChangedEvent. The log line records the new type
     * alongside DeviceUtils.isNightMode().
     */
    fun setThemeType(value: Int) {
        if (AppSettings.ThemeType != value) {
            AppSettings.ThemeType = value
            AppLog.verbose("recreate ThemeType:${value} isDark:${DeviceUtils.isNightMode()}")
            EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ThemeType))
        }
    }

    fun getGoldenwordsColorType(): Int {
        return AppSettings.GoldenwordsColorType
    }

    fun setShowPlayButton(value: Boolean) {
        AppSettings.ShowPlayButton = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ShowPlayButton))
    }

    fun setExternalReferenceEnabled(value: Boolean) {
        AppSettings.ExternalReferenceEnabled = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ExternalReferenceEnabled))
    }

    /**
     * Stores into AppSettings.AudioFocusEnabled, which isLeftHandMode reads back, and posts no
     * event.
     */
    fun setLeftHandMode(value: Boolean) {
        AppSettings.AudioFocusEnabled = value
    }

    /**
     * The flag is always stored, but a NotifyEvent with CheckTestVersion is posted only when
     * enabling; turning it off notifies nobody.
     */
    fun setCheckTestVersion(value: Boolean) {
        AppSettings.TestEnabled = value
        if (value) {
            EventBus.getDefault().post(NotifyEvent(NotifyAction.CheckTestVersion))
        }
    }

    fun setOrientation(value: Int) {
        AppSettings.OrientationType = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.Orientation))
    }

    fun setHtmlBottomEnabled(value: Boolean) {
        AppSettings.HtmlBottomEnabled = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.HtmlBottomEnabled))
    }

    fun setHideTopBottomEnabled(value: Boolean) {
        AppSettings.HideTopBottomEnabled = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.HideTopBottomEnabled))
    }

    fun setTopBottomExchange(value: Boolean) {
        AppSettings.TopBottomExchange = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.TopBottomExchange))
    }

    fun setFullScreen(value: Boolean) {
        AppSettings.FullScreen = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.FullScreen))
    }

    fun setFontSizePercent(value: Int) {
        AppSettings.FontSizePercent = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.FontSizePercent))
    }

    fun setNoteInlineEnabled(value: Boolean) {
        AppSettings.NoteInlineEnabled = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.NoteInlineEnabled))
    }

    /**
     * Stores the name in AppSettings.Root, read back by getFontName, without posting an event, so
     * a new font takes effect only where Root is read afterwards.
     */
    fun setFontName(value: String) {
        AppSettings.Root = value
    }

    fun setUseListMode(value: Boolean) {
        AppSettings.UseListMode = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.UseListMode))
    }

    fun getLineHeightPercent(): Int {
        return AppSettings.LineHeightPercent
    }

    fun getFontName(): String {
        return AppSettings.Root
    }

    fun getThemeType(): Int {
        return AppSettings.ThemeType
    }

    /**
     * Reads AppSettings.IsWakeLock, the property setAutoPlayEnabled writes.
     */
    fun isAutoPlayEnabled(): Boolean {
        return AppSettings.IsWakeLock
    }

    fun isHideTopBottomEnabled(): Boolean {
        return AppSettings.HideTopBottomEnabled
    }

    fun isLeftHandMode(): Boolean {
        return AppSettings.AudioFocusEnabled
    }

    fun getOrientation(): Int {
        return AppSettings.OrientationType
    }

    fun getFontSizePercent(): Int {
        return AppSettings.FontSizePercent
    }

    fun isShowBibleName(): Boolean {
        return AppSettings.ShowBibleName
    }

    fun isShowBibleBar(): Boolean {
        return AppSettings.ShowBibleBar
    }

    fun isVolumeKeyEnabled(): Boolean {
        return AppSettings.UseVolumeKey
    }

    fun isFullScreen(): Boolean {
        return AppSettings.FullScreen
    }

    fun isHtmlBottomEnabled(): Boolean {
        return AppSettings.HtmlBottomEnabled
    }

    fun isSelectColorEnabled(): Boolean {
        return AppSettings.SelectColorEnabled
    }

    fun isNoteFloatEnabled(): Boolean {
        return AppSettings.ShowGoldenwordsColor
    }

    fun isNoteInlineEnabled(): Boolean {
        return AppSettings.NoteInlineEnabled
    }

    fun isShowPlayButton(): Boolean {
        return AppSettings.ShowPlayButton
    }

    fun isTestEnabled(): Boolean {
        return AppSettings.TestEnabled
    }

    fun isUseListMode(): Boolean {
        return AppSettings.UseListMode
    }

    /**
     * Store-only setter: no SettingsChangedEvent is posted.
     */
    fun setAutoPlayEnabled(value: Boolean) {
        AppSettings.IsWakeLock = value
    }

    fun isTopBottomExchange(): Boolean {
        return AppSettings.TopBottomExchange
    }

    /**
     * Store-only setter as well; nothing is notified.
     */
    fun setVolumeKeyEnabled(value: Boolean) {
        AppSettings.UseVolumeKey = value
    }

    fun setCompareColorsEnabled(value: Boolean) {
        AppSettings.CompareColorsEnabled = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.CompareColorsEnabled))
    }

    fun setConvertEnabled(value: Boolean) {
        AppSettings.ConvertEnabled = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ConvertEnabled))
    }

    /**
     * Stores in AppSettings.ManualEnter, which isKeepScreenOn reads, and posts no event.
     */
    fun setKeepScreenOn(value: Boolean) {
        AppSettings.ManualEnter = value
    }

    fun isCompareColorsEnabled(): Boolean {
        return AppSettings.CompareColorsEnabled
    }

    fun isConvertEnabled(): Boolean {
        return AppSettings.ConvertEnabled
    }

    fun isExternalReferenceEnabled(): Boolean {
        return AppSettings.ExternalReferenceEnabled
    }

    fun isKeepScreenOn(): Boolean {
        return AppSettings.ManualEnter
    }

    fun isSecondSplitEnabled(): Boolean {
        return AppSettings.SecondSplitEnabled
    }

    /**
     * Posts after storing, like the other notifying setters; getGoldenwordsColorType reads the
     * same property.
     */
    fun setGoldenwordsColorType(value: Int) {
        AppSettings.GoldenwordsColorType = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsType.GoldenwordsColorType))
    }
}
