/*
 * Holds the app's settings as typed properties on one singleton, each one read and written through
 * its Preference delegate with a fixed default. loadPreferences runs once, while settingsUpdated
 * is false. It copies stored values from the "Bible" SharedPreferences file into most of these
 * properties, then sets that flag so later calls return at once. FontSize is derived from
 * FontSizePercent, and members marked @JvmStatic can be reached from Java as static accessors
 * without going through INSTANCE.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import app.sync.BibleLoader
import com.cz.bible2.App
import app.preference.Preference

/**
 * Each setting is a property delegated to a Preference under the key given in its constructor.
 * loadPreferences reads the "Bible" file with the same key names.
 */
object AppSettings {
    private val manualEnterPref = Preference("ManualEnter", false)
    private val entryTypePref = Preference("EntryType", 0)
    private val orientationTypePref = Preference("OrientationType", 0)
    private val fullScreenPref = Preference("FullScreen", false)
    private val rootPref = Preference("Root", "")
    private val rootTypePref = Preference("RootType", 0)
    private val showBibleNamePref = Preference("ShowBibleName", true)
    private val isWakeLockPref = Preference("IsWakeLock", false)
    /**
     * The default is built when the object is first initialized, so it uses whatever
     * BibleLoader.currentBibleName holds at that moment, followed by a trailing comma. A later
     * change of the current bible does not change this default.
     */
    private val translationsPref = Preference("Translations", BibleLoader.currentBibleName + ",")
    private val strongTransPref = Preference("StrongTrans", "")
    /**
     * Like the Translations default, this is fixed at object initialization, but it holds the bare
     * current bible name with no trailing comma.
     */
    private val goldenwordsTransPref = Preference("GoldenwordsTrans", BibleLoader.currentBibleName)
    private val useVolumeKeyPref = Preference("UseVolumeKey", false)
    private val hideTopBottomEnabledPref = Preference("HideTopBottomEnabled", false)
    private val secondSplitEnabledPref = Preference("SecondSplitEnabled", true)
    private val htmlBottomEnabledPref = Preference("HtmlBottomEnabled", true)
    private val fontSizePercentPref = Preference("FontSizePercent", 120)
    private val lineHeightPercentPref = Preference("LineHeightPercent", 150)
    private val showBibleBarPref = Preference("ShowBibleBar", true)
    private val showPlayButtonPref = Preference("ShowPlayButton", true)
    private val autoShowReadControlPref = Preference("AutoShowReadControl", true)
    private val playTypePref = Preference("PlayType", 1)
    /**
     * Float-typed, so loadPreferences reads it with getFloat; a value stored under this key as
     * another type makes that call throw ClassCastException.
     */
    private val playSpeedPref = Preference("PlaySpeed", 1.0f)
    private val convertEnabledPref = Preference("ConvertEnabled", false)
    private val useListModePref = Preference("UseListMode", false)
    private val goldenwordsColorTypePref = Preference("GoldenwordsColorType", 0)
    private val showGoldenwordsColorPref = Preference("ShowGoldenwordsColor", false)
    private val topBottomExchangePref = Preference("TopBottomExchange", false)
    private val selectColorEnabledPref = Preference("SelectColorEnabled", false)
    private val compareColorsEnabledPref = Preference("CompareColorsEnabled", false)
    private val hostGroupPref = Preference("HostGroup", 0)
    private val favoriteOrderPref = Preference("FavoriteOrder", 0)
    /**
     * The default is a template built from escaped characters with braced placeholder fields;
     * SingleShareFormat returns it until another value is stored.
     */
    private val singleShareFormatPref = Preference("SingleShareFormat", "\u3010{\u4e66\u5377\u540d\u7b80}{\u7ae0}:{\u8282}\u3011{\u7ecf\u6587}")
    /**
     * The default is a template in which "@#" and "#@" markers wrap nested segments around braced
     * placeholders. An empty value can only come from a null read in loadPreferences.
     */
    private val multiShareFormatPref = Preference("MultiShareFormat", "@#\u3010{\u4e66\u5377\u540d\u7b80}{\u7ae0}:{\u8282}\u3011@#[{\u8bd1\u672c\u540d}]{\u7ecf\u6587}#@#@")
    private val htmlEditorEnabledPref = Preference("HtmlEditorEnabled", false)
    private val markdownEnabledPref = Preference("MarkdownEnabled", false)
    private val externalReferenceEnabledPref = Preference("ExternalReferenceEnabled", true)
    private val noteInlineEnabledPref = Preference("NoteInlineEnabled", true)
    private val testEnabledPref = Preference("TestEnabled", false)
    private val audioFocusEnabledPref = Preference("AudioFocusEnabled", true)
    private val themeTypePref = Preference("ThemeType", 0)
    private val testApiHostPref = Preference("TestApiHost", "")
    /** Tencent's graph service, which QQ sign-in asks for the union id of an access token. */
    private val qqGraphHostPref = Preference("QqGraphHost", "https://graph.qq.com")
    /**
     * Guard flag for loadPreferences; because it is itself a delegated setting, it stays true for
     * as long as the delegate keeps its value.
     */
    private val settingsUpdatedPref = Preference("SettingsUpdated", false)

