/*
 * Translates one or more images and shows the results in a pager, or reopens a saved translation
 * record by id. onCreate either loads a record or calls prepareTranslating, which may first open
 * the VIP screen and then calls startTranslating. startTranslating awaits translateOne for each
 * path in turn, fills resultList and drops failed paths from uriList so both lists describe the
 * same pages. The adapter reads translated and showingOriginal to choose between those two lists,
 * so both flags are set before each notifyDataSetChanged. Saving, exporting and copying all read
 * resultList.
 */
package com.tools.app.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.`fun`.report.sdk.FunReportSdk
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.AppContext
import com.tools.app.FlowBusEvent
import com.tools.app.base.BaseActivity
import com.tools.app.common.Data
import com.tools.app.common.FileUtils
import com.tools.app.common.GSON
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.dpToPx
import com.tools.app.common.dp
import com.tools.app.common.getScreenHeight
import com.tools.app.common.isQuotaExceeded
import com.tools.app.common.showToast
import com.tools.app.db.AppDatabase
import com.tools.app.db.PicTranslation
import com.tools.app.flowbus.FlowBus
import com.tools.app.request.TranslationPayload
import com.tools.app.request.TranslationResultListener
import com.tools.app.request.getTranslator
import com.tools.app.ui.dialog.ShareDialog
import com.tools.app.ui.dialog.TextDialog
import com.tools.app.ui.view.LangBar
import com.tools.app.ui.vip.VipActivity
import app.binding.PicTranslateActivityBinding
import com.tools.app.v7ui.dialog.MessageDialog
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONArray

class PicTranslateActivity : BaseActivity() {

    private val binding: PicTranslateActivityBinding by lazy {
        PicTranslateActivityBinding.inflate(layoutInflater)
    }
    /**
     * Mutable copy of the "uri" extra. It is empty when started through launchRecord, which sends
     * no "uri" extra, so loadRecord fills it from the stored paths.
     */
    private val uriList by lazy {
        intent.getStringArrayListExtra("uri")?.toMutableList() ?: mutableListOf()
    }
    /**
     * Empty when absent; it is compared with "CAMERA" in isCameraSource and passed to LangBar and
     * VipActivity.
     */
    private val fromPage by lazy {
        intent.getStringExtra("fromPage") ?: ""
    }
    /**
     * -1 means a new translation. launchRecord writes -1 for a null id, and saveRecord reuses any
     * other value as the id of the saved row.
     */
    private val recordId by lazy {
        intent.getLongExtra("id", -1)
    }

    // 切换结果视图 Group（可选）
    private val toggleGroup by lazy {
        // Nullable because the layout may not contain these views, so every use goes through a
        // null check or safe call.
        findViewById<Group?>(R.id.toggle_group)
    }

    private val toggleResult by lazy {
        findViewById<View?>(R.id.toggle_result)
    }
    private val toggleOriginal by lazy {
        findViewById<View?>(R.id.toggle_original)
    }

    // 为 true 时显示原图，否则显示翻译结果
    private var showingOriginal = false
    // 是否已经翻译完成
    private var translated = false
    // 是否需要在返回时提示保存
    private var needsBackPrompt = false

    /**
     * One payload per image that translated successfully, in uriList order. It is filled by
     * startTranslating or by loadRecord.
     */
    private val resultList = mutableListOf<TranslationPayload>()
    private val adapter = ResultAdapter()

    override fun shouldUseLightStatusBar(): Boolean = true
    override fun shouldUseTransparentStatusBar(): Boolean = true

