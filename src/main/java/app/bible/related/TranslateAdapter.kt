/*
 * Binds each row, a map of strings, to a list item that shows its word, lemma, part of speech,
 * parsed form, short meaning, remark and number. getView reads fields such as "word", "orig",
 * "pro", "wform", "exp", "remark", "sn" and "ttf" from the row. It applies the asset font named by
 * "ttf" and strips inline font markers with greekSpans or otSpans. For rows where isOT is false,
 * formatGrammar expands the "wform" code one character at a time into entries of proDescs. Tapping
 * the number looks it up through the shared wordLookup, and setSelectedPosition highlights one
 * row's number.
 */
package app.bible.related

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.sync.ParsingDb
import app.ui.dialogs.AlertMessageDialog
import app.util.AppLog
import app.util2.AppSettings
import app.util2.CustomTypefaceSpan
import app.util2.ErrorLogger
import app.util2.ThemeColors
import com.cz.bible2.App
import com.cz.bible2.R
import java.util.Vector
import java.util.regex.Pattern

class TranslateAdapter(private val activity: FragmentActivity, data: List<Map<String, String>>, private val isOT: Boolean) : ArrayAdapter<Map<String, String>>(activity, 0, data) {
    /**
     * One lookup instance is shared by the click listeners of every inflated row.
     */
    private val wordLookup = ParsingDb()
    /**
     * Starts at 0, so the first row's number is highlighted until setSelectedPosition is called.
     */
    private var selectedPosition = 0
    /**
     * Parallel to proLabels: abbreviatePro swaps a label for the abbreviation at the same index.
     */
    var psAbbrevs: Array<String>? = null
    var proLabels: Array<String>? = null
    /**
     * The expand helpers read fixed indices 0 to 37, so this resource array needs at least 38
     * entries or they throw.
     */
    var proDescs: Array<String>? = null

    init {
        val res = activity.resources
        psAbbrevs = res.getStringArray(R.array.ps)
        proLabels = res.getStringArray(R.array.pro)
        proDescs = res.getStringArray(R.array.pro_desc)
    }

    /**
     * Each expand helper maps one code character to a fixed proDescs entry; an unknown character
     * comes back as itself, so unexpected codes pass through into the text.
     */
    private fun expandCase(ch: Char): String {
        return if (ch == 'n') proDescs!![0]
        else if (ch == 'g') proDescs!![1]
        else if (ch == 'd') proDescs!![2]
        else if (ch == 'a') proDescs!![3]
        else if (ch == 'v') proDescs!![4]
        else ch.toString() + ""
    }

    private fun expandNumber(ch: Char): String {
        return if (ch == 's') proDescs!![5]
        else if (ch == 'p') proDescs!![6]
        else if (ch == 'd') proDescs!![7]
        else ch.toString() + ""
    }

    private fun expandGender(ch: Char): String {
        return if (ch == 'm') proDescs!![8]
        else if (ch == 'f') proDescs!![9]
        else if (ch == 'n') proDescs!![10]
        else ch.toString() + ""
    }

    private fun expandPerson(ch: Char): String {
        return if (ch == '1') proDescs!![11]
        else if (ch == '2') proDescs!![12]
        else if (ch == '3') proDescs!![13]
        else ch.toString() + ""
    }

    private fun expandVerbCode(ch: Char): String {
        return if (ch == 'p') proDescs!![14]
        else if (ch == 'i') proDescs!![15]
        else if (ch == 'f') proDescs!![16]
        else if (ch == 'a') proDescs!![17]
        else if (ch == 'b') proDescs!![18]
        else if (ch == 'e') proDescs!![19]
        else if (ch == 'x') proDescs!![20]
        else if (ch == 'c') proDescs!![21]
        else if (ch == 'y') proDescs!![22]
        else if (ch == 'd') proDescs!![23]
        else if (ch == 'g') proDescs!![24]
        else ch.toString() + ""
    }

    private fun expandMood(ch: Char): String {
        return if (ch == 'a') proDescs!![25]
        else if (ch == 'm') proDescs!![26]
        else if (ch == 'p') proDescs!![27]
        else if (ch == 'n') proDescs!![28]
        else if (ch == 'o') proDescs!![29]
        else ch.toString() + ""
    }

    private fun expandTense(ch: Char): String {
        return if (ch == 'i') proDescs!![30]
        else if (ch == 'd') proDescs!![31]
        else if (ch == 's') proDescs!![32]
        else if (ch == 'o') proDescs!![33]
        else if (ch == 'n') proDescs!![34]
        else if (ch == 'p') proDescs!![35]
        else ch.toString() + ""
    }

