/*
 * Runs a multiple-choice quiz screen that switches between a start menu, a question view and a
 * leaderboard by toggling three layouts. A start button picks one of three question sources (the
 * downloaded bank, only the questions answered wrong, or a local file), and loadQuestions fills
 * the question list and sets mode, bankKey and wrongIds, which later steps rely on. showQuestion
 * renders the question at currentIndex, and onOptionSelected grades the answer and updates
 * counters. Progress, score and the wrong-answer list are kept in shared preferences under keys
 * suffixed with bankKey, so each bank has its own saved state.
 */
package app.quiz

import adapters.BindingListAdapter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.BaseAdapter
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import app.databinding.FragmentQaBinding
import app.util.FileUtils
import app.sync.QaRepository
import app.ui.base.BaseVmPageFragment
import app.ui.dialogs.AlertMessageDialog
import app.util.AppLog
import app.util.DateUtils
import app.util.ShareHelper
import app.util.SharedPrefsHelper
import app.util.ToastUtils
import app.util2.AppSettings
import app.util2.Downloader
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.model.entity.QA
import com.cz.bible2.ui.qa.QAViewModel
import java.io.File
import java.util.Date

class QuizFragment : BaseVmPageFragment<QAViewModel, FragmentQaBinding>() {

    var running = false
    private var lastDownloadTime: Date? = null

    private var currentIndex = 0
    /**
     * Source of the current question list: 0 is the downloaded bank with saved progress, 1 is
     * wrong answers only, and 2 is a file under AppSettings.Root; only 0 resumes and saves
     * progress.
     */
    private var mode = 0
    var rightCount = 0
    var wrongCount = 0
    var score = 0
    private val repository = QaRepository()

    var questions = mutableListOf<QA>()
    private var bankKey = ""
    /**
     * Semicolon-delimited id list such as ";3;7;", starting as ";". Each id is wrapped in
     * semicolons so a lookup for 3 does not match 13.
     */
    private var wrongIds = ""

    override fun viewModelClass(): Class<QAViewModel> = QAViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_qa

    override fun setupViews() {

        setRightButtonIcon(R.drawable.share)

        addStyledViews(binding.btnStart, binding.btnError, binding.btnTop, binding.btnTest, binding.btnNext)

        binding.answerList.adapter = BindingListAdapter(viewModel.tops, R.layout.list_item_qascore, 1)

        binding.btnStart.setOnClickListener {

            if (App.requireLogin()) {
                startQuiz()
            }
        }

        binding.btnError.setOnClickListener {

            startWrongQuiz()
        }

        binding.btnTop.setOnClickListener {

            if (App.requireLogin()) {
                showLeaderboard()
            }
        }

        binding.btnTest.setOnClickListener {

            startFromFile()
        }

        binding.btnNext.setOnClickListener {

            nextQuestion()
        }

        val listener = View.OnClickListener { v -> onOptionSelected(v as RadioButton) }

        binding.rbA.setOnClickListener(listener)
        binding.rbB.setOnClickListener(listener)
        binding.rbC.setOnClickListener(listener)
        binding.rbD.setOnClickListener(listener)
    }

    override fun setupData() {

        binding.viewModel = viewModel
    }

    /**
     * Shares only the question scroll view while a quiz is shown, and the whole root view while
     * the leaderboard is shown; on the start menu it does nothing.
     */
    override fun onRightButtonClick() {

        if (binding.testLayout.visibility == View.VISIBLE) {

            val test = binding.testLayout.findViewById<View>(R.id.scrollView)
            ShareHelper.shareView(test, "圣经问答")
        } else if (binding.resultLayout.visibility == View.VISIBLE) {

            ShareHelper.shareView(binding.root, "圣经问答排行榜")
        }
    }

    /**
     * Back during a quiz or on the leaderboard returns to the start menu and consumes the event;
     * on the menu itself it is left to the caller.
     */
    override fun handleKey(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK && binding.bottomLayout.visibility != View.VISIBLE) {
            showResultView()
            return true
        }