    /**
     * Transitions are set before super.onCreate. A new translation passes a 2000 ms delay, which
     * is only used when the VIP gate in prepareTranslating applies.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.enterTransition = Fade()
        window.exitTransition = Fade()
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.BLACK
        setContentView(binding.root)
        setupViews()
        if (recordId != -1L) {
            loadRecord(recordId)
        } else {
            prepareTranslating(2000)
        }

        FunReportSdk.b().h("cam_result_show")
    }

    override fun onDestroy() {
        // Asks the translator to drop its pending requests so callbacks are not left waiting on a
        // closed screen.
        getTranslator().cancelAll()
        super.onDestroy()
    }

    private fun setupViews() {
        // The listener runs applyWindowInsets, which removes itself after the first call.
        binding.root.setOnApplyWindowInsetsListener { view, windowInsets ->
            applyWindowInsets(view, windowInsets)
        }
        binding.closeImage.setOnClickListener {
            onBackPressed()
        }
        binding.historyButton.setOnClickListener {
            PicTranslationRecordActivity.start(this)
        }
        binding.langBar.setFunction(fromPage)
        binding.langBar.applyDarkTheme()
        binding.langBar.setType(1)
        // The languages are only read when "fromLang" was sent, so a toLang sent without a
        // fromLang is ignored. If toLang is missing, it falls back to "zh".
        if (intent.hasExtra("fromLang")) {
            binding.langBar.setFromLang(intent.getStringExtra("fromLang") ?: "auto")
            binding.langBar.setToLang(intent.getStringExtra("toLang") ?: "zh")
        }
        // Each language change runs a fresh pass with no delay, which can open the VIP screen
        // again.
        binding.langBar.setLanguageChangeCallback(object : LangBar.LanguageChangeCallback {
            override fun onLanguageChanged(fromLang: String, toLang: String) {
                prepareTranslating()
            }
        })
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position is zero-based, so the third of five pages reads "3/5".
                binding.countText.text = "${position + 1}/${adapter.itemCount}"
                binding.indicator.setCurrent(position)
            }
        })
        // The tip names the action a tap would take, so while results are showing it offers the
        // original.
        binding.toggleTip.setText(if (showingOriginal) R.string.pic_translate_toggle_result else R.string.pic_translate_toggle_original)

        binding.translateButton.setOnClickListener {
            prepareTranslating()
        }

        binding.saveText.setOnClickListener {
            saveRecord()
        }
        binding.exportButton.setOnClickListener {
            exportResult()
        }
        binding.text.setOnClickListener {
            copyResultText()
        }

        toggleResult?.setOnClickListener {
            toggleResultView()
        }
        toggleOriginal?.setOnClickListener {
            toggleResultView()
        }

        // Before any pass, translated is false, so the pager shows the source images from uriList.
        updatePageIndicator()
    }

    /**
     * Pushes the language bar below the status bar. For example, a top inset of 80 px plus
     * dpToPx(5) at density 3 (15 px) gives a 95 px margin. The listener is cleared afterwards, so
     * later inset changes do not move the bar.
     */
    private fun applyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets)
            .getInsets(WindowInsetsCompat.Type.systemBars())
        val langBarLayoutParams = binding.langBar.layoutParams as ConstraintLayout.LayoutParams
        langBarLayoutParams.topMargin = insets.top + dpToPx(5)
        binding.langBar.layoutParams = langBarLayoutParams
        binding.root.setOnApplyWindowInsetsListener(null)
        return windowInsets
    }

    private fun isCameraSource(): Boolean {
        return "CAMERA" == fromPage && Data.isCameraFree
    }

    /**
     * The VIP screen is opened only when all three checks are false: not a free camera source,
     * config not enabled, and isQuotaExceeded returning false. Otherwise it translates at once.
     * With a delay, the scan animation runs for that long before the VIP screen opens, and the
     * translate button is shown again so the user can retry. The finishing check stops the delayed
     * block from touching views after the screen has closed.
     */
    private fun prepareTranslating(delay: Long = 0) {
        if (!isCameraSource() &&
            !Data.isConfigEnabled &&
            !isQuotaExceeded()
        ) {
            if (delay > 0) {
                startScanAnimation()
                AppContext.getMainHandler().postDelayed({
                    if (isFinishing || isDestroyed) return@postDelayed
                    stopScanAnimation()
                    binding.translateButton.visibility = View.VISIBLE
                    VipActivity.start(this, fromPage) {
                        startTranslating()
                    }
                }, delay)
            } else {
                VipActivity.start(this, fromPage) {
                    startTranslating()
                }
            }
        } else {
            startTranslating()
        }
    }

    /**
     * The bar travels from -100 dp down to screen height minus 145 dp at the 2000 ms midpoint,
     * then back to 0, repeating every 4000 ms.
     */
    private fun startScanAnimation() {
        binding.translateButton.visibility = View.GONE
        binding.scanText.visibility = View.VISIBLE
        binding.scanningImage.visibility = View.VISIBLE
        val screenHeight = getScreenHeight(App.instance)
        val toValue = (screenHeight - dpToPx(145)).toFloat()
        val animator = ObjectAnimator.ofFloat(
            binding.scanningImage,
            View.TRANSLATION_Y,
            -dp(100f), toValue, 0f,
        )
        animator.duration = 4000
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART

        // 图片上下翻转
        val flipAnimator = ObjectAnimator.ofFloat(
            binding.scanningImage,
            View.SCALE_Y,
            1f, 1f, 1f, 1f, 1f, -1f, -1f, -1f, -1f, -1f
        )
        flipAnimator.duration = 4000
        flipAnimator.repeatCount = ObjectAnimator.INFINITE
        flipAnimator.repeatMode = ObjectAnimator.RESTART
        AnimatorSet().apply {
            playTogether(animator, flipAnimator)
            start()
        }.also {
            // The set is kept in the view's tag so stopScanAnimation can cancel it without a
            // field.
            binding.scanningImage.tag = it
        }
    }

    private fun startTranslating() {
        // Cleared first so the adapter shows the source images while the pass runs.
        translated = false
        binding.resultGroup.visibility = View.GONE
        if (toggleGroup != null) {
            toggleGroup?.visibility = View.GONE
        }
        // The language bar stays disabled until the pass ends, so a language change cannot start a
        // second pass over the same lists.
        binding.langBar.isEnabled = false
        startScanAnimation()
        resultList.clear()
        lifecycleScope.launch {
            val failedPaths = mutableListOf<String>()
            // Images are translated one at a time, each awaited before the next, so resultList
            // keeps the order of uriList.
            for (path in uriList) {
                withContext(Dispatchers.IO) {
                    val payload = translateOne(path)
                    if (payload != null) {
                        resultList.add(payload)
                    } else {
                        failedPaths.add(path)
                    }
                }
            }
            stopScanAnimation()
            binding.langBar.isEnabled = true
            if (resultList.isNotEmpty()) {
                // From here on, pressing back asks before leaving.
                needsBackPrompt = true
                binding.resultGroup.visibility = View.VISIBLE
                if (toggleGroup != null) {
                    toggleGroup?.visibility = View.VISIBLE
                }
                translated = true
                // 默认显示翻译结果
                showingOriginal = false
                // Drops failed pages so the original view has the same count as the results. For
                // example, with three paths where the second fails, both lists end with two
                // entries.
                uriList.removeAll(failedPaths)
                adapter.notifyDataSetChanged()
                updatePageIndicator()
                binding.toggleText.setText(if (showingOriginal) R.string.original_pic else R.string.translate_pic)
                toggleResult?.isSelected = !showingOriginal
                toggleOriginal?.isSelected = showingOriginal
            } else {
                binding.translateButton.visibility = View.VISIBLE
                binding.resultGroup.visibility = View.GONE
                if (toggleGroup != null) {
                    toggleGroup?.visibility = View.GONE
                }
                MessageDialog(this@PicTranslateActivity).setTitleText(getString(R.string.translate_fail_title))
                    .setContent(getString(R.string.pic_fail))
                    .setButton(getString(R.string.retry_pic)) {
                        finish()
                    }.show()
            }
        }
    }

    private fun stopScanAnimation() {
        // The tag is null if no animation was ever started, hence the type check.
        val set = binding.scanningImage.tag
        if (set is AnimatorSet) {
            set.cancel()
        }
        binding.scanningImage.visibility = View.GONE
        binding.scanText.visibility = View.GONE
    }

    /**
     * Turns the translator callback into a suspension, returning the payload or null on failure.
     */
    private suspend fun translateOne(path: String): TranslationPayload? {
        return suspendCancellableCoroutine { cont ->
            getTranslator().translate(
                path,
                binding.langBar.getFromLang(),
                binding.langBar.getToLang(),
                ResultCallback(cont)
            )
        }
    }

    /**
     * The isActive checks stop a late or repeated callback from resuming twice. A second resume on
     * a continuation throws IllegalStateException.
     */
    private class ResultCallback(
        private val cont: CancellableContinuation<TranslationPayload?>
    ) : TranslationResultListener {
        override fun onResult(result: TranslationPayload) {
            if (cont.isActive) cont.resume(result)
        }

        override fun onFailure() {
            if (cont.isActive) cont.resume(null)
        }
    }

    private fun loadRecord(id: Long) {
        // runCatching is inline, so the returns below leave loadRecord. Any exception from the
        // lookup or Gson is swallowed and leaves the screen as set up. The lookup runs
        // synchronously inside onCreate.
        runCatching {
            val record = AppDatabase.getInstance().picTranslationDao().findById(id)
            if (record == null) {
                finish()
                return
            }
            uriList.addAll(record.paths)
            // A null result from Gson becomes an empty list.
            resultList.addAll(
                (GSON.fromJson<List<TranslationPayload>?>(
                    record.resultJson,
                    ParameterizedTypeImpl(
                        TranslationPayload::class.java,
                    )
                ) ?: emptyList())
            )
            // A record with no paths or no results is deleted, and the screen closes with a toast.
            if (uriList.isEmpty() || resultList.isEmpty()) {
                AppDatabase.getInstance().picTranslationDao().deleteByIds(listOf(id))
                showToast(R.string.failed_to_view_pic_record)
                finish()
                return
            }
            // needsBackPrompt stays false here, so back leaves a reopened record without asking.
            binding.translateButton.visibility = View.GONE
            binding.resultGroup.visibility = View.VISIBLE
            if (toggleGroup != null) {
                toggleGroup?.visibility = View.VISIBLE
            }
            translated = true
            showingOriginal = false
            adapter.notifyDataSetChanged()
            updatePageIndicator()
            // The languages shown come from the first payload.
            resultList.firstOrNull()?.let {
                binding.langBar.setFromLang(it.from)
                binding.langBar.setToLang(it.to)
            }
            binding.toggleText.setText(if (showingOriginal) R.string.original_pic else R.string.translate_pic)
            toggleResult?.isSelected = !showingOriginal
            toggleOriginal?.isSelected = showingOriginal
        }
    }

    /**
     * Back only prompts after a successful pass. If a later pass is running, translated is false
     * again, so the other message is shown. Confirming cancels pending work and closes the screen.
     */
    override fun onBackPressed() {
        if (!needsBackPrompt) {
            super.onBackPressed()
            return
        }
        MessageDialog(this).setContent(
            if (translated) getString(R.string.pic_back_prompt_save) else getString(R.string.pic_back_prompt)
        ).setButton(
            getString(R.string.ok)
        ) {
            onBackConfirmed()
        }.show()
    }

    private fun onBackConfirmed() {
        getTranslator().cancelAll()
        finish()
    }

    /**
     * Both lists hold the same number of pages after pruning, so switching views keeps the page
     * count.
     */
    private fun toggleResultView() {
        showingOriginal = !showingOriginal
        binding.toggleTip.setText(if (showingOriginal) R.string.pic_translate_toggle_result else R.string.pic_translate_toggle_original)
        binding.toggleText.setText(if (showingOriginal) R.string.original_pic else R.string.translate_pic)
        toggleResult?.isSelected = !showingOriginal
        toggleOriginal?.isSelected = showingOriginal
        adapter.notifyDataSetChanged()
    }

    private fun exportResult() {
        FunReportSdk.b().h("cam_result_export")
        if (resultList.isNotEmpty()) {
            // The current pager index is passed, which refers to the same page in either view.
            val dialog = ShareDialog(this, resultList, binding.viewPager.currentItem)
            dialog.show()
        }
    }

    /**
     * Apart from the report event, nothing happens when there are no results. Otherwise the row is
     * inserted, a RECORD event is posted, and history opens in place of this screen.
     */
    private fun saveRecord() {
        FunReportSdk.b().h("cam_result_save")
        if (resultList.isNotEmpty()) {
            PicTranslation().apply {
                if (recordId != -1L) {
                    id = recordId
                }
                // The local size shadows the record's property, so the sum is written through
                // this.size after the loop.
                var size = 0L
                // Paths are stored as a JSON array string, and their file sizes are added up along
                // the way.
                imagePaths = JSONArray().apply {
                    uriList.forEach { path ->
                        put(path)
                        size += FileUtils.getFileSize(File(path))
                    }
                }.toString()
                type = "TRANSLATE"
                resultJson = GSON.toJson(resultList)
                this.size = size
            }.also {
                AppDatabase.getInstance().picTranslationDao().insert(it)
                FlowBus.post(FlowBusEvent.RECORD)
                PicTranslationRecordActivity.start(this@PicTranslateActivity)
                finish()
            }
        }
    }

    private fun copyResultText() {
        FunReportSdk.b().h("cam_result_text")
        // Two pages give src1, dst1, src2 and dst2, each followed by a blank line, including one
        // after the last.
        val sb = StringBuilder()
        for (r in resultList) {
            sb.append(r.sumSrc).append("\n\n")
            sb.append(r.sumDst).append("\n\n")
        }
        val text = sb.toString()
        TextDialog(this, text).show()
    }

    /**
     * Jumps back to the first page. The counter and indicator are shown only when there is more
     * than one page, so a single page hides both.
     */
    private fun updatePageIndicator() {
        if (adapter.itemCount > 0) {
            binding.viewPager.setCurrentItem(0)
        }
        binding.indicator.setTotal(adapter.itemCount)
        if (adapter.itemCount > 1) {
            binding.countText.visibility = View.VISIBLE
            binding.countText.text = "1/${adapter.itemCount}"
            binding.indicator.visibility = View.VISIBLE
        } else {
            binding.countText.visibility = View.GONE
            binding.indicator.visibility = View.GONE
        }
    }

    /**
     * Item views are built in code: full size, centre-cropped, with 20 dp rounded top corners.
     * Tapping an item switches views.
     */
    inner class ResultAdapter() : RecyclerView.Adapter<ImageViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): ImageViewHolder {
            return ImageViewHolder(ShapeableImageView(this@PicTranslateActivity).apply {
                layoutParams =
                    RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
                shapeAppearanceModel = ShapeAppearanceModel.builder().setTopLeftCorner(
                    CornerFamily.ROUNDED, dp(20f)
                ).setTopRightCorner(CornerFamily.ROUNDED, dp(20f)).build()
                setOnClickListener {
                    this@ResultAdapter.onItemClicked()
                }
            })
        }

        override fun getItemCount(): Int {
            // showingOriginal false with translated true means the translated images are shown.
            // Otherwise the source images are shown, including while a pass is running.
            return if (translated && !showingOriginal) {
                resultList.size
            } else {
                uriList.size
            }
        }

        override fun onBindViewHolder(
            holder: ImageViewHolder, position: Int
        ) {
            // The same flags as getItemCount pick the list, so the position is always within the
            // list being counted.
            if (translated && !showingOriginal) {
                val payload = resultList[position]
                // Glide refuses to start a load for a destroyed activity, so loads are skipped
                // once the screen is closing.
                if (!this@PicTranslateActivity.isFinishing && !this@PicTranslateActivity.isDestroyed) {
                    Glide.with(this@PicTranslateActivity).load(File(payload.pasteImgPath)).into(holder.imageView)
                }
            } else {
                val path = uriList[position]
                if (!this@PicTranslateActivity.isFinishing && !this@PicTranslateActivity.isDestroyed) {
                    Glide.with(this@PicTranslateActivity).load(File(path)).into(holder.imageView)
                }
            }
        }

        private fun onItemClicked() {
            // Taps do nothing until a pass has succeeded.
            if (!translated) return
            toggleResultView()
        }
    }

    class ImageViewHolder(val imageView: ShapeableImageView) : RecyclerView.ViewHolder(imageView)

    companion object {

        /**
         * Each language extra is put only when it is non-null. The options bundle carries the
         * shared transition.
         */
        fun launchWithUris(
            context: Activity,
            uri: java.util.ArrayList<String>,
            fromLang: String?,
            toLang: String?,
            fromPage: String,
            options: ActivityOptions?,
        ) {
            val intent = Intent(context, PicTranslateActivity::class.java)
            intent.putExtra("uri", uri)
            fromLang?.let {
                intent.putExtra("fromLang", it)
            }
            toLang?.let {
                intent.putExtra("toLang", it)
            }
            intent.putExtra("fromPage", fromPage)
            context.startActivity(intent, options?.toBundle())
        }

        /**
         * A null id becomes -1, which makes onCreate start a new translation with an empty
         * uriList. If the VIP gate does not apply, that pass ends at the failure dialog.
         */
        fun launchRecord(
            context: Context,
            id: Long?
        ) {
            val intent = Intent(context, PicTranslateActivity::class.java)
            intent.putExtra("id", id ?: -1L)
            intent.putExtra("fromPage", "record")
            context.startActivity(intent)
        }
    }
}
