package com.tools.app.v7ui.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bean.DocBean
import bean.ImageBean
import bean.TextBean
import bean.VoiceBean
import com.blankj.utilcode.util.ActivityUtils
import com.`fun`.report.sdk.FunReportSdk
import com.google.gson.reflect.TypeToken
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.Event.OfflineLangPackageEvent
import com.tools.app.base.BaseFragment
import com.tools.app.common.Data
import com.tools.app.common.FileUtils
import com.tools.app.common.GSON
import com.tools.app.common.LanguageRepository
import com.tools.app.common.UIHelper
import com.tools.app.common.UiUtils
import com.tools.app.common.checkUsage
import com.tools.app.common.isOfflineSupported
import com.tools.app.common.offlinePackageCount
import com.tools.app.common.requestStoragePermission
import com.tools.app.common.toLanguage
import com.tools.app.db.AppDatabase
import com.tools.app.db.Translate7
import com.tools.app.flowbus.FlowBus
import com.tools.app.request.ApiTranslator
import com.tools.app.request.TranslationPayload
import com.tools.app.request.isOfflineEnabled
import com.tools.app.request.translator
import com.tools.app.ui.PhraseGroupActivity
import com.tools.app.ui.RealtimeActivity
import com.tools.app.utils.LogUtils
import com.tools.app.v7ui.adapter.MainChatAdapter
import com.tools.app.v7ui.dialog.DocPreviewTipDialog
import com.tools.app.v7ui.dialog.ExportOptionsDialog
import com.tools.app.v7ui.dialog.MessageDialog
import com.tools.app.v7ui.dialog.ShareDialog2
import com.tools.app.v7ui.view.CollectTipView
import com.tools.app.v7ui.view.InputViewListener
import com.tools.app.v7ui.view.LangBar
import com.tools.pay.PaySdk
import app.binding.FragmentMain7Binding
import dialog.TipDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Desc: 主页
 */
class MainFragment7 : BaseFragment(), InputViewListener {

    private val binding by lazy {
        FragmentMain7Binding.inflate(layoutInflater)
    }

