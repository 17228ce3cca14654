/*
 * Shows a list of images with their translations, passed in as a JSON string, in a swipeable
 * ViewPager2 that opens at a given index. The page-change callback keeps `position` in step with
 * the visible page. The save, share and text buttons all read `imageBeans[position]`. start()
 * packs the JSON and the index into intent extras, which are read lazily here.
 */
package com.tools.app.v7ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.Fade
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import bean.ImageBean
import com.google.gson.reflect.TypeToken
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.audio.AudioHelper
import com.tools.app.base.BaseActivity
import com.tools.app.common.GSON
import com.tools.app.common.UiUtils
import com.tools.app.common.ensureStoragePermission
import com.tools.app.request.TranslationPayload
import com.tools.app.v7ui.dialog.ImagePairAdapter
import com.tools.app.v7ui.dialog.ShareDialog2
import com.tools.app.v7ui.dialog.TranslateResultDialog
import app.binding.BigPictureActivityBinding
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.StreamUtils

/**
 * 显示照片查看页面
 */
class BigPictureActivity : BaseActivity() {

    companion object {
        /**
         * beanStr is decoded with Gson in initData as a list of ImageBean, so it must be a JSON
         * array in that shape.
         */
        fun start(context: Activity, beanStr: String, position: Int) {
            val intent = Intent(context, BigPictureActivity::class.java)
            intent.putExtra("bean", beanStr)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    private val binding by lazy {
        BigPictureActivityBinding.inflate(layoutInflater)
    }

    override fun shouldUseTransparentStatusBar() = true
    override fun shouldUseLightStatusBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window transitions are assigned before super.onCreate and setContentView run.
        window.enterTransition = Fade()
        window.exitTransition = Fade()
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.BLACK
        setContentView(binding.root)
        // initView only wires handlers, which read imageBeans when clicked. That happens after
        // initData has filled the list.
        initView()
        initData()
    }

    private val beanStr by lazy { intent.getStringExtra("bean") ?: "{}" }
    private val startPosition by lazy { intent.getIntExtra("position", 0) }

    private var imageBeans: ArrayList<ImageBean> = arrayListOf()
    private var position: Int = 0

    private val adapter = ImagePairAdapter(this)

    private fun initData() {
        // Replaces the empty initial list, so the pager, counter and buttons all work from this
        // decoded data.
        imageBeans = GSON.fromJson(beanStr, object : TypeToken<ArrayList<ImageBean>>() {}.type)

        binding.viewPager.adapter = adapter
        // Each page change stores the new index in the activity's position field and refreshes the
        // counter text.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@BigPictureActivity.position = position
                updateCountText()

                // The switch control is shown only for pages that the adapter reports as valid.
                if (adapter.isItemValid(this@BigPictureActivity.position)) {
                    binding.bigSwitch.visibility = View.VISIBLE
                } else {
                    binding.bigSwitch.visibility = View.GONE
                }
            }
        })

        adapter.setData(imageBeans)

        // The counter appears only when there are two or more images. For example, three images on
        // the first page format multi_count with 1 and 3.
        if (imageBeans.size > 1) {
            binding.imageCount.visibility = View.VISIBLE
            updateCountText()
        }

        // The pager already starts at index 0, so a jump is needed only for later indices; passing
        // false skips the scroll animation.
        if (startPosition > 0) {
            binding.viewPager.setCurrentItem(startPosition, false)
        }
    }

    private fun initView() {
        // The listener removes itself after the first call, so the back button's top margin is set
        // once, to the status-bar inset plus 17 dp.
        binding.root.setOnApplyWindowInsetsListener { v, insets ->

            val statusBarHeight = WindowInsetsCompat.toWindowInsetsCompat(insets)
                .getInsets(WindowInsetsCompat.Type.statusBars()).top
            val layoutParams = binding.bigBack.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = statusBarHeight + UiUtils.dp(17)
            binding.bigBack.layoutParams = layoutParams

            this@BigPictureActivity.binding.root.setOnApplyWindowInsetsListener(null)
            insets
        }

        binding.bigBack.setOnClickListener { onBackClick() }

        UiUtils.setOnClickListeners(binding.bigSaveImg, binding.bigSave) {
            ensureStoragePermission(this) {
                // The file at the current page's paste image path is copied on the IO dispatcher
                // into App.holder, under the name from AudioHelper.getFileName. Any exception is
                // caught and ignored, so a failed copy shows no toast.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        val path = imageBeans[position].payload.pasteImgPath
                        StreamUtils.copyTo(FileInputStream(path), App.holder, AudioHelper.getFileName(path), null)
                        UiUtils.showToast(R.string.save_success)
                    } catch (e: Exception) {
                    }
                }
            }
        }

        binding.bigExport.setOnClickListener { onShareClick(it) }

        UiUtils.setOnClickListeners(binding.bigTextImg, binding.bigText) {
            // Opens a dialog with the current page's source and translated summary text.
            TranslateResultDialog(this, imageBeans[position].payload.sumSrc, imageBeans[position].payload.sumDst).show()
        }
    }

    private fun onShareClick(view: View) {
        // The share dialog gets a list holding only the current page's payload.
        val shareList = arrayListOf<TranslationPayload>()
        shareList.add(imageBeans[position].payload)
        ShareDialog2(this, shareList).show()
    }

    private fun onBackClick() {
        finish()
    }

    private fun updateCountText() {
        // position is zero-based, so 1 is added for display; the second of four images shows 2 and
        // 4.
        binding.imageCount.text = String.format(getString(R.string.multi_count), position + 1, imageBeans.size)
    }
}
