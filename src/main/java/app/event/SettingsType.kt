/*
 * Lists each kind of setting change that a SettingsChangedEvent can carry.
 */
package app.event

/**
 * Declaration order sets each constant's ordinal and the order of values(), so inserting or
 * reordering constants shifts both.
 */
enum class SettingsType {
    Orientation,
    FullScreen,
    ThemeColor,
    ThemeType,
    ColorsChanged,
    ShowBibleName,
    HideTopBottomEnabled,
    SecondSplitEnabled,
    HtmlBottomEnabled,
    FontSizePercent,
    LineHeightPercent,
    ShowBibleBar,
    ShowPlayButton,
    ConvertEnabled,
    UseListMode,
    GoldenwordsColorType,
    GoldenwordsColorChanged,
    TopBottomExchange,
    SelectColorEnabled,
    CompareColorsEnabled,
    CompareColorChanged,
    ExternalReferenceEnabled,
    NoteInlineEnabled
}