    private fun expandPrefixCode(ch: Char): String {
        return if (ch == 'c') proDescs!![36]
        else if (ch == 's') proDescs!![37]
        else ch.toString() + ""
    }

    /**
     * Uses the view-holder pattern: lookups and the click listener are set once per inflated view,
     * and recycled views only get their content and styling rebound.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v2 = convertView
        var holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            v2 = activity.layoutInflater.inflate(R.layout.list_item_translate, null)
            holder.word = v2.findViewById<View?>(R.id.tvWord) as TextView
            holder.orig = v2.findViewById<View?>(R.id.tvOrig) as TextView
            holder.wordForm = v2.findViewById<View?>(R.id.tvWForm) as TextView
            holder.pro = v2.findViewById<View?>(R.id.tvPro) as TextView
            holder.exp = v2.findViewById<View?>(R.id.tvExp) as TextView
            holder.remark = v2.findViewById<View?>(R.id.tvRemark) as TextView
            holder.num = v2.findViewById<View?>(R.id.tvNum) as TextView
            // The number is read from the TextView when clicked, not captured here, so a recycled
            // view always looks up the row it currently shows.
            holder.num!!.setOnClickListener { v: View? ->
                val number = holder.num!!.text.toString().toInt()
                // If nothing is found, a toast carries the number; otherwise the result and
                // snapshot go to a dialog.
                wordLookup.searchOriginal(number, isOT) { found: Boolean, result: String, snapshot: String ->
                    if (!found) {
                        App.showToast("未找到编号$number")
                        return@searchOriginal
                    }
                    AlertMessageDialog.show(activity, result, snapshot)
                }
            }
            v2!!.tag = holder
        } else {
            holder = v2!!.getTag() as ViewHolder
        }
        val dic = getItem(position)
        val assetManager = activity.assets
        // The font asset path comes from each row, and a Typeface is created on every bind.
        val tf = Typeface.createFromAsset(assetManager, dic!!["ttf"])
        val colors = ThemeColors
        holder.word!!.setTextSize(AppSettings.FontSize)
        holder.word!!.setTextColor(colors.verseColor1)
        holder.orig!!.setTextSize(AppSettings.FontSize)
        holder.orig!!.setTextColor(colors.verseColor1)
        holder.pro!!.setTextSize(AppSettings.FontSize)
        holder.pro!!.setTextColor(colors.verseColor1)
        holder.wordForm!!.setTextSize(AppSettings.FontSize)
        holder.wordForm!!.setTextColor(colors.verseColor1)
        holder.exp!!.setTextSize(AppSettings.FontSize)
        holder.exp!!.setTextColor(colors.verseColor1)
        holder.remark!!.setTextSize(AppSettings.FontSize)
        holder.remark!!.setTextColor(colors.verseColor1)
        holder.word!!.text = "【原文】"
        var word = dic["word"]
        // For rows where isOT is false, a trailing 's' in the word is replaced by a double quote
        // before styling; lemma gets the same treatment below.
        if (!isOT) if (word!!.endsWith("s")) {
            word = word.substring(0, word.length - 1) + "\""
        }
        holder.word!!.append(styleText(word, tf))
        holder.orig!!.text = "【原型】"
        var origStr = dic["orig"]
        if (!isOT) {
            if (origStr!!.endsWith("s")) {
                origStr = origStr.substring(0, origStr.length - 1) + "\""
            }
        }
        holder.orig!!.append(styleText(origStr, tf))
        if ((dic["sn"] == "01080") || (dic["sn"] == "03854")) holder.pro!!.visibility = View.GONE
        // Hides the part-of-speech line for every row; only the isOT-false branch below makes it
        // visible again, so rows where isOT is true never show it.
        holder.pro!!.visibility = View.GONE
        val wForm = dic["wform"]!!
        val remark = dic["remark"]!!
        holder.wordForm!!.text = "【分析】"
        holder.remark!!.text = "【备注】"
        if (!isOT) {
            // Uses the raw "pro" value, while the displayed label is its abbreviation from
            // abbreviatePro.
            val wFormStr = formatGrammar(dic["pro"], wForm)
            holder.pro!!.text = String.format("【词性】%s", abbreviatePro(dic["pro"]))
            holder.pro!!.visibility = if ((dic["sn"] == "01080") || (dic["sn"] == "03854")) View.GONE else View.VISIBLE
            holder.wordForm!!.append(wFormStr)
            holder.remark!!.append(greekSpans(remark))
        } else {
            holder.wordForm!!.append(otSpans(wForm))
            holder.remark!!.append(otSpans(remark))
        }
        // The label set above is 4 characters long, so the field only shows when something was
        // appended; e.g. an empty formatGrammar result leaves length 4 and hides it.
        holder.wordForm!!.visibility = if (holder.wordForm!!.text.toString().length > 4) View.VISIBLE else View.GONE
        val exp = String.format("【简义】%s", dic["exp"])
        holder.exp!!.text = exp
        // Decided from the raw "remark" value, not from the processed text.
        holder.remark!!.visibility = if (TextUtils.isEmpty(dic["remark"])) View.GONE else View.VISIBLE
        holder.num!!.text = dic["sn"]
        holder.num!!.setTextSize(AppSettings.FontSize)
        // Only the number of the selected row is drawn in originalColor.
        holder.num!!.setTextColor(if (selectedPosition == position) colors.originalColor else colors.verseColor1)
        return v2
    }

    // Removes the <!...!> markers and sets the Greek font on the enclosed text.
    private fun greekSpans(spanName: String): SpannableString {
        var spannableString = SpannableString("")
        var comStr = spanName
        val pattern = Pattern.compile("<!([^!]+)!>")
        var m = pattern.matcher(spanName)
        val grSpans = Vector<HashMap<String, Int?>>()
        val face = Typeface.createFromAsset(activity.assets, "COBSGreek.ttf")
        try {
            while (m.find()) {
                val gWord = m.group(1)
                val gAll = m.group()
                // The first remaining occurrence is the match just found, since earlier markers
                // were already removed.
                val idx = comStr.indexOf(gAll)
                val first = comStr.substring(0, idx)
                // Skips the whole marker: 2 opening chars + word + 2 closing chars, which is the
                // word length plus 4.
                val f = comStr.substring(idx + 3 + gWord!!.length + 1)
                comStr = first + gWord + f
                val s = idx
                val e = s + gWord.length
                val position = HashMap<String, Int?>()
                position["start"] = s
                position["end"] = e
                grSpans.add(position)
                // The matcher is rebuilt on the shortened string because the old one would keep
                // offsets into the original text. Spans recorded earlier stay valid, since later
                // cuts only happen after them.
                m = pattern.matcher(comStr)
            }
            spannableString = SpannableString(comStr)
            for (map in grSpans) {
                spannableString.setSpan(CustomTypefaceSpan("custom", face), (map["start"])!!, (map["end"])!!, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, StringBuilder("getNTSpannableString:"), AppLog)
        }
        return spannableString
    }

    // Removes the 12...21 markers and sets the Hebrew font on the enclosed text.
    private fun otSpans(spanName: String): SpannableString {
        var spannableString = SpannableString("")
        var comStr = spanName
        val pattern = Pattern.compile("12(\\D+)21")
        var m = pattern.matcher(spanName)
        val grSpans = Vector<HashMap<String, Int?>>()
        val face = Typeface.createFromAsset(activity.assets, "cobsh.ttf")
        try {
            while (m.find()) {
                val gWord = m.group(1)
                val gAll = m.group()
                val idx = comStr.indexOf(gAll)
                val first = comStr.substring(0, idx)
                val f = comStr.substring(idx + 3 + gWord!!.length + 1)
                comStr = first + gWord + f
                val s = idx
                val e = s + gWord.length
                val position = HashMap<String, Int?>()
                position["start"] = s
                position["end"] = e
                grSpans.add(position)
                m = pattern.matcher(comStr)
            }
            spannableString = SpannableString(comStr)
            for (map in grSpans) {
                spannableString.setSpan(CustomTypefaceSpan("custom", face), (map["start"])!!, (map["end"])!!, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, StringBuilder("getOTSpannableString:"), AppLog)
        }
        return spannableString
    }

    /**
     * Linear search of proLabels; a value with no match, including null, is returned unchanged.
     */
    private fun abbreviatePro(pro: String?): String? {
        var pro = pro
        for (i in proLabels!!.indices) {
            if (proLabels!![i] == pro) {
                pro = psAbbrevs!![i]
                break
            }
        }
        return pro
    }