    /**
     * 选择图片结果
     */
    private val pickImagesLauncher =
        registerForActivityResult(PickImageContract()) { list ->
            if (!list.isNullOrEmpty()) {
                // preparePictureTranslate reads the language bar, so it is called back on the main
                // thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    // The copy gives preparePictureTranslate the ArrayList it requires.
                    val paths = ArrayList(list)
                    withContext(Dispatchers.Main) {
                        preparePictureTranslate(paths, "album")
                    }
                }
            }
        }

    /**
     * 选择文档结果
     */
    private val pickDocLauncher =
        registerForActivityResult(GetContentContract()) { uri ->
            if (uri != null) {
                val mimeType = FileUtils.getMimeType(App.get(), uri)
                LogUtils.log("select file uri=$uri mimeType = $mimeType")
                // A null or unlisted MIME type counts as unsupported.
                if (LanguageRepository.docMimeTypes.keys.contains(mimeType)) {
                    showDoc(uri, mimeType)
                } else {
                    val dialog = TipDialog(requireContext())
                    dialog.setTitleText(getString(R.string.doc_trans_unsupported_title))
                    dialog.setContentText(getString(R.string.doc_trans_unsupported_content))
                    dialog.show()
                }
            }
        }

    /**
     * 相机结果
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                val resultList = intent?.getStringArrayListExtra("resultList") ?: ArrayList()
                val fromLang = intent?.getStringExtra("fromLang")
                val toLang = intent?.getStringExtra("toLang")
                // An empty or missing result list is ignored.
                if (resultList.size > 0) {
                    // The camera's languages are applied only when both are present; the images
                    // are translated either way.
                    if (!fromLang.isNullOrEmpty() && !toLang.isNullOrEmpty()) {
                        binding.langBar.setFromLang(fromLang)
                        binding.langBar.setToLang(toLang)
                    }
                    preparePictureTranslate(resultList, "camera")
                }
            }
        }

    private val concatAdapter = ConcatAdapter()

    private val welcomeAdapter by lazy {
        WelcomeAdapter(this)
    }

    private val indexAdapter by lazy {
        IndexAdapter(this)
    }

    private val chatAdapter = MainChatAdapter(object : MainChatAdapter.Listener {

        override fun onImageClick(beans: ArrayList<ImageBean>, position: Int) {
            // The images go to the viewer as a JSON string.
            val json = GSON.toJson(beans)
            BigPictureActivity.start(hostActivity, json, position)
        }

        override fun onCopy(text: String) {
            val manager = App.get().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            if (manager != null) {
                manager.setPrimaryClip(ClipData.newPlainText("copy", text))
                UiUtils.showToast(R.string.copy_success)
            }
        }

        override fun shareEvent(translate7: Translate7) {
            // A type 1 record holds one ImageBean; a type 2 record holds a JSON list. Other types
            // have nothing to share.
            when (translate7.recordType) {
                1 -> {
                    val list = arrayListOf<TranslationPayload>()
                    val image = GSON.fromJson(translate7.content, ImageBean::class.java)
                    list.add(image.result)
                    shareImages(list)
                }

                2 -> {
                    val list = arrayListOf<TranslationPayload>()
                    val images = GSON.fromJson<ArrayList<ImageBean>>(
                        translate7.content,
                        object : TypeToken<ArrayList<ImageBean>>() {}.type
                    )
                    images.forEach { image ->
                        list.add(image.result)
                    }
                    shareImages(list)
                }
            }
        }

        override fun onDelete(translate7: Translate7) {
            // The adapter is not touched here; its data only comes from the queryLatest collection
            // in initData.
            AppDatabase.getInstance()
                .translate7Dao().deleteByIds(listOf(translate7.id))
        }

        override fun imageSaveEvent(translate7: Translate7) {
            val list = arrayListOf<TranslationPayload>()
            when (translate7.recordType) {
                1 -> {
                    val image = GSON.fromJson(translate7.content, ImageBean::class.java)
                    list.add(image.result)
                }

                2 -> {
                    val images = GSON.fromJson<ArrayList<ImageBean>>(
                        translate7.content,
                        object : TypeToken<ArrayList<ImageBean>>() {}.type
                    )
                    images.forEach { image ->
                        list.add(image.result)
                    }
                }
            }
            imgSave(list)
        }

        override fun onSaveDoc(docBean: DocBean) {
            docBean.docTranslation?.let { docTrans ->
                FunReportSdk.b().h("doc_result_download")
                requestStoragePermission(requireActivity()) {
                    saveDocTranslation(docTrans)
                }
            }
        }

        override fun onReTranslate(translate7: Translate7) {
            reTranslate(translate7, translate7.id)
        }

        override fun onEdit(content: String) {
            binding.inputView.switchToTextMode()
            binding.inputView.setContent(content)
        }

        override fun onCollect(translate7: Translate7) {
            // The value returned by setCollected is what the tip view shows.
            val collectedSet = translate7.setCollected(!translate7.isCollected())
            AppDatabase.getInstance().translate7Dao().update(
                translate7
            )
            CollectTipView.show(
                hostActivity,
                translate7, collectedSet
            )
        }

        override fun onRetry(translate7: Translate7) {
            when (translate7.recordType) {
                // Each record type is re-run through the same path that first created it.
                0 -> {
                    val textBean =
                        GSON.fromJson(translate7.content, TextBean::class.java)
                    prepareTextTranslate(textBean.text, translate7.fromLang, translate7.toLang)
                }

                1 -> {
                    val image = GSON.fromJson(translate7.content, ImageBean::class.java)
                    singleImgTranslate(
                        image.path, translate7.fromLang, translate7.toLang,
                        translate7.id
                    )
                }

                2 -> {
                    multipleImgTranslate(
                        translate7.content, translate7.fromLang, translate7.toLang,
                        translate7.id
                    )
                }

                3 -> {
                    val docBean = GSON.fromJson(translate7.content, DocBean::class.java)
                    // State 0 is written back with the bean, so the row shows the doc as pending
                    // again before the new translation starts.
                    docBean.state = 0
                    // The retry rebuilds a file Uri from the path stored in the bean, which is the
                    // cache copy made in showDoc when that copy succeeded.
                    val uri = Uri.fromFile(File(docBean.filePath))
                    docTranslate(uri, docBean, translate7.id)
                }

                6 -> {
                    val voiceBean = GSON.fromJson(translate7.content, VoiceBean::class.java)
                    voiceBean.state = 0
                    voiceTranslate(
                        translate7.fromLang, translate7.toLang,
                        voiceBean.path, voiceBean.originId ?: -1L, voiceBean
                    )
                }
            }
        }

        override fun onPreviewDoc(docBean: DocBean) {
            // Preview requires a finished document translation; a null docTranslation throws here.
            val docTrans = docBean.docTranslation!!
            val format = docTrans.format
            // PDF always opens in-app. Other formats not in previewFormats get a tip whose action
            // saves the file instead.
            if (!LanguageRepository.previewFormats.contains(format) && format != "pdf") {
                DocPreviewTipDialog(requireContext()) {
                    onSaveDoc(docBean)
                }.show()
            } else {
                DocTranslateResultActivity.startActivity(requireContext(), docBean.docTranslation!!)
            }
        }
    })

    private var docTranslateDialog: ExportOptionsDialog? = null

    private fun initView() {
        binding.ivBanner.setOnClickListener {
            PurchaseActivity.start(hostActivity, "bannerH")
        }

        binding.inputView.setOnInputViewStateChangeListener(this)

        binding.langBar.setFromLang("auto")
        binding.ivSetting.setOnClickListener {
            FunReportSdk.b().h("home_setting")
            binding.root.H(binding.menu.root)
        }

        binding.langBar.getViewBinding().ivFromArrow.setImageResource(R.drawable.icon_lang_select)
        binding.langBar.getViewBinding().ivToArrow.setImageResource(R.drawable.icon_lang_select)
        binding.langBar.getViewBinding().ivExchange.setImageResource(R.drawable.icon_lang_exchange)

        val layoutManager = LinearLayoutManager(hostActivity)
        binding.chatLayout.recyclerView.layoutManager = layoutManager

        // Each batch of inserted chat items triggers a scroll to the bottom.
        chatAdapter.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int
            ) {
                super.onItemRangeInserted(positionStart, itemCount)
                lifecycleScope.launch {
                    scrollToBottom()
                }
            }
        })

        // The chat adapter is added last, so the last item of concatAdapter is the newest chat
        // item.
        concatAdapter.addAdapter(welcomeAdapter)
        concatAdapter.addAdapter(indexAdapter)
        concatAdapter.addAdapter(chatAdapter)
        binding.chatLayout.recyclerView.adapter = concatAdapter

        initSetting()
    }

    private fun initData() {
        lifecycleScope.launch {
            Data.userInfo
                .collectLatest {
                    fillUserInfo(it)
                }
        }
        lifecycleScope.launch {
            AppDatabase.getInstance()
                .translate7Dao()
                .queryLatest(limit = LanguageRepository.pageSize)
                .collectLatest {
                    // This collection is the only place the chat list gets data; inserts, edits
                    // and deletes reach the screen through it.
                    chatAdapter.submitList(it)
                }
        }

        binding.langBar.setLanguageChangeCallback(object : LangBar.LanguageChangeCallback {
            // Changing either language always turns offline mode off.
            override fun onLanguageChanged(newFrom: String, newTo: String) {
                Data.setOfflineMode(false)
                binding.langBar.refreshOfflineState()
                binding.inputView.setOfflineState(false)
            }
        })

        FlowBus.observeEvent(
            this,
            OfflineLangPackageEvent::class.java.simpleName,
        ) {
            when (it) {
                OfflineLangPackageEvent.downloadComplete -> {
                    binding.inputView.setOfflineState(false)
                }
            }
        }
    }

    private fun initSetting() {
        // The empty listener makes the menu consume its own taps, so they do not reach the views
        // behind it.
        binding.menu.root.setOnClickListener {}
        // A logged-in user without VIP gets no action here.
        binding.menu.menuLogin.setOnClickListener {
            if (Data.isVip()) {
                UIHelper.openVipCenter(hostActivity)
            } else if (!PaySdk.isLogin()) {
                UIHelper.showLogin(hostActivity)
            }
        }
        binding.menu.menuVip.setOnClickListener {
            if (Data.isVip()) {
                UIHelper.openVipCenter(hostActivity)
            } else {
                PurchaseActivity.start(hostActivity, "setting")
            }
        }
        binding.menu.menuOffline.visibility = if (isOfflineEnabled()) View.VISIBLE else View.GONE
        binding.menu.menuOffline.setOnClickListener {
            FunReportSdk.b().h("offline")
            hostActivity.startActivity(Intent(hostActivity, OfflineManageV7Activity::class.java))
        }
        binding.menu.menuFeedback.setOnClickListener {
            FunReportSdk.b().h("setting_feedback")
            startActivity(Intent(hostActivity, FeedBackActivity::class.java))
        }
        binding.menu.menuAgreement.setOnClickListener {
            UIHelper.openAgreement(hostActivity)
        }
        binding.menu.menuAbout.setOnClickListener {
            hostActivity.startActivity(Intent(hostActivity, AboutV7Activity::class.java))
        }
        binding.menu.menuLogout.setOnClickListener {
            if (!PaySdk.isLogin()) {
                UiUtils.showToast(R.string.not_login_tip)
                return@setOnClickListener
            }

            val dialog = MessageDialog(hostActivity)
                .setTitleText(hostActivity.getString(R.string.common_tips))
            val builder = SpannableStringBuilder()
            val nickname = Data.userInfo.value.nickname
            // The nickname line is only added when a nickname exists.
            if (!nickname.isNullOrEmpty()) {
                builder.append(hostActivity.getString(R.string.current_nickname, nickname))
                builder.append("\n")
            }
            dialog
                .setContentText(
                    builder.append(hostActivity.getString(R.string.logout_tip)).toString()
                )
                .setConfirm(
                    hostActivity.getString(R.string.ok),
                    1
                ) {
                    binding.root.d(binding.menu.root)
                    // The logout runs in the activity's scope, not the fragment's.
                    hostActivity.lifecycleScope.launch {
                        logoutAccount()
                    }
                }.show()
        }
        binding.menu.menuUnregister.setOnClickListener {
            MessageDialog(hostActivity)
                .setTitleText(hostActivity.getString(R.string.common_tips))
                .setContentText(hostActivity.getString(R.string.unregister_tip))
                .setConfirm(
                    hostActivity.getString(R.string.ok),
                    1
                ) {
                    hostActivity.lifecycleScope.launch {
                        unregisterAccount()
                    }
                }.show()
        }
    }

    override fun onClickDocTranslate() {
        FunReportSdk.b().h("home_more_doc")
        // The dialog is kept so showDoc can dismiss it once a file has been picked.
        docTranslateDialog = ExportOptionsDialog(requireContext()) {
            pickDocLauncher.launch(null)
        }
        docTranslateDialog?.show()
    }

    override fun onClickPhrase() {
        FunReportSdk.b().h("home_more_phrase")
        hostActivity.startActivity(Intent(hostActivity, PhraseGroupActivity::class.java))
    }

    override fun onClickChat() {
        FunReportSdk.b().h("home_more_chat")
        hostActivity.startActivity(Intent(hostActivity, ChatActivity::class.java))
    }

    override fun onClickPhoto() {
        FunReportSdk.b().h("home_more_photo")
        pickImagesLauncher.launch(true)
    }

    override fun onResume() {
        super.onResume()
        binding.inputView.refreshState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onClickCamera() {
        FunReportSdk.b().h("home_camera")
        val intent = CameraV7Activity.createIntent(
            hostActivity,
            "CAMERA",
            binding.langBar.getFromLang(),
            binding.langBar.getToLang()
        )
        cameraLauncher.launch(intent)
    }

    override fun onClickRealtime() {
        FunReportSdk.b().h("home_more_realtime")
        hostActivity.startActivity(Intent(hostActivity, RealtimeActivity::class.java))
    }

    private fun preparePictureTranslate(
        selectedImages: ArrayList<String>,
        source: String
    ) {
        val urlList = selectedImages
        checkUsage(hostActivity, source) {
            val from = binding.langBar.getFromLang()
            val to = binding.langBar.getToLang()
            when {
                // More than one image takes the multi-image path as a JSON list. A single image
                // takes the single-image path and uses only the first entry.
                urlList.size > 1 -> {
                    val images = arrayListOf<ImageBean>()
                    urlList.forEach {
                        val image = ImageBean()
                        image.path = it
                        images.add(image)
                    }
                    val urlList = GSON.toJson(images)
                    multipleImgTranslate(urlList, from, to)
                }

                else -> {
                    singleImgTranslate(urlList[0], from, to)
                }
            }
        }
    }

    /**
     * paths is a JSON list of ImageBean. With recordId 0 it writes the raw list as the source
     * record, then a result record with every item in state 0. With a positive recordId only the
     * existing result row is rewritten.
     */
    private fun multipleImgTranslate(paths: String, from: String, to: String, recordId: Long = 0) {
        var id = recordId
        val beanList = GSON.fromJson<ArrayList<ImageBean>>(
            paths,
            object : TypeToken<ArrayList<ImageBean>>() {}.type
        )
        var originId: Long? = null
        if (id > 0L) {
            for (bean in beanList) {
                // On retry only items in state 2 go back to 0; every other item keeps its state.
                if (bean.state == 2) {
                    bean.state = 0
                }
            }
            saveTranslateRecord(GSON.toJson(beanList), from, to, originId, 1, id, 2)
        } else {
            originId = saveTranslateRecord(paths, from, to, originId, 0, recordType = 2)
            beanList.forEach { bean ->
                bean.state = 0
            }
            id = saveTranslateRecord(GSON.toJson(beanList), from, to, originId, 1, recordType = 2)
        }
        // Images are translated one after another, and the record is written once, after the last
        // result is back. Until then the row keeps the state-0 list written above.
        lifecycleScope.launch {
            beanList.forEach { bean ->
                bean.result = translateImage(bean.path)
            }
            saveTranslateRecord(GSON.toJson(beanList), from, to, originId, 1, id, 2)
        }
    }

    /**
     * Same two-record scheme as multipleImgTranslate for a single image path. Here the result
     * arrives through ImageTranslateCallback, which gets both record ids.
     */
    private fun singleImgTranslate(path: String, from: String, to: String, recordId: Long = 0) {
        var id = recordId
        val bean = ImageBean()
        bean.path = path
        bean.state = 0
        var originId: Long? = null
        if (id > 0L) {
            saveTranslateRecord(GSON.toJson(bean), from, to, originId, 1, id, 1)
        } else {
            originId = saveTranslateRecord(path, from, to, null, 0, recordType = 1)
            id = saveTranslateRecord(GSON.toJson(bean), from, to, originId, 1, recordType = 1)
        }
        translator().translateImage(
            path,
            binding.langBar.getFromLang(),
            binding.langBar.getToLang(),
            ImageTranslateCallback(bean, this, from, to, originId, id)
        )
    }

    /**
     * 选择文档返回
     */
    private fun showDoc(c: Uri, ext: String?) {
        docTranslateDialog?.dismiss()
        val uri = c
        var fileName = FileUtils.getFileName(App.get(), uri)
        // When the provider gives no name, one is built from the current time plus the extension
        // mapped from the MIME type.
        if (fileName == null) {
            val targetExt = LanguageRepository.docMimeTypes[ext ?: FileUtils.getMimeType(App.get(), uri)]
            fileName = "文档${System.currentTimeMillis()}.${targetExt}"
        }
        FunReportSdk.b().h("doc_start")
        val targetPath = FileUtils.copyToCache(
            App.get(),
            uri,
            fileName
        ) ?: uri.path
        targetPath?.let { path ->
            val size = FileUtils.getFileSize(File(path))
            val docTrans = DocBean(path, fileName, size, ext)
            checkUsage(requireContext(), "doc") { isPaid ->
                if (isPaid) {
                    FunReportSdk.b().h("pay_wd_s")
                }
                val urlList = GSON.toJson(docTrans)
                // The source record is only saved after checkUsage passes. Its id becomes the
                // originId of the result saved in docTranslate.
                val record = saveTranslateRecord(
                    urlList,
                    binding.langBar.getFromLang(),
                    binding.langBar.getToLang(),
                    null,
                    0,
                    recordType = 3
                )
                docTranslate(uri, docTrans, record)
            }
        }
    }

    /**
     * originId is the id of the document's source record. Each call saves a result record of type
     * 1 linked to it; with id 0 a new row is created.
     */
    private fun docTranslate(uri: Uri, docBean: DocBean, originId: Long, id: Long = 0) {
        val fromLang = binding.langBar.getFromLang()
        val toLang = binding.langBar.getToLang()
        val json = GSON.toJson(docBean)
        val recordId = saveTranslateRecord(json, fromLang, toLang, originId, 1, id, 3)
        translator().translateDoc(
            uri,
            docBean.fileName,
            fromLang,
            toLang,
            DocTranslateCallback(recordId, fromLang, toLang, uri)
        )
    }

    /**
     * Writes one chat record and returns the id from insert. An id of 0 builds a fresh Translate7.
     * A positive id loads that stored row first, so fields not set below keep their stored values.
     * A source record uses type 0 with a null originId; its result record uses type 1 and points
     * back through originId. recordType is 0 text, 1 single image, 2 multiple images, 3 document,
     * 6 voice, and 4 or 5 for re-translated single or multiple images.
     */
    fun saveTranslateRecord(
        content: String,
        from: String,
        to: String,
        originId: Long?,
        type: Int,
        id: Long = 0,
        recordType: Int
    ): Long {
        val oldRecord = when (id > 0) {
            true -> AppDatabase.getInstance()
                .translate7Dao().findById(id)

            false -> null
        }
        val newRecord = oldRecord ?: Translate7()
        newRecord.id = id
        newRecord.recordType = recordType
        newRecord.fromLang = from
        newRecord.toLang = to
        newRecord.content = content
        newRecord.type = type
        // The display names come from the language bar at call time, not from the from and to
        // arguments.
        newRecord.fromText = binding.langBar.getFromTextStr()
        newRecord.toText = binding.langBar.getToTextStr()
        newRecord.originId = originId
        val newId = AppDatabase.getInstance()
            .translate7Dao().insert(
                newRecord
            )
        return newId
    }

    private fun reTranslate(translate: Translate7, originId: Long) {
        when (translate.recordType) {
            // Only image records can be re-translated. The content is copied into a new record
            // linked to originId, with type 4 for a single image and 5 for multiple images. Other
            // types are ignored.
            1 -> saveTranslateRecord(
                translate.content, translate.fromLang, translate.toLang,
                originId, 1, recordType = 4
            )

            2 -> saveTranslateRecord(
                translate.content, translate.fromLang, translate.toLang,
                originId, 1, recordType = 5
            )
        }
    }

    private fun prepareTextTranslate(text: String, from: String, to: String) {
        // Offline readiness is only checked when both languages support offline and offline mode
        // is on. Otherwise the text goes straight to textTranslate.
        if (isOfflineSupported(from) && isOfflineSupported(to)) {
            if (isOfflineEnabled() && Data.isOfflineMode()) {
                lifecycleScope.launch {
                    // The source package is checked before the target, so at most one download
                    // dialog appears. The text is translated when that dialog is dismissed,
                    // whether or not a download was started.
                    if (!translator().isOfflinePackageReady(from)) {
                        showOfflineDownloadDialog(from) {
                            textTranslate(text, from, to)
                        }
                    } else if (!translator().isOfflinePackageReady(to)) {
                        showOfflineDownloadDialog(to) {
                            textTranslate(text, from, to)
                        }
                    } else {
                        textTranslate(text, from, to)
                    }
                }
            } else {
                textTranslate(text, from, to)
            }
            return
        }
        textTranslate(text, from, to)
    }

    private fun textTranslate(text: String, from: String, to: String) {
        // The translation field starts empty. The record saved here is a source record with no
        // originId.
        val textBean = TextBean(text, "")
        val json = GSON.toJson(textBean)
        val id = saveTranslateRecord(json, from, to, null, 0, recordType = 0)
        translator().translateText(text, from, to, TextTranslateCallback(textBean, this, from, to, id))
    }

    private fun voiceTranslate(from: String, to: String, path: String, originId: Long, voiceBean: VoiceBean) {
        // The voice is stored twice: as a source record in onSendVoice, and here as a result
        // record linked to it.
        voiceBean.originId = originId
        val json = GSON.toJson(voiceBean)
        val id = saveTranslateRecord(json, from, to, originId, 1, recordType = 6)
        translator().translateVoice(path, from, to, VoiceTranslateCallback(voiceBean, id, originId))
    }

    /**
     * Bridges the callback API into a suspend call for the sequential loop above. The languages
     * are read from the bar when each image starts.
     */
    private suspend fun translateImage(path: String): TranslationPayload =
        suspendCancellableCoroutine { continuation ->
            translator().translateImage(
                path,
                binding.langBar.getFromLang(),
                binding.langBar.getToLang(),
                ImageResultCallback(continuation)
            )
        }

    /**
     * Acts as a toggle: if offline mode is on, it only switches it off.
     */
    private fun switchOfflineMode() {
        if (Data.isOfflineMode()) {
            Data.setOfflineMode(false)
            binding.inputView.setOfflineState(false)
            binding.langBar.refreshOfflineState()
            return
        }
        if (!Data.isVip()) {
            Data.setOfflineMode(false)
            binding.inputView.setOfflineState(false)
            PurchaseActivity.start(hostActivity, "offline")
            return
        }
        // The mode is set on before the checks so the bar can show it, and each failed check below
        // turns it off again.
        Data.setOfflineMode(true)
        binding.langBar.refreshOfflineState()
        binding.inputView.setOfflineState(false)
        // A count of one or zero is treated as having no usable offline package.
        if (offlinePackageCount() <= 1) {
            UiUtils.showToast(getString(R.string.no_offline_package))
            Data.setOfflineMode(false)
            return
        }
        if (!isOfflineSupported(binding.langBar.getFromLang())) {
            UiUtils.showToast(
                getString(
                    R.string.offline_lang_not_support,
                    toLanguage(binding.langBar.getFromLang())
                )
            )
            Data.setOfflineMode(false)
            return
        }
        if (!isOfflineSupported(binding.langBar.getToLang())) {
            UiUtils.showToast(
                getString(
                    R.string.offline_lang_not_support,
                    toLanguage(binding.langBar.getToLang())
                )
            )
            Data.setOfflineMode(false)
            return
        }
        lifecycleScope.launch {
            // The source package is checked first; if it is missing, only its dialog is shown and
            // the target is not checked.
            if (!translator().isOfflinePackageReady(binding.langBar.getFromLang())) {
                Data.setOfflineMode(false)
                binding.inputView.setOfflineState(false)
                showOfflineDownloadDialog(binding.langBar.getFromLang())
                return@launch
            }
            if (!translator().isOfflinePackageReady(binding.langBar.getToLang())) {
                Data.setOfflineMode(false)
                binding.inputView.setOfflineState(false)
                showOfflineDownloadDialog(binding.langBar.getToLang())
            }
        }
    }

    private fun scrollToEnd() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The 50 ms wait lets the pending layout change happen before the scroll, so the last
            // position is current.
            delay(50)
            binding.chatLayout.recyclerView.scrollToPosition(
                concatAdapter.itemCount - 1
            )
        }
    }

    /**
     * onDismiss runs on every dismissal, including after the confirm button.
     */
    private fun showOfflineDownloadDialog(lang: String, onDismiss: (() -> Unit)? = null) {
        val dialog = TipDialog(hostActivity)
            .setContentText(
                getString(
                    R.string.offline_lang_tip_enter,
                    toLanguage(lang)
                )
            )
            .setConfirm(getString(R.string.download)) {
                binding.inputView.setOfflineState(true)
                // A download is only started when the language is not already downloading;
                // otherwise a toast reports it.
                val status = ApiTranslator.isDownloading(lang)
                when (status) {
                    true -> {
                        UiUtils.showToast(
                            getString(
                                R.string.offline_lang_downloading,
                                toLanguage(lang)
                            )
                        )
                    }

                    false -> {
                        translator().downloadOfflinePackage(lang, ApiTranslator.getDownloadInfo(lang))
                    }
                }
            }
        dialog.setOnDismissListener {
            onDismiss?.invoke()
        }
        dialog.show()
    }

    private fun imgSave(
        urlList: ArrayList<TranslationPayload>
    ) {
        // Without a host activity it returns silently and asks for no permission.
        val activity = UiUtils.findActivity(context) ?: return
        requestStoragePermission(activity) {
            saveImagesTo(activity, urlList)
        }
    }

    private fun shareImages(urlList: ArrayList<TranslationPayload>) {
        FunReportSdk.b().h("cam_result_export")
        // The share dialog is attached to the top activity, not to hostActivity.
        val context = ActivityUtils.getTopActivity()
        ShareDialog2(context, urlList).show()
    }

    override fun onClickOffline() {
        switchOfflineMode()
    }

    override fun onInputModeChanged(isVoice: Boolean) {
        scrollToEnd()
    }

    override fun onClickHistory() {
        TranslationHistoryActivity.start(hostActivity)
    }

    override fun onSendVoice(duration: Long, voicePath: String) {
        checkUsage(hostActivity, "voice") {
            var from = binding.langBar.getFromLang()
            // Voice input does not keep "auto"; it switches to "zh", and the bar is updated to
            // match.
            if (from == "auto") {
                from = "zh"
                binding.langBar.setFromLang(from)
            }
            val to = binding.langBar.getToLang()

            val voice = VoiceBean(voicePath, duration)
            val urlList = GSON.toJson(voice)
            val record = saveTranslateRecord(
                urlList, from, to,
                null, 0,
                recordType = 6
            )
            voiceTranslate(from, to, voicePath, record, voice)
        }
    }

    override fun onInputHeightChanged() {
        scrollToEnd()
    }

    override fun onSendMessage(text: String) {
        checkUsage(hostActivity, "text") {
            val from = binding.langBar.getFromLang()
            val to = binding.langBar.getToLang()
            prepareTextTranslate(text, from, to)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is created lazily on the fragment, so every call returns the same root view.
        return binding.root
    }

}
