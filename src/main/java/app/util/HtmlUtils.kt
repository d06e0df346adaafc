/*
 * Adds a style block setting text colour, background colour, line height and font size to HTML,
 * together with optional JavaScript and CSS, and converts HTML into Android Spanned or plain text.
 * The companion's shared instance receives colours from ThemeColors and sizes from AppSettings and
 * passes them to styleHtmlWithResources. toSpanned picks the Html.fromHtml variant for the running
 * API level.
 */
package app.util

import android.os.Build
import android.text.Html
import android.text.Spanned
import app.util2.AppSettings
import app.util2.ThemeColors

class HtmlUtils
{
    // Style, css and js are placed together before </head> when present; otherwise a head is
    // inserted before <body>; otherwise the input is wrapped in a new document. replace changes
    // every occurrence of the matched tag. A lineHeightPercent of 150 produces line-height:150%.
    fun styleHtmlWithResources(html: String, color: Int, backgroundColor: Int, lineHeightPercent: Int, fontSizePercent: Int, js: String, css: String): String
    {
        // The alpha does not reach the CSS.
        val hexStr = rgbHex(color)
        val bgHexStr = rgbHex(backgroundColor)

        val styleStr =
                "<style type=\"text/css\">" +
                "body{color:#$hexStr;background-color:#$bgHexStr;line-height:$lineHeightPercent%;font-size:$fontSizePercent%}" +
                "</style>"

        return when
        {
            html.contains("</head>") -> html.replace("</head>", "$styleStr$css$js</head>")
            html.contains("<body>") -> html.replace("<body>", "<head>$styleStr$css$js</head><body>")
            else -> "<!DOCTYPE html><head>$styleStr$css$js</head><body>$html</body></html>"
        }
    }

    fun styleHtml(html: String, color: Int, backgroundColor: Int, lineHeightPercent: Int, fontSizePercent: Int): String =
        styleHtmlWithResources(html, color, backgroundColor, lineHeightPercent, fontSizePercent, "", "")

    companion object
    {
        @JvmField val instance = HtmlUtils()

        /** The colour's red, green and blue as six hex digits for HTML, without alpha: 0xFF336699 gives "336699". */
        @JvmStatic fun rgbHex(color: Int): String = String.format("%06x", color and 0xFFFFFF)

        // with(AppSettings) makes LineHeightPercent and FontSizePercent resolve on AppSettings.
        @JvmStatic fun applyDefaultStyle(html: String): String = with(AppSettings)
        {
            instance.styleHtml(html, ThemeColors.verseColor1, ThemeColors.backgroundColor, LineHeightPercent, FontSizePercent)
        }

        @JvmStatic fun injectHeadResources(html: String, js: String, css: String): String
        {
            return with(AppSettings) {
                instance.styleHtmlWithResources(html, ThemeColors.verseColor1, ThemeColors.backgroundColor, LineHeightPercent, FontSizePercent, js, css)
            }
        }

        @JvmStatic fun toSpanned(source: String?): Spanned
        {
            // FROM_HTML_MODE_LEGACY, available from API 24, gives the same behaviour as the
            // single-argument call used below that level.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(source)
            }

        }

        @JvmStatic fun htmlToPlainText(html: String): String
        {
            // Everything up to the end of the first </head> is dropped so that style and script
            // text in the head stays out of the result; HTML without a head is converted whole.
            val index = html.indexOf("</head>")
            if (index == -1)  return toSpanned(html).toString()

            val htmlSub = html.substring(index+"</head>".length);
            return toSpanned(htmlSub).toString()
        }
    }
}
