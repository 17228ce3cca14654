/*
 * Flash-card practice over a list of Translate items passed through the intent. start loads a
 * round, and show fills one card with the answer hidden. reveal uncovers the answer and the next
 * button. The last next leads to showResult, which scores the round and offers a retry of the
 * forgotten items or of the full list. forgot collects the missed items of the current round.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import app.binding.PhrasePracticeBinding
import app.binding.PracticeResultBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.extraKey
import com.tools.app.common.speakTranslation
import com.tools.app.db.Translate

/**
 * Flash-card practice over a phrase list: the source is shown, the answer is revealed by "know" or
 * "forgot", and forgotten items can be practised again from the result.
 */
class PhrasePracticeActivity : BaseActivity() {

    private val binding by lazy { PhrasePracticeBinding.inflate(layoutInflater) }
    private var result: PracticeResultBinding? = null
    @Suppress("UNCHECKED_CAST")
    private val all by lazy { intent.getSerializableExtra(extraKey) as? ArrayList<Translate> ?: arrayListOf() }
    private val list = mutableListOf<Translate>()
    /**
     * The distinct items missed in the current round. It is cleared on every start.
     */
    private val forgot = mutableListOf<Translate>()
    private var index = 0

    override fun shouldUseTransparentStatusBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (all.isEmpty()) {
            finish()
            return
        }
        setContentView(binding.root)
        binding.titleBar.setTitle(intent.getStringExtra("title") ?: "")
        binding.correctButton.setOnClickListener { reveal() }
        binding.wrongButton.setOnClickListener {
            // An item is added only once even if tapped again, and pressing know afterwards does
            // not remove it.
            list[index].let { if (it !in forgot) forgot += it }
            reveal()
        }
        // Next is visible only after reveal. On the last card it shows the result instead of
        // advancing.
        binding.nextButton.setOnClickListener { if (index == list.lastIndex) showResult() else show(index + 1) }
        start(all)
    }

    private fun start(data: List<Translate>) {
        list.clear()
        list.addAll(data)
        forgot.clear()
        binding.mainLayout.isVisible = true
        result?.root?.isVisible = false
        binding.progressBar.max = list.size
        binding.totalText.text = "/${list.size}"
        show(0)
    }

    private fun show(i: Int) {
        index = i
        val item = list[i]
        binding.progressBar.progress = i + 1
        binding.currentText.text = "${i + 1}"
        binding.sourceText.text = item.sourceText
        binding.targetText.text = item.targetText
        binding.targetText.isVisible = false
        binding.speakTargetView.isVisible = false
        binding.nextButton.isVisible = false
        binding.speakTargetView.setOnClickListener {
            item.speakTranslation({ binding.speakTargetView.playAnimation() }) { binding.speakTargetView.cancelAnimation() }
        }
    }

    private fun reveal() {
        binding.targetText.isVisible = true
        binding.speakTargetView.isVisible = true
        binding.nextButton.isVisible = true
    }

    private fun showResult() {
        binding.mainLayout.isVisible = false
        // A ViewStub can be inflated only once, so the result binding is kept and reused on later
        // rounds.
        val r = result ?: PracticeResultBinding.bind(binding.resultStub.inflate()).also { result = it }
        r.root.isVisible = true
        val total = list.size
        // The percentage is truncated: 8 items with 3 forgotten give 5*100/8 = 62%. The list is
        // never empty here, because rounds start only from a non-empty all or a non-empty forgot.
        r.percent.text = "${(total - forgot.size) * 100 / total}%"
        r.correct.text = "${total - forgot.size}/$total"
        r.wrong.text = "${forgot.size}/$total"
        r.practiceForgot.isVisible = forgot.isNotEmpty()
        // start clears forgot, so a copy is passed. Passing forgot itself would empty the list
        // before it was loaded.
        r.practiceForgot.setOnClickListener { start(forgot.toList()) }
        r.restart.setOnClickListener { start(all) }
    }

    companion object {
        fun start(context: Context, title: String, list: ArrayList<Translate>) {
            context.startActivity(
                Intent(context, PhrasePracticeActivity::class.java).putExtra("title", title).putExtra(extraKey, list)
            )
        }
    }
}
