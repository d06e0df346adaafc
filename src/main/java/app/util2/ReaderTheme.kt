/*
 * Holds folder names, keys and the current theme settings, and builds the reader stylesheet by
 * replacing placeholder words in template with values from AppSettings and ThemeColors.
 */
package app.util2

object ReaderTheme {

    const val biblesFolder = "bibles"
    const val plansFolder = "plans"
    const val lxKey = "lx"
    const val cjKey = "cj"
    const val czKey = "cz"
    const val cdKey = "cd"
    const val ldKey = "ld"
    const val origKey = "orig"
    var template: String = ""
    var themeName: String = ""
    var themeFile: String = ""

    /**
     * template must be set before this is called; each placeholder is a plain text replacement of
     * every occurrence. A color such as 0xFF336699 is formatted as ff336699, and substring(2)
     * drops the first two digits to leave 336699.
     */
    fun buildCss(): String {
        var css = template.replace(
            "FontSizePercent",
            AppSettings.FontSizePercent.toString()
        )
        css = css.replace(
            "LineHeightPercent",
            AppSettings.LineHeightPercent.toString()
        )
        css = css.replace(
            "VerseColor",
            "%06x".format(ThemeColors.verseColor1).substring(2)
        )
        css = css.replace(
            "ChapterColor",
            "%06x".format(ThemeColors.chapterColor).substring(2)
        )
        css = css.replace(
            "SearchColor",
            "%06x".format(ThemeColors.searchColor).substring(2)
        )
        css = css.replace(
            "BackgroundColor",
            "%06x".format(ThemeColors.backgroundColor).substring(2)
        )
        css = css.replace(
            "OriginalColor",
            "%06x".format(ThemeColors.originalColor).substring(2)
        )
        return css
    }
}