    var ManualEnter: Boolean by manualEnterPref

    var EntryType: Int by entryTypePref

    var OrientationType: Int by orientationTypePref

    @JvmStatic
    var FullScreen: Boolean by fullScreenPref

    @JvmStatic
    var Root: String by rootPref

    var RootType: Int by rootTypePref

    @JvmStatic
    var ShowBibleName: Boolean by showBibleNamePref

    @JvmStatic
    var IsWakeLock: Boolean by isWakeLockPref

    @JvmStatic
    var Translations: String by translationsPref

    var StrongTrans: String by strongTransPref

    @JvmStatic
    var GoldenwordsTrans: String by goldenwordsTransPref

    var UseVolumeKey: Boolean by useVolumeKeyPref

    @JvmStatic
    var HideTopBottomEnabled: Boolean by hideTopBottomEnabledPref

    var SecondSplitEnabled: Boolean by secondSplitEnabledPref

    @JvmStatic
    var HtmlBottomEnabled: Boolean by htmlBottomEnabledPref

    @JvmStatic
    var FontSizePercent: Int by fontSizePercentPref

    @JvmStatic
    var LineHeightPercent: Int by lineHeightPercentPref

    var ShowBibleBar: Boolean by showBibleBarPref

    var ShowPlayButton: Boolean by showPlayButtonPref

    var AutoShowReadControl: Boolean by autoShowReadControlPref

    var PlayType: Int by playTypePref

    var PlaySpeed: Float by playSpeedPref

    @JvmStatic
    var ConvertEnabled: Boolean by convertEnabledPref

    @JvmStatic
    var UseListMode: Boolean by useListModePref

    @JvmStatic
    var GoldenwordsColorType: Int by goldenwordsColorTypePref

    var ShowGoldenwordsColor: Boolean by showGoldenwordsColorPref

    var TopBottomExchange: Boolean by topBottomExchangePref

    @JvmStatic
    var SelectColorEnabled: Boolean by selectColorEnabledPref

    @JvmStatic
    var CompareColorsEnabled: Boolean by compareColorsEnabledPref

    @JvmStatic
    var HostGroup: Int by hostGroupPref

    var FavoriteOrder: Int by favoriteOrderPref

    @JvmStatic
    var SingleShareFormat: String by singleShareFormatPref

    @JvmStatic
    var MultiShareFormat: String by multiShareFormatPref

    var HtmlEditorEnabled: Boolean by htmlEditorEnabledPref

    var MarkdownEnabled: Boolean by markdownEnabledPref

    var ExternalReferenceEnabled: Boolean by externalReferenceEnabledPref

    var NoteInlineEnabled: Boolean by noteInlineEnabledPref

    var TestEnabled: Boolean by testEnabledPref

    var AudioFocusEnabled: Boolean by audioFocusEnabledPref

    @JvmStatic
    var ThemeType: Int by themeTypePref

    /**
     * loadPreferences does not read this key or QqGraphHost from the "Bible" file, so both keep
     * only the delegate's value or its default.
     */
    var TestApiHost: String by testApiHostPref

    var QqGraphHost: String by qqGraphHostPref

    /**
     * loadPreferences sets this only after every key has been copied. Clearing it lets the next
     * loadPreferences call copy the whole "Bible" file again, overwriting any newer values set
     * through the properties.
     */
    var settingsUpdated: Boolean by settingsUpdatedPref

    // Font size scaled from a base of 16 by FontSizePercent
    @JvmStatic
    val FontSize: Float
        get() = FontSizePercent * 16.0f / 100

