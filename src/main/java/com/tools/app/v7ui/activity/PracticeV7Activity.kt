/*
 * Runs a self-check practice session over Translate7 items that start() places in the companion's
 * static sharedData before launching the screen. onCreate copies that list into initialData, sets
 * up listeners and calls startPractice. startPractice resets the index and the revealed-item list,
 * then showCurrentItem shows one item with its answer hidden. Revealing an answer adds the item to
 * answeredList. Moving past the last index calls showResult, which scores the run and offers to
 * restart every item or only the revealed ones. sharedData is cleared in onDestroy unless the
 * activity is being recreated for a configuration change.
 */
package com.tools.app.v7ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.ActivityPracticeV7Binding
import app.binding.PracticeResultBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.extraKey
import com.tools.app.common.speakTranslation7
import com.tools.app.db.Translate7
import com.tools.app.utils.SpanUtils

class PracticeV7Activity : BaseActivity() {

    private val binding by lazy {
        ActivityPracticeV7Binding.inflate(layoutInflater)
    }

    private var resultBinding: PracticeResultBinding? = null

    private var currentIndex = 0

    /**
     * Copies sharedData on first read, so later clears of sharedData (onDestroy or another start
     * call) do not change the list that restart reuses.
     */
    private val initialData by lazy {
        mutableListOf<Translate7>().apply { addAll(sharedData) }
    }

    private val practiceList = mutableListOf<Translate7>()

    /**
     * Holds the items whose answer was revealed; showResult counts them as wrong, and "practice
     * forgot" reruns exactly these.
     */
    private val answeredList = mutableListOf<Translate7>()


    /**
     * When called with answeredList, the addAll below copies it into practiceList before
     * answeredList is cleared, so the copy must come first or the rerun would be empty.
     */
    private fun startPractice(data: List<Translate7>) {
        practiceList.clear()
        practiceList.addAll(data)
        currentIndex = 0
        answeredList.clear()

        // 重置界面
        binding.mainLayout.visibility = View.VISIBLE
        // The max equals the item count and showCurrentItem sets progress to index + 1, so the bar
        // is full on the last item.
        binding.progressBar.max = practiceList.size
        binding.totalText.text = "/${practiceList.size}"
        resultBinding?.root?.visibility = View.GONE

        showCurrentItem()
    }

    private fun setupListeners() {
        binding.titleText.text = intent.getStringExtra(extraKey) ?: ""

        binding.backButton.setOnClickListener { finish() }
        binding.closeButton.setOnClickListener { finish() }

        binding.nextButton.setOnClickListener {
            // This and the next listener behave the same: on the last index they show the score
            // instead of advancing.
            if (practiceList.lastIndex == currentIndex) showResult() else {
                currentIndex++
                showCurrentItem()
            }
        }
        binding.knowButton.setOnClickListener {
            binding.next.visibility = View.VISIBLE
            binding.target.visibility = View.VISIBLE
            binding.speakTarget.visibility = View.VISIBLE
            // Revealing the answer counts the item as wrong in showResult, once.
            practiceList.getOrNull(currentIndex)?.also { if (it !in answeredList) answeredList += it }
        }
        binding.next.setOnClickListener {
            if (practiceList.lastIndex == currentIndex) showResult() else {
                currentIndex++
                showCurrentItem()
            }
        }
    }

    /**
     * The stub is inflated only on the first call; later calls reuse the same binding, refresh the
     * numbers and rebind the buttons to the current lists.
     */
    private fun showResult(): PracticeResultBinding? {
        binding.mainLayout.visibility = View.GONE
        if (resultBinding == null) {
            binding.resultStub.inflate()
            resultBinding = PracticeResultBinding.bind(findViewById<View>(R.id.result)!!)
        }
        return resultBinding?.also { result ->
            result.root.visibility = View.VISIBLE
            val total = practiceList.size
            val wrong = answeredList.size
            val correct = total - wrong
            // Integer division truncates; for example, total 3 and wrong 1 give correct 2 and 200
            // / 3 = 66%.
            val correctPercent = (correct * 100 / total)
            result.percent.text = correctPercent.toString() + "%"
            result.correct.text =
                SpanUtils().append("$correct").append("/$total" + getString(R.string.word))
                    .setForegroundColor(0xFF000000.toInt())
                    .create()
            result.wrong.text = SpanUtils().append("$wrong").append("/$total" + getString(R.string.word))
                .setForegroundColor(0xFF000000.toInt())
                .create()
            result.practiceForgot.setOnClickListener { startPractice(answeredList) }
            // Hidden when nothing was revealed, so an empty rerun is not offered.
            result.practiceForgot.visibility = if (answeredList.isEmpty()) View.GONE else View.VISIBLE
            result.restart.setOnClickListener { startPractice(initialData) }
        }
    }

    // 显示当前项数据
    private fun showCurrentItem() {
        // An index outside the list leaves the screen unchanged.
        practiceList.getOrNull(currentIndex)?.also { item ->
            // 更新进度
            binding.progressBar.progress = currentIndex + 1
            binding.indexText.text = (currentIndex + 1).toString()
            binding.target.text = item.romanization
            binding.phoneticText.text = item.phonetic
            // Each new item starts with its answer and controls hidden until knowButton reveals
            // them.
            binding.next.visibility = View.GONE
            binding.target.visibility = View.GONE
            binding.speakTarget.visibility = View.GONE
            // The listener is replaced for each item so it speaks the current romanization; the
            // first callback plays the speaking animation, the second stops it and restores the
            // play image.
            binding.speakTarget.setOnClickListener {
                item.speakTranslation7(item.romanization, {
                    binding.speakTarget.setAnimation("speak_v7.json")
                    binding.speakTarget.playAnimation()
                }) {
                    binding.speakTarget.cancelAnimation()
                    binding.speakTarget.setImageResource(R.drawable.img_text_play_v7)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishes before setContentView when no data was handed over.
        if (initialData.isEmpty()) {
            finish()
            return
        }
        setContentView(binding.root)
        setupListeners()
        startPractice(initialData)
    }

    override fun onDestroy() {
        // Keeps the data during rotation so the recreated activity's initialData can copy it
        // again.
        if (!isChangingConfigurations) sharedData.clear()
        super.onDestroy()
    }

    override fun shouldUseTransparentStatusBar(): Boolean = true
    companion object {
        private val sharedData: MutableList<Translate7> = mutableListOf()

        fun getSharedData(): List<Translate7> {  // 获取共享数据
            return sharedData
        }

        /**
         * Replaces sharedData and then launches; the title travels as the extraKey extra and is
         * read in setupListeners.
         */
        fun start(context: Context, groupTitle: String, data: List<Translate7>) {
            this.sharedData.clear()
            this.sharedData.addAll(data)
            val intent = Intent(context, PracticeV7Activity::class.java)
            intent.putExtra(extraKey, groupTitle)
            context.startActivity(intent)
        }
    }
}
