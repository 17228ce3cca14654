/*
 * Displays a list of image paths in a pager for cropping and editing, lets the user pick a
 * language pair, and returns the outcome to the caller through setResult. createIntent packs the
 * paths and languages into extras, and onCreate reads them back. onCreate connects the pager
 * adapter, the tool buttons and the language bar. Edits and crop state live in ImageEditAdapter;
 * this activity only forwards button clicks to it and mirrors its crop state on the crop button
 * label. The adapter needs the pager's measured size, which it gets once after the first layout,
 * and it gets the current page whenever the counter updates.
 */
package com.tools.app.v7ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityCropPictureBinding
import com.mkfyg.translate.tool.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.UiUtils
import com.tools.app.v7ui.adapter.ImageEditAdapter

class CropPictureActivity : BaseActivity() {
    companion object {
        /**
         * The extra keys "uri", "fromLang" and "toLang" must match the keys read in onCreate and
         * in the lazy language fields.
         */
        fun createIntent(context: Context, uri: ArrayList<String>, fromLang: String, toLang: String): Intent {
            return Intent(context, CropPictureActivity::class.java).apply {
                putExtra("uri", uri)
                putExtra("fromLang", fromLang)
                putExtra("toLang", toLang)
            }
        }
    }

    private val binding by lazy { ActivityCropPictureBinding.inflate(layoutInflater) }
    /**
     * Null when the "uri" extra is missing; the whole pager setup is then skipped and the counter
     * shows a total of 0.
     */
    private var uris: ArrayList<String>? = null
    override fun shouldUseTransparentStatusBar(): Boolean {
        return true
    }
    private val adapter = ImageEditAdapter(this)
    /**
     * Zero-based index of the selected page, shared by the page callback and updateCountText.
     */
    private var currentPage = 0
    /**
     * A missing extra becomes an empty string; setupLangBar passes it to the language bar.
     */
    private val fromLang by lazy {
        intent.getStringExtra("fromLang") ?: ""
    }
    private val toLang by lazy {
        intent.getStringExtra("toLang") ?: ""
    }

    override fun shouldUseLightStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = resources.getColor(R.color.F2C2C36)
        setContentView(binding.root)
        // Places the language bar below the status bar: its top margin is the status-bar inset
        // plus 5dp.
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            // 1. 系统顶部 inset
            val topInset = WindowInsetsCompat.toWindowInsetsCompat(insets)
                .getInsets(WindowInsetsCompat.Type.statusBars()).top

            // 2. 获取 langBar 当前的布局参数
            val langBarParams = binding.langBar.layoutParams as ConstraintLayout.LayoutParams

            // 3. 顶部距离：系统顶部 inset + 5dp 间距
            langBarParams.topMargin = topInset + UiUtils.dpToPx(5)

            // 4. 应用新参数
            binding.langBar.layoutParams = langBarParams

            // The listener removes itself, so only the first inset dispatch moves the bar; later
            // inset changes do not update the margin.
            binding.root.setOnApplyWindowInsetsListener(null)
            insets
        }


        binding.langBar.getViewBinding().fromArrow.setImageResource(R.drawable.icon_lang_select)
        binding.langBar.getViewBinding().toArrow.setImageResource(R.drawable.icon_lang_select)
        binding.langBar.getViewBinding().exchange.setImageResource(R.drawable.lang_s_v7)
        uris = intent.getStringArrayListExtra("uri")

        uris?.apply {
            binding.viewPager.adapter = adapter
            adapter.setImages(this,true,false)
            // The page callback is registered only when there are two or more images; with one
            // image, currentPage stays 0 and the counter is hidden.
            if(this.size > 1){
               binding.imageCount.visibility = View.VISIBLE

                binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        currentPage = position
                        updateCountText()
                    }
                })
            }else{
                binding.imageCount.visibility = View.GONE
            }
            adapter.setSelectionListener(object : ImageEditAdapter.SelectionListener {
                // isCrop true switches the label to the cancel text; false restores the crop text.
                override fun onSelectionChanged(isCrop: Boolean) {
                    if (isCrop) {
                        binding.cropButton.setText(R.string.crop_text_cancel)
                    } else {
                        binding.cropButton.setText(R.string.crop_text)
                    }
                }
            })
        }

        // Returns only the languages, with no "resultList" extra, so the caller receives RESULT_OK
        // without images.
        binding.confirmLangButton.setOnClickListener {
            val intent = Intent().apply {
                putExtra("fromLang", binding.langBar.fromLang)
                putExtra("toLang", binding.langBar.toLang)
            }
            setResult(RESULT_OK, intent)
            finish()
        }

        binding.confirmButton.setOnClickListener {
            val allUris = adapter.getResultList()
            val intent = Intent().apply {
                putStringArrayListExtra("resultList", allUris)
                putExtra("fromLang", binding.langBar.fromLang)
                putExtra("toLang", binding.langBar.toLang)
            }
            setResult(RESULT_OK, intent)
            finish()
        }

        binding.toolOneButton.setOnClickListener {
            adapter.onToolOneClick()
        }

        binding.toolTwoButton.setOnClickListener {
            adapter.onToolTwoClick()
        }

        binding.cropButton.setOnClickListener {
            adapter.toggleCrop()
        }

        setupLangBar()

        // The pager is 0×0 until its first layout, so its size is read in a one-shot global-layout
        // listener that removes itself before use.
        binding.viewPager.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                binding.viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                adapter.setContainerSize(binding.viewPager.width, binding.viewPager.height)
            }
        })

        // Runs before any page callback, so the adapter receives position 0 and the counter starts
        // at the first page.
        updateCountText()
    }

    private fun setupLangBar() {
        binding.langBar.applyLightText()
        binding.langBar.setType(1)
        binding.langBar.fromLang = fromLang
        binding.langBar.toLang = toLang
    }

    private fun updateCountText(){
        adapter.setCurrentPosition(currentPage)
        // Shows a one-based position; for example, currentPage 1 with 3 uris formats multi_count
        // with 2 and 3.
        binding.imageCount.text = String.format(resources.getString(R.string.multi_count),currentPage + 1,uris?.size ?: 0)
    }
}
