package com.tools.app.v7ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.s_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.audio.AudioHelper
import com.tools.app.common.Data
import com.tools.app.common.GSON
import com.tools.app.common.UiUtils
import com.tools.app.common.getClipUris
import com.tools.app.common.isOfflineMode
import com.tools.app.db.AppDatabase
import com.tools.app.db.DocTranslation
import com.tools.app.request.DocFileInfo
import com.tools.app.request.StreamResponseListener
import com.tools.app.request.TranslateResult
import com.tools.app.request.TranslationCallback
import com.tools.app.request.TranslationPayload
import com.tools.app.request.TranslationResultListener
import com.tools.app.ui.RealtimeActivity
import com.tools.app.v7ui.dialog.ExportOptionsDialog
import com.tools.app.v7ui.view.IndexView
import com.tools.pay.PaySdk
import user.UserInfo
import bean.DocBean
import bean.ImageBean
import bean.VoiceBean
import java.io.FileInputStream
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import unnamed.StreamUtils

class MainFragment7 {

	private fun updateUserInfo(uiInfo: UserInfo) {
		this@MainFragment7.mBinding.ivVip.visibility =
			if (Data.isConfigEnabled()) View.GONE else View.VISIBLE

		// 离线模式或者内购显示退出登录
		mBinding.menu.menuLogout.visibility =
			if (!isOfflineMode() && !PaySdk.isPurchased()) View.GONE else View.VISIBLE
		// The divider follows the same rule as the logout entry so they hide together.
		mBinding.menu.menuLogoutLine.visibility =
			if (!isOfflineMode() && !PaySdk.isPurchased()) View.GONE else View.VISIBLE

		val infoName = uiInfo
		if (infoName.isVip) {
			this@MainFragment7.mBinding.menu.menuVipName.setTextColor(
				this@MainFragment7.mActivity.resources.getColor(R.color.AE5B1F)
			)
			this@MainFragment7.mBinding.menu.menuVipImg.visibility = View.GONE
			// Lifetime members get a fixed label; others see their expiry date.
			if (uiInfo.isLifetime) {
				this@MainFragment7.mBinding.menu.menuVipName.text = this@MainFragment7.getString(R.string.vip_forever)
			} else {
				this@MainFragment7.mBinding.menu.menuVipName.text =
					this@MainFragment7.getString(R.string.vip_expire, uiInfo.expireDate)
			}
		} else {
			this@MainFragment7.mBinding.menu.menuVipName.setTextColor(
				this@MainFragment7.mActivity.resources.getColor(R.color.F89898F)
			)
			this@MainFragment7.mBinding.menu.menuVipImg.visibility = View.VISIBLE
			this@MainFragment7.mBinding.menu.menuVipName.text = this@MainFragment7.getString(R.string.not_vip)
		}
		val infoNameR = uiInfo
		// When the id is empty the nickname is shown after the "ID：" prefix instead.
		val id = infoNameR.id
		this@MainFragment7.mBinding.menu.menuId.text =
			"ID：" + (if (id.isEmpty()) infoNameR.nickname else id)

		UiUtils.loadImage(
			this@MainFragment7.mBinding.menu.menuAvatar,
			uiInfo.avatarUrl,
			R.drawable.avatar
		)
	}