    /**
     * Applies the given face to the whole text, from 0 to its length.
     */
    private fun styleText(text: String?, face: Typeface): SpannableString {
        val cr = SpannableString(text)
        cr.setSpan(CustomTypefaceSpan("custom", face), 0, cr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return cr
    }

    /**
     * Returns "" when either input is blank after trimming, and also for any prop other than "n",
     * "drp", "crp", "v", "a" or one starting with 'r'. Each character of left is expanded by its
     * position, and the parts are joined with single spaces.
     */
    private fun formatGrammar(prop: String?, left: String?): String {
        val leftT = left!!.trim { it <= ' ' }
        val prop2T = prop!!.trim { it <= ' ' }
        if ((prop2T.length == 0) || leftT.isEmpty()) {
            return ""
        }
        var wF2 = ""
        // The first char is safe to read because an empty prop2T already returned above.
        if (((prop2T == "n") || (prop2T[0] == 'r') || (prop2T == "drp") || (prop2T == "crp"))) {
            if (leftT.length > 0) {
                val cCase = leftT[0]
                wF2 += expandCase(cCase) + " "
            }
            if (leftT.length > 1) {
                val cNumber = leftT[1]
                wF2 += expandNumber(cNumber) + " "
            }
            if (leftT.length > 2) {
                val cGender = leftT[2]
                wF2 += expandGender(cGender) + " "
            }
            if (leftT.length > 3) {
                val cPerson = leftT[3]
                wF2 += expandPerson(cPerson) + " "
            }
        }
        // E.g. "papnsm" has length 6 with 'p' third, so it gives indices 14, 25, 35, 0, 5 and 8.
        // "pai3s" is not of that kind, so it gives 14, 25, 30, 13 and 5.
        if (prop2T == "v") {
            var isInfinitive = false
            if (leftT.length > 0) {
                val cVerbCode = leftT[0]
                wF2 += expandVerbCode(cVerbCode) + " "
            }
            if (leftT.length > 1) {
                val cMood = leftT[1]
                wF2 += expandMood(cMood) + " "
            }
            if (leftT.length > 2) {
                val cTense = leftT[2]
                wF2 += expandTense(cTense) + " "
                // Only an exact length of 6 with 'p' in the third position switches positions 3 to
                // 5 to the case, number and gender mapping.
                isInfinitive = ((cTense == 'p') && (leftT.length == 6))
            }
            if (isInfinitive) {
                if (leftT.length > 3) {
                    val cCase = leftT[3]
                    wF2 += expandCase(cCase) + " "
                }
                if (leftT.length > 4) {
                    val cNumber = leftT[4]
                    wF2 += expandNumber(cNumber) + " "
                }
                if (leftT.length > 5) {
                    val cGender = leftT[5]
                    wF2 += expandGender(cGender) + " "
                }
            } else {
                if (leftT.length > 3) {
                    val cPerson = leftT[3]
                    wF2 += expandPerson(cPerson) + " "
                }
                if (leftT.length > 4) {
                    val cNumber = leftT[4]
                    wF2 += expandNumber(cNumber) + " "
                }
            }
        }
        // Same first three positions as the noun branch, but the fourth character goes to
        // expandPrefixCode instead of expandPerson.
        if (prop2T == "a") {
            if (leftT.length > 0) {
                val cCase = leftT[0]
                wF2 += expandCase(cCase) + " "
            }
            if (leftT.length > 1) {
                val cNumber = leftT[1]
                wF2 += expandNumber(cNumber) + " "
            }
            if (leftT.length > 2) {
                val cGender = leftT[2]
                wF2 += expandGender(cGender) + " "
            }
            if (leftT.length > 3) {
                val cPrefixCode = leftT[3]
                wF2 += expandPrefixCode(cPrefixCode) + " "
            }
        }
        // Removes the trailing space left by the last part.
        return wF2.trim { it <= ' ' }
    }

    /**
     * notifyDataSetChanged makes visible rows rebind, so the old and new selection are recolored
     * in getView.
     */
    fun setSelectedPosition(index: Int) {
        this.selectedPosition = index
        this.notifyDataSetChanged()
    }

    inner class ViewHolder {
        var word: TextView? = null
        var orig: TextView? = null
        var wordForm: TextView? = null
        var pro: TextView? = null
        var exp: TextView? = null
        var remark: TextView? = null
        var num: TextView? = null
        /**
         * Joins the fields with CRLF. Part of speech and remark are included only while isShown,
         * but the parsed form is always included even when hidden.
         */
        fun collectText(): String {
            val sb = StringBuilder()
            sb.append(word!!.text.toString())
            sb.append("\r\n")
            sb.append(orig!!.text.toString())
            sb.append("\r\n")
            if (pro!!.isShown) {
                sb.append(pro!!.text.toString())
                sb.append("\r\n")
            }
            sb.append(wordForm!!.text.toString())
            sb.append("\r\n")
            sb.append(exp!!.text.toString())
            sb.append("\r\n")
            if (remark!!.isShown) {
                sb.append(remark!!.text.toString())
            }
            return sb.toString()
        }
    }
}