        return false
    }

    /**
     * Re-download is needed when there was no download yet, when Date.day (the day of the week)
     * differs, or when more than 3600000 ms (one hour) has passed. Any exception counts as needing
     * a download.
     */
    private fun needsDownload(): Boolean {

        return try {

            lastDownloadTime == null || Date().day != lastDownloadTime!!.day || DateUtils.diffMillis(Date(), lastDownloadTime!!) > 3600000
        } catch (ex: Exception) {
            true
        }
    }

    /**
     * Scores are submitted only in mode 0, and only when the saved next index is not ahead of
     * currentIndex. With saved QID 5, answering index 4 returns false and answering index 5
     * returns true, so answering an earlier question again is never counted twice.
     */
    private fun canAnswerMore(): Boolean {

        if (mode != 0) {
            return false
        }

        val lastId = SharedPrefsHelper.readInt("QA", "QID$bankKey", 0)

        return lastId <= currentIndex
    }

    /**
     * On the last question this moves past the end, so showQuestion switches to the start menu.
     */
    private fun nextQuestion() {

        ++currentIndex
        showQuestion()
    }

    private fun showResultView() {

        binding.bottomLayout.visibility = View.VISIBLE
        binding.testLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.GONE

        binding.statusText.text = getString(R.string.fragment_qa_title1)
        binding.closeButton.visibility = View.GONE
    }

    private fun showLeaderboard() {

        binding.bottomLayout.visibility = View.GONE
        binding.testLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.VISIBLE

        binding.statusText.text = getString(R.string.fragment_qa_title3)
        binding.closeButton.visibility = View.VISIBLE

        // Both loads are asynchronous, and observeViewModel updates the views when their data
        // arrives.
        viewModel.loadScore()
        viewModel.loadTops()
    }

    private fun loadQuestions(type: Int) {

//0开始
//1错题
//2文件
        binding.bottomLayout.visibility = View.GONE
        binding.testLayout.visibility = View.VISIBLE
        binding.resultLayout.visibility = View.GONE

        binding.statusText.text = getString(R.string.fragment_qa_title2)
        binding.closeButton.visibility = View.VISIBLE

        questions.clear()

        val root = buildString {

            // Type 2 reads the bank from AppSettings.Root, and the other types read it from the
            // app's files directory.
            append(if (type == 2) AppSettings.Root else requireContext().filesDir.absolutePath)
            append("/qa")
        }

        // Bank path example: type 0 reads "<filesDir>/qa", which is the same file startQuiz
        // downloads to.
        questions.addAll(repository.loadQuestions(root))

        currentIndex = 0
        mode = type
        // bankKey identifies the bank, so every preference key below is tied to that particular
        // bank.
        bankKey = repository.queryDetail(root)
        wrongIds = SharedPrefsHelper.readString("QA", "Wrong$bankKey", ";")

        when(type) {

            1 -> {

                // Iterates backwards so that removeAt does not shift the indices still to be
                // checked.
                for (i in questions.size - 1 downTo 0) {

                    if (!wrongIds.contains(java.lang.String.format(";%d;", questions[i].id))) {
                        questions.removeAt(i)
                    }
                }
            }
            0 -> {

                // Resumes at the saved next index with the saved counters. If the bank has fewer
                // questions than the saved index, the chained assignments reset all four values to
                // 0.
                currentIndex = SharedPrefsHelper.readInt("QA", "QID$bankKey", 0)
                score = SharedPrefsHelper.readInt("QA", "Score$bankKey", 0)
                rightCount = SharedPrefsHelper.readInt("QA", "R$bankKey", 0)
                wrongCount = SharedPrefsHelper.readInt("QA", "W$bankKey", 0)

                if (currentIndex >= questions.size) {
                    currentIndex = 0
                    score = currentIndex
                    rightCount = score
                    wrongCount = rightCount
                }

                viewModel.loadStatus()
            }
        }

        // With an empty list, showQuestion returns straight to the start menu.
        showQuestion()
    }

    private fun startQuiz() {

        val root = buildString {

            append(requireContext().filesDir.absolutePath)
            append(File.separator)
            append("qa")
        }

        // The download finishes asynchronously. Its completion sets lastDownloadTime before
        // calling startQuiz again, so the second call passes needsDownload and goes on to validate
        // the file.
        if (needsDownload()) {

            ToastUtils.showShort("正在获取题库，请稍等...")
            AppLog.verbose("download")

            val downloader = Downloader()

            downloader.errorListener = {

                ToastUtils.showShort("下载题库失败")
                lastDownloadTime = null
            }

            downloader.completeListener = {

                lastDownloadTime = Date()
                startQuiz()
            }

            downloader.download(App.initThirdPartySdks() + "/QA", root)
            return
        }

        // An invalid bank clears lastDownloadTime, so the next press downloads again instead of
        // reusing the bad file.
        if (!repository.isTableValid(root)) {

            ToastUtils.showShort("题库有问题，请重试...")
            lastDownloadTime = null
            return
        }

        loadQuestions(0)
    }

    private fun startWrongQuiz() {

        val root = buildString {

            append(requireContext().filesDir.absolutePath)
            append(File.separator)
            append("qa")
        }

        if (needsDownload()) {

            ToastUtils.showShort("正在获取题库，请稍等...")
            AppLog.verbose("download")

            val downloader = Downloader()

            downloader.errorListener = {

                ToastUtils.showShort("下载题库失败")
                lastDownloadTime = null
            }

            // Same download-then-retry path as startQuiz, but it re-enters startWrongQuiz.
            downloader.completeListener = {

                lastDownloadTime = Date()
                startWrongQuiz()
            }

            downloader.download(App.initThirdPartySdks() + "/QA", root)
            return
        }

        if (!File(root).exists()) {

            ToastUtils.showShort("没有错题")
            return
        }

        if (!repository.isTableValid(root)) {

            ToastUtils.showShort("题库有问题，请重试...")
            lastDownloadTime = null
            return
        }

        // Reads bankKey here without changing the fragment state, only to check whether any wrong
        // ids are stored for this bank.
        val db = QaRepository()
        val bankKey = db.queryDetail(root)
        val wrongIds = SharedPrefsHelper.readString("QA", "Wrong$bankKey", ";")

        // A length of 1 or less means only the initial ";" is stored, so there are no wrong
        // answers.
        if (wrongIds.length <= 1) {
            ToastUtils.showShort("没有错题")
        } else {
            loadQuestions(1)
        }
    }

    private fun startFromFile() {

        if (!File(AppSettings.Root + "/qa").exists()) {

            AlertMessageDialog.show(requireActivity(),
                    "提示",
                    "请将题库文件(qa)放到${AppSettings.Root}")
            return
        }

        loadQuestions(2)
    }

    private fun saveScore() {

        if (!canAnswerMore()) {
            return
        }

        // Saves currentIndex + 1 as the resume point, so a later session starts after the question
        // just answered.
        viewModel.submitScore(score, currentIndex + 1)

        SharedPrefsHelper.writeInt("QA", "QID$bankKey", currentIndex + 1)
        SharedPrefsHelper.writeInt("QA", "Score$bankKey", score)
        SharedPrefsHelper.writeInt("QA", "R$bankKey", rightCount)
        SharedPrefsHelper.writeInt("QA", "W$bankKey", wrongCount)

        AppLog.verbose(java.lang.String.format("QID:%d Score:%d", currentIndex + 1, score))
    }

    private fun onOptionSelected(v: RadioButton) {

        val q = questions[currentIndex]

        // The explanation area appears only when formatQA produced non-empty text.
        binding.actionLayout.visibility = if (TextUtils.isEmpty(binding.answerText.text.toString())) View.GONE else View.VISIBLE

        val right = ContextCompat.getDrawable(requireContext(), R.drawable.qa_option_t)

        val wrong = ContextCompat.getDrawable(requireContext(), R.drawable.qa_option_f)

        right?.setBounds(0, 0, right.minimumWidth, right.minimumHeight)
        wrong?.setBounds(0, 0, wrong.minimumWidth, wrong.minimumHeight)

        // showQuestion sets the tag to true only on the correct option, so a null tag means the
        // chosen answer is wrong.
        if (v.tag == null) {

            v.setCompoundDrawables(wrong, null, null, null)

            // Marks the correct option as well, so the user sees both the wrong choice and the
            // right one.
            if (binding.rbA.tag != null) {
                binding.rbA.setCompoundDrawables(right, null, null, null)
            }
            if (binding.rbB.tag != null) {
                binding.rbB.setCompoundDrawables(right, null, null, null)
            }
            if (binding.rbC.tag != null) {
                binding.rbC.setCompoundDrawables(right, null, null, null)
            }
            if (binding.rbD.tag != null) {
                binding.rbD.setCompoundDrawables(right, null, null, null)
            }

            ++wrongCount

            if (!wrongIds.contains(java.lang.String.format(";%d;", q.id))) {
                // Adds the id with a trailing separator: ";3;" plus 7 becomes ";3;7;".
                wrongIds = wrongIds + q.id.toString() + ";"
            }
        } else {

            v.setCompoundDrawables(right, null, null, null)
            score += q.score
            ++rightCount

            val id = java.lang.String.format(";%d;", q.id)

            // Answering correctly removes the id: replacing ";3;" with ";" turns ";3;7;" into
            // ";7;".
            if (wrongIds.contains(id)) {
                wrongIds = wrongIds.replace(id, ";")
            }
        }

        // The wrong-answer list is saved in every mode, so answers in file mode (2) and
        // wrong-answer mode (1) also update the list for the current bank.
        SharedPrefsHelper.writeString("QA", "Wrong$bankKey", wrongIds)

        // Disables all options until the next showQuestion, so each question is graded only once.
        binding.rbA.isClickable = false
        binding.rbB.isClickable = false
        binding.rbC.isClickable = false
        binding.rbD.isClickable = false

        binding.hintText.text = java.lang.String.format("答对%d题，答错%d题，得分%d",
                rightCount,
                wrongCount,
                score)

        // Called last so the saved state already holds the updated counters.
        saveScore()
    }

    /**
     * Clears the previous question's answer tag and result icon and sets the neutral icon; without
     * this, the tag from the previous question would grade the new one wrongly.
     */
    private fun resetOption(rb: RadioButton) {

        rb.isChecked = false
        rb.tag = null
        rb.isClickable = true

        ContextCompat.getDrawable(requireContext(), R.drawable.qa_option_n)?.also {

            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)

            rb.setCompoundDrawables(it, null, null, null)
        }
    }

    private fun showQuestion() {

        // Running past the end returns to the start menu rather than showing a summary.
        if (currentIndex >= questions.size) {
            showResultView()
            return
        }

        binding.actionLayout.visibility = View.GONE

        questions[currentIndex].also { q ->

            binding.titleText.text = java.lang.String.format("%d、%s(%d分)", q.id, q.question, q.score)

            resetOption(binding.rbA)
            resetOption(binding.rbB)
            resetOption(binding.rbC)
            resetOption(binding.rbD)

            binding.rbA.text = q.a
            binding.rbB.text = q.b
            binding.rbC.text = q.c
            binding.rbD.text = q.d

            // Options with empty text are hidden, so questions with fewer than four options are
            // supported.
            binding.rbA.visibility = if (TextUtils.isEmpty(q.a)) View.GONE else View.VISIBLE
            binding.rbB.visibility = if (TextUtils.isEmpty(q.b)) View.GONE else View.VISIBLE
            binding.rbC.visibility = if (TextUtils.isEmpty(q.c)) View.GONE else View.VISIBLE
            binding.rbD.visibility = if (TextUtils.isEmpty(q.d)) View.GONE else View.VISIBLE

            // If the answer is not "A" to "D", no option is tagged, and every choice is graded
            // wrong.
            when(q.answer) {
                "A" -> binding.rbA.tag = true
                "B" -> binding.rbB.tag = true
                "C" -> binding.rbC.tag = true
                "D" -> binding.rbD.tag = true
            }

            binding.answerText.text = viewModel.formatQA(q)
        }

        // The last question's button reads "返回" (back), because pressing it moves past the end and
        // leaves the quiz.
        binding.btnNext.text = if (currentIndex == questions.size - 1) "返回" else "下一题"
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Refreshes the leaderboard list adapter, which was built over viewModel.tops in
        // setupViews.
        viewModel.loaded.observe(this) {

            (binding.answerList.adapter as BaseAdapter).notifyDataSetChanged()
        }

        // A zero score shows the my1 text; otherwise the my2 text shows the user's number and
        // score.
        viewModel.score.observe(this) { status ->

            binding.questionText.text =

                    if (status.score == 0)
                        getString(R.string.fragment_qa_my1)
                    else
                        String.format(getString(R.string.fragment_qa_my2, status.no, status.score))
        }
    }

    companion object {

        fun newInstance(): QuizFragment = QuizFragment()
    }
}