	private inner class IndexAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
		/**
		 * The adapter holds exactly one item, the IndexView, so binding has nothing to update.
		 */
		override fun getItemCount(): Int {
			return 1
		}

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			val indexView = IndexView(this@MainFragment7.mActivity)
			val layoutParams = RecyclerView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
			// 16dp on left, right and bottom; the top margin stays 0.
			layoutParams.leftMargin = UiUtils.dpToPx(16)
			layoutParams.rightMargin = UiUtils.dpToPx(16)
			layoutParams.bottomMargin = UiUtils.dpToPx(16)
			indexView.setLayoutParams(layoutParams)
			val listener: IndexView.IndexListener = object : IndexView.IndexListener {
				override fun onItemClick(type: Int) {
					// Types 0 to 3 map to chat, realtime, photo and document; any other value does
					// nothing.
					when (type) {
						0 -> {
							FunReportSdk.b().h("home_more_chat")
							val activity = this@MainFragment7.mActivity
							activity.startActivity(Intent(activity, ChatActivity::class.java))
						}

						1 -> {
							FunReportSdk.b().h("home_more_realtime")
							val activity = this@MainFragment7.mActivity
							activity.startActivity(Intent(activity, RealtimeActivity::class.java))
						}

						2 -> {
							FunReportSdk.b().h("home_more_photo")
							// True allows picking several images.
							this@MainFragment7.pickImagesLauncher.launch(true)
						}

						3 -> {
							FunReportSdk.b().h("home_more_doc")
							// The dialog is kept in a field; the document picker opens only from
							// the dialog's callback.
							this@MainFragment7.docTranslateDialog = ExportOptionsDialog(this@MainFragment7.requireContext()) {
								this@MainFragment7.pickDocLauncher.launch(null)
							}
							this@MainFragment7.docTranslateDialog?.show()
						}
					}
				}
			}
			indexView.setIndexListener(listener)
			return IndexViewHolder(indexView)
		}
	}

	class IndexViewHolder(indexView: IndexView) : RecyclerView.ViewHolder(indexView)

	private class DocTranslateCallback(
		private val translateId: Long,
		private val fromLang: String,
		private val toLang: String,
		private val uri: Uri
	) : TranslationCallback() {

		/**
		 * Null fields from the result fall back to the languages and uri this callback was created
		 * with.
		 */
		override fun handle(result: DocFileInfo) {
			val docTranslation = DocTranslation()
            docTranslation.fileId = result.getFileId()
            docTranslation.fileName = result.getFileName()
            docTranslation.fileType = result.getFileType()
            docTranslation.sourceText = result.getSourceText() ?: fromLang
            docTranslation.targetText = result.getTargetText() ?: toLang
            docTranslation.uri = result.getUri() ?: uri.toString()
			docTranslation.setPages(result.getPages())
			// If the record was deleted while translating, the result is dropped and nothing is
			// written.
			val translate = AppDatabase.getDatabase().translateDao().getById(translateId) ?: return
			val doc = GSON.fromJson(translate.phonetic, DocBean::class.java)
			doc.translation = docTranslation
			// Status 1 marks success and 2 marks failure; the bean is stored as JSON in the
			// phonetic column.
			doc.status = 1
			translate.phonetic = GSON.toJson(doc)
			AppDatabase.getDatabase().translateDao().update(translate)
		}

        override fun onError() {
            val translate = AppDatabase.getDatabase().translateDao().getById(this.translateId) ?: return
            val doc = GSON.fromJson(translate.phonetic, DocBean::class.java)
            doc.status = 2
            translate.phonetic = GSON.toJson(doc)
            AppDatabase.getDatabase().translateDao().update(translate)
        }
	}

	class SaveImagesLambda(
		private val fragment: s_2,
		private val translations: ArrayList<TranslationPayload>
	) : () -> Unit {
		override fun invoke() {
			// File reads and saves run on the IO dispatcher; the toast comes only after every
			// payload has been saved.
			fragment.lifecycleScope.launch(Dispatchers.IO) {
				translations.forEach { payload ->
					val fileName = payload.getPasteImgPath()
					StreamUtils.saveStream(
						FileInputStream(fileName), App.holder.getContext(),
						AudioHelper.getFileName(fileName), null
					)
				}
				UiUtils.showToast(R.string.save_success)
			}
		}
	}

	private class VoiceTranslateCallback(
		private val voice: VoiceBean,
		private val targetTranslationId: Long,
		private val sourceTranslationId: Long
	) : StreamResponseListener {
		/**
		 * The same voice JSON is written to both rows so source and target show the same status; a
		 * missing row is skipped.
		 */
		override fun onError() {
			UiUtils.showToast(R.string.audio_translate_fail)
			voice.status = 2
			AppDatabase.getDatabase().translateDao().getById(targetTranslationId)?.let {
				it.phonetic = GSON.toJson(voice)
				AppDatabase.getDatabase().translateDao().update(it)
			}
			AppDatabase.getDatabase().translateDao().getById(sourceTranslationId)?.let {
				it.phonetic = GSON.toJson(voice)
				AppDatabase.getDatabase().translateDao().update(it)
			}
		}

		override fun onResponse(result: TranslateResult) {
			voice.result = result
			voice.status = 1
			AppDatabase.getDatabase().translateDao().getById(targetTranslationId)?.let {
				it.phonetic = GSON.toJson(voice)
				AppDatabase.getDatabase().translateDao().update(it)
			}
			AppDatabase.getDatabase().translateDao().getById(sourceTranslationId)?.let {
				it.phonetic = GSON.toJson(voice)
				AppDatabase.getDatabase().translateDao().update(it)
			}
		}
	}

	class GetContentContract : ActivityResultContract<Any?, Uri?>() {
		/**
		 * Any MIME type is offered; the picked document is filtered later, if at all.
		 */
		override fun createIntent(context: Context, input: Any?): Intent {
			return Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
		}

		override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
			// A cancelled pick or a missing intent gives null.
			return (if (resultCode == Activity.RESULT_OK) intent else null)?.data
		}
	}

	private inner class SaveBeanCallback(
		private val bean: ImageBean,
		private val sourceLang: String,
		private val targetLang: String,
		private val source: Ref.ObjectRef<Long?>,
		private val resId: Ref.LongRef
	) : TranslationResultListener {

		/**
		 * Source and resId are read from their Ref holders now, not at construction, so values
		 * assigned after this listener was created are the ones saved.
		 */
		override fun onResult(result: TranslationPayload) {
            bean.status = 1
			bean.translation = result
			val beanImpl = GSON.toJson(bean)
			saveRecord(
				beanImpl,
				sourceLang,
				targetLang,
				source.element,
				1,
				resId.element,
				1
			)
		}

		/**
		 * Saves the same record as on success, but with status 2 and no translation set on the
		 * bean.
		 */
		override fun onError() {
			bean.status = 2
			val beanImpl2 = GSON.toJson(bean)
			saveRecord(
				beanImpl2,
				sourceLang,
				targetLang,
				source.element,
				1,
				resId.element,
				1
			)
		}
	}

	class PickImageContract : ActivityResultContract<Boolean, List<Uri>>() {
		/**
		 * The input decides whether several images may be picked at once.
		 */
		override fun createIntent(context: Context, input: Boolean): Intent {
			return Intent(Intent.ACTION_PICK)
				.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input)
				.setType("image/*")
		}

		override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
			// A cancelled pick gives an empty list rather than null.
			return (if (resultCode == Activity.RESULT_OK) intent else null)?.getClipUris()
				?: emptyList<Uri>()
		}
	}

	private class ResultCallback(
		private val cont: CancellableContinuation<TranslationPayload?>
	) : TranslationResultListener {

		/**
		 * Resuming a continuation twice throws, so this only resumes while it is still active; a
		 * late or repeated callback is dropped.
		 */
		override fun onResult(result: TranslationPayload) {
			if (cont.isActive) {
				cont.resume(result)
			}
		}

		/**
		 * Errors resume with null instead of an exception, so the suspended caller must treat null
		 * as failure.
		 */
		override fun onError() {
			if (cont.isActive) {
				cont.resume(null)
			}
		}
	}

}