    // Loads the settings once from the "Bible" shared preferences
    fun loadPreferences() {
        // Returns before touching App.context, so after a successful load later calls never open
        // the "Bible" file.
        if (settingsUpdated) return
        // App.context must already be set when this runs. MODE_PRIVATE opens the file for this app
        // only, and a file that does not exist yields empty preferences, so every read below falls
        // back to its default.
        val pref: SharedPreferences = App.context.getSharedPreferences("Bible", Context.MODE_PRIVATE)

        // Each line passes the property's current value as the default. A key absent from the file
        // leaves the property as it is, and a present key overwrites it through the delegate. For
        // example, with no "FullScreen" entry, FullScreen stays false.
        FullScreen = pref.getBoolean("FullScreen", FullScreen)
        // getString is typed as nullable in Kotlin, so the elvis operator turns a null result into
        // an empty string to fit the non-null String property.
        Root = pref.getString("Root", Root) ?: ""
        RootType = pref.getInt("RootType", RootType)
        IsWakeLock = pref.getBoolean("IsWakeLock", IsWakeLock)

        PlayType = pref.getInt("PlayType", PlayType)

        HostGroup = pref.getInt("HostGroup", HostGroup)
        FavoriteOrder = pref.getInt("FavoriteOrder", FavoriteOrder)
        TestEnabled = pref.getBoolean("TestEnabled", TestEnabled)
        ThemeType = pref.getInt("ThemeType", ThemeType)

        ManualEnter = pref.getBoolean("ManualEnter", ManualEnter)
        EntryType = pref.getInt("EntryType", EntryType)
        OrientationType = pref.getInt("OrientationType", OrientationType)
        ShowBibleName = pref.getBoolean("ShowBibleName", ShowBibleName)

        // If "Translations" is absent, the current value is kept, such as the initial default of
        // the bible name plus a comma. Only a null result becomes an empty string.
        Translations = pref.getString("Translations", Translations) ?: ""
        StrongTrans = pref.getString("StrongTrans", StrongTrans) ?: ""
        GoldenwordsTrans = pref.getString("GoldenwordsTrans", GoldenwordsTrans) ?: ""

        UseVolumeKey = pref.getBoolean("UseVolumeKey", UseVolumeKey)
        HideTopBottomEnabled = pref.getBoolean("HideTopBottomEnabled", HideTopBottomEnabled)
        SecondSplitEnabled = pref.getBoolean("SecondSplitEnabled", SecondSplitEnabled)
        HtmlBottomEnabled = pref.getBoolean("HtmlBottomEnabled", HtmlBottomEnabled)
        // The stored integer replaces the percent that FontSize scales. For example, a stored 150
        // makes FontSize 150 * 16 / 100 = 24.0, against 19.2 for the default 120.
        FontSizePercent = pref.getInt("FontSizePercent", FontSizePercent)
        LineHeightPercent = pref.getInt("LineHeightPercent", LineHeightPercent)
        ShowBibleBar = pref.getBoolean("ShowBibleBar", ShowBibleBar)
        ShowPlayButton = pref.getBoolean("ShowPlayButton", ShowPlayButton)
        AutoShowReadControl = pref.getBoolean("AutoShowReadControl", AutoShowReadControl)
        // Reads the same key as the earlier PlayType line with the same default, so the property
        // ends up with the same value. HostGroup, FavoriteOrder and TestEnabled below follow the
        // same pattern.
        PlayType = pref.getInt("PlayType", PlayType)
        PlaySpeed = pref.getFloat("PlaySpeed", PlaySpeed)
        ConvertEnabled = pref.getBoolean("ConvertEnabled", ConvertEnabled)
        UseListMode = pref.getBoolean("UseListMode", UseListMode)
        GoldenwordsColorType = pref.getInt("GoldenwordsColorType", GoldenwordsColorType)
        ShowGoldenwordsColor = pref.getBoolean("ShowGoldenwordsColor", ShowGoldenwordsColor)
        TopBottomExchange = pref.getBoolean("TopBottomExchange", TopBottomExchange)
        SelectColorEnabled = pref.getBoolean("SelectColorEnabled", SelectColorEnabled)
        CompareColorsEnabled = pref.getBoolean("CompareColorsEnabled", CompareColorsEnabled)
        HostGroup = pref.getInt("HostGroup", HostGroup)
        FavoriteOrder = pref.getInt("FavoriteOrder", FavoriteOrder)
        SingleShareFormat = pref.getString("SingleShareFormat", SingleShareFormat) ?: ""
        MultiShareFormat = pref.getString("MultiShareFormat", MultiShareFormat) ?: ""
        HtmlEditorEnabled = pref.getBoolean("HtmlEditorEnabled", HtmlEditorEnabled)
        MarkdownEnabled = pref.getBoolean("MarkdownEnabled", MarkdownEnabled)
        ExternalReferenceEnabled = pref.getBoolean("ExternalReferenceEnabled", ExternalReferenceEnabled)
        NoteInlineEnabled = pref.getBoolean("NoteInlineEnabled", NoteInlineEnabled)
        TestEnabled = pref.getBoolean("TestEnabled", TestEnabled)
        AudioFocusEnabled = pref.getBoolean("AudioFocusEnabled", AudioFocusEnabled)

        // Set last, so if any read above throws, the flag stays false and the next call retries
        // the whole copy. Values already copied before the failure keep their new values.
        settingsUpdated = true
    }

}
