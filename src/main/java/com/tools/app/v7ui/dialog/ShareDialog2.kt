package com.tools.app.v7ui.dialog

import android.content.ComponentName
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.common.UiUtils
import com.tools.app.common.shareFiles
import com.tools.app.request.TranslationPayload
import com.tools.app.ui.dialog.BaseBottomDialog
import com.tools.pay.PaySdk

import app.binding.ShareLayoutBinding

/**
 * results is kept for the dialog's lifetime and reused by every handler, so each button shares the
 * same items.
 */
class ShareDialog2(
    context: Context, private val results: List<TranslationPayload>
) :
    BaseBottomDialog(context) {
    /**
     * Null until createContentView runs; the non-null assertion there and the safe call in
     * onContentReady depend on createContentView running first.
     */
    private var binding: ShareLayoutBinding? = null

    override fun createContentView(): View {
        binding = ShareLayoutBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    /**
     * Called once the content view exists, so binding is already set and each listener can close
     * over results.
     */
    override fun onContentReady() {
        binding?.apply {
            wechat.setOnClickListener {
                onWeChatClick(it)
            }
            wechatPyq.setOnClickListener {
                onWeChatMomentsClick(it)
            }
            more.setOnClickListener {
                onSystemShareClick(it)
            }
            qq.setOnClickListener {
                onQqClick(it)
            }
            sina.setOnClickListener {
                onWeiboClick(it)
            }
        }
    }

    private fun onWeChatClick(view: View) {
        // The install check goes through PaySdk with the argument 0 rather than a package name,
        // and the fallback toast names pay_sdk_wx_app.
        if (PaySdk.isPayAppInstalled(0)) {
            // Passes an explicit ComponentName for the com.tencent.mm ShareImgUI activity along
            // with the image MIME type.
            shareFiles(
                results,
                mime = "image/*",
                ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareImgUI"
                ),
            )
        } else {
            // App.instance provides getString, and the inner string fills the format argument of
            // please_install_app_first.
            App.instance.apply {
                UiUtils.showToast(
                    getString(
                        R.string.please_install_app_first, getString(R.string.pay_sdk_wx_app)
                    )
                )
            }
        }
    }

    private fun onWeChatMomentsClick(view: View) {
        if (PaySdk.isPayAppInstalled(0)) {
            // Same gate and fallback as onWeChatClick, but the component is ShareToTimeLineUI in
            // the same package.
            shareFiles(
                results,
                mime = "image/*",
                ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareToTimeLineUI"
                ),
            )
        } else {
            App.instance.apply {
                UiUtils.showToast(
                    getString(
                        R.string.please_install_app_first, getString(R.string.pay_sdk_wx_app)
                    )
                )
            }
        }
    }

    private fun onSystemShareClick(view: View) {
        // The only path with no install check and no ComponentName, so shareFiles gets just the
        // results and the MIME type.
        shareFiles(results, mime = "image/*")
    }

    private fun onQqClick(view: View) {
        // Unlike the com.tencent.mm handlers, this one checks installation with
        // AppUtils.isAppInstalled on the target package name itself.
        if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
            shareFiles(
                results,
                mime = "image/*",
                ComponentName(
                    "com.tencent.mobileqq",
                    "com.tencent.mobileqq.activity.JumpActivity"
                ),
            )
        } else {
            App.instance.apply {
                UiUtils.showToast(
                    getString(
                        R.string.please_install_app_first, getString(R.string.share_qq)
                    )
                )
            }
        }
    }

    private fun onWeiboClick(view: View) {
        // Same pattern as onQqClick: a package check, then ComposerDispatchActivity, or a toast
        // naming share_sina.
        if (AppUtils.isAppInstalled("com.sina.weibo")) {
            shareFiles(
                results,
                mime = "image/*",
                ComponentName(
                    "com.sina.weibo",
                    "com.sina.weibo.composerinde.ComposerDispatchActivity"
                ),
            )
        } else {
            App.instance.apply {
                UiUtils.showToast(
                    getString(
                        R.string.please_install_app_first, getString(R.string.share_sina)
                    )
                )
            }
        }
    }
}
