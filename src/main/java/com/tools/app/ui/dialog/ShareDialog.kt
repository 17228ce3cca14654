/*
 * Bottom sheet offering several ways to act on translation results. Two buttons send the image of
 * the result at position to fixed components of one app package, and a third shares it with no
 * target component. Copy puts every result's source and translated text on the clipboard, and save
 * writes every result's image to the gallery. position must be a valid index into results, or the
 * image actions throw.
 */
package com.tools.app.ui.dialog

import android.content.ComponentName
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.audio.AudioHelper
import com.tools.app.common.copyTextToClipboard
import com.tools.app.common.ensureStoragePermission
import com.tools.app.common.UiUtils
import com.tools.app.common.shareFile
import com.tools.app.common.showToast
import com.tools.app.request.TranslationPayload
import com.tools.pay.PaySdk
import app.binding.ShareBinding
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.StreamUtils

class ShareDialog(
    context: Context,
    private val results: List<TranslationPayload>,
    private val position: Int
) : BaseBottomDialog(context) {
    /**
     * Null until createContentView runs; onContentReady attaches no listeners while it is still
     * null.
     */
    private var binding: ShareBinding? = null

    override fun createContentView(): View {
        binding = ShareBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun onContentReady() {
        binding?.run {
            wechat.setOnClickListener {
                // Both image buttons check the same channel first; when it is unavailable, the
                // user gets a toast naming the app to install instead of a share attempt.
                if (PaySdk.isChannelAvailable(0)) {
                    shareFile(
                        results[position].pasteImgPath,
                        "image/*",
                        ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
                    )
                } else {
                    val wechatApp = App.holder.getString(R.string.pay_sdk_wx_app)
                    val message = App.holder.getString(R.string.please_install_app_first, wechatApp)
                    showToast(message)
                }
            }
            wechatPyq.setOnClickListener {
                if (PaySdk.isChannelAvailable(0)) {
                    shareFile(
                        results[position].pasteImgPath,
                        "image/*",
                        ComponentName(
                            "com.tencent.mm",
                            "com.tencent.mm.ui.tools.ShareToTimeLineUI"
                        )
                    )
                } else {
                    val wechatApp = App.holder.getString(R.string.pay_sdk_wx_app)
                    val message = App.holder.getString(R.string.please_install_app_first, wechatApp)
                    showToast(message)
                }
            }
            more.setOnClickListener {
                // Unlike the two buttons above, no target component is passed here.
                shareFile(
                    results[position].pasteImgPath,
                    "image/*"
                )
            }
            copy.setOnClickListener {
                // Each result adds its source text, a newline and its translated text, and entries
                // are appended back to back. Two results therefore give srcA, newline, dstA, srcB,
                // newline, dstB.
                val result = StringBuilder()
                results.forEach {
                    result.append(it.sumSrc).append("\n").append(it.sumDst)
                }
                copyTextToClipboard(result.toString())
            }
            save.setOnClickListener {
                // Nothing happens if no FragmentActivity can be found from the context, since the
                // coroutine below needs its lifecycleScope.
                UiUtils.findFragmentActivity(context)?.run {
                    ensureStoragePermission(this) {
                        // Runs on the IO dispatcher because every image is read from its file path
                        // and copied into the gallery. Being in lifecycleScope, it is cancelled
                        // when the activity is destroyed.
                        lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                results.forEach {
                                    val paste = it.pasteImgPath
                                    StreamUtils.saveToGallery(
                                        FileInputStream(paste),
                                        App.holder,
                                        AudioHelper.getFileName(paste),
                                        null
                                    )
                                }
                                // Shown once after all images are saved; if any save throws, the
                                // loop stops at that image and no toast appears.
                                showToast(R.string.save_success)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }
}
