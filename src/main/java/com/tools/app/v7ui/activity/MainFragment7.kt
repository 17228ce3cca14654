/*
 * Drives the home screen's translation chat. Picked images, camera shots, documents, typed text
 * and recorded voice are each turned into Translate7 rows through saveTranslateRecord. A
 * translator from getTranslator() is then started, and its callback class writes the outcome back
 * into the same row. Image, document and voice inputs create a type 0 record for the request and a
 * type 1 record linked to it through groupId, while text creates only a type 0 record; retries
 * pass an existing id so that row is rewritten. The chat list is a ConcatAdapter fed by the DAO's
 * queryLatest flow, and onViewCreated wires views, drawer menu and flows through initView then
 * initData.
 */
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
import com.tools.app.common.checkVipAccess
import com.tools.app.common.isLanguageReady
import com.tools.app.common.offlinePackageCount
import com.tools.app.common.ensureStoragePermission
import com.tools.app.common.getLanguageName
import com.tools.app.db.AppDatabase
import com.tools.app.db.Translate7
import com.tools.app.flowbus.FlowBus
import com.tools.app.request.ApiTranslator
import com.tools.app.request.TranslationPayload
import com.tools.app.request.isOfflineSupportEnabled
import com.tools.app.request.getTranslator
import com.tools.app.ui.ChatActivity
import com.tools.app.ui.PhraseGroupActivity
import com.tools.app.ui.RealtimeActivity
import com.tools.app.utils.Logger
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
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import com.tools.app.audio.AudioHelper
import com.tools.app.common.getClipUris
import com.tools.app.common.isOfflineMode
import com.tools.app.db.DocTranslation
import com.tools.app.request.DocFileInfo
import com.tools.app.request.StreamResponseListener
import com.tools.app.request.TranslateResult
import com.tools.app.request.TranslationCallback
import com.tools.app.request.TranslationResultListener
import com.tools.app.v7ui.view.IndexView
import payment.UserInfo
import java.io.FileInputStream
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import unnamed.StreamUtils

/**
 * Desc: 主页
 */
class MainFragment7 : BaseFragment(), InputViewListener {

    /**
     * Inflated once per fragment instance, on first access; onCreateView returns its root and
     * every other member reaches the views through it.
     */
    internal val binding by lazy {
        FragmentMain7Binding.inflate(layoutInflater)
    }

    /**
     * 选择图片结果
     */
    private val pickImagesLauncher =
        registerForActivityResult(PickImageContract()) { list ->
            if (!list.isNullOrEmpty()) {
                // Path resolution runs on the IO dispatcher; only the call into the translation
                // flow is switched back to Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    // The picked Uris are resolved to the file paths preparePictureTranslate requires.
                    val paths = ArrayList(list.mapNotNull { FileUtils.getPath(App.get(), it) })
                    withContext(Dispatchers.Main) {
                        // Uris that could not be resolved are dropped by mapNotNull, so this list
                        // can be empty even when the pick was not; preparePictureTranslate reads
                        // selectedImages[0] and must never receive an empty list.
                        if (paths.isNotEmpty()) {
                            preparePictureTranslate(paths, "album")
                        }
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
                // The mime type, not the file extension, decides support: it must be a key of
                // LanguageRepository.docMimeTypes, and the same value is handed to showDoc as its
                // ext argument.
                val mimeType = FileUtils.getMimeType(App.get(), uri)
                Logger.debug("select file uri=$uri mimeType = $mimeType")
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
                // The camera screen returns image paths under "resultList"; a missing extra
                // becomes an empty list, which skips translation entirely.
                val resultList = intent?.getStringArrayListExtra("resultList") ?: ArrayList()
                val fromLang = intent?.getStringExtra("fromLang")
                val toLang = intent?.getStringExtra("toLang")
                if (resultList.size > 0) {
                    // The camera's languages replace the bar's only when both are present, and
                    // this must happen before preparePictureTranslate, which reads fromLang and
                    // toLang from the bar.
                    if (!fromLang.isNullOrEmpty() && !toLang.isNullOrEmpty()) {
                        binding.langBar.fromLang = fromLang
                        binding.langBar.toLang = toLang
                    }
                    preparePictureTranslate(resultList, "camera")
                }
            }
        }

    /**
     * Holds the welcome header, the index card and the chat list in that order (see initView), so
     * chat rows always come after the two header adapters' items.
     */
    private val concatAdapter = ConcatAdapter()

    private val welcomeAdapter by lazy {
        WelcomeAdapter(this)
    }

    private val indexAdapter by lazy {
        IndexAdapter()
    }

    /**
     * Each callback gets a Translate7 whose status is the record type set in saveTranslateRecord
     * (0 text, 1 one image, 2 several images, 3 document, 6 voice) and whose phonetic holds the
     * matching bean as JSON.
     */
    internal val chatAdapter = MainChatAdapter(object : MainChatAdapter.Listener {

        override fun onImageClick(beans: ArrayList<ImageBean>, position: Int) {
            // The whole bean list is passed as JSON together with the tapped position, so the
            // viewer can page through all images.
            val json = GSON.toJson(beans)
            BigPictureActivity.start(hostActivity, json, position)
        }

        override fun onCopy(text: String) {
            // If the clipboard service is unavailable the copy is skipped silently and no toast
            // appears.
            val manager = App.get().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            if (manager != null) {
                manager.setPrimaryClip(ClipData.newPlainText("copy", text))
                UiUtils.showToast(R.string.copy_success)
            }
        }

        override fun shareEvent(translate7: Translate7) {
            // Status 1 stores one ImageBean and status 2 a JSON array of them; each bean's result
            // payload is what gets shared. Any other status shares nothing.
            when (translate7.status) {
                1 -> {
                    val list = arrayListOf<TranslationPayload>()
                    val image = GSON.fromJson(translate7.phonetic, ImageBean::class.java)
                    list.add(image.result)
                    shareImages(list)
                }

                2 -> {
                    val list = arrayListOf<TranslationPayload>()
                    val images = GSON.fromJson<ArrayList<ImageBean>>(
                        translate7.phonetic,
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
            // Deletes by sourceId, the field saveTranslateRecord fills from its id argument.
            AppDatabase.getInstance()
                .translate7Dao().deleteByIds(listOf(translate7.sourceId))
        }

        override fun imageSaveEvent(translate7: Translate7) {
            val list = arrayListOf<TranslationPayload>()
            // Same status-to-JSON mapping as shareEvent; for any other status the list stays empty
            // and imgSave still runs with it.
            when (translate7.status) {
                1 -> {
                    val image = GSON.fromJson(translate7.phonetic, ImageBean::class.java)
                    list.add(image.result)
                }

                2 -> {
                    val images = GSON.fromJson<ArrayList<ImageBean>>(
                        translate7.phonetic,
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
            // Only documents whose translation has arrived can be saved; otherwise the tap does
            // nothing. Saving waits for storage permission first.
            docBean.docTranslation?.let { docTrans ->
                FunReportSdk.b().h("doc_result_download")
                ensureStoragePermission(requireActivity()) {
                    MainFragmentSaveDocAction(this@MainFragment7, docTrans)()
                }
            }
        }

        override fun onReTranslate(translate7: Translate7) {
            reTranslate(translate7, translate7.sourceId)
        }

        override fun onEdit(content: String) {
            // Voice mode is left first so the restored text goes into the text input.
            binding.inputView.exitVoiceMode()
            binding.inputView.setContent(content)
        }

        override fun onCollect(translate7: Translate7) {
            // The value returned by updateGroups is what the tip view shows.
            val collectedSet = translate7.updateGroups(!translate7.containsGroup())
            AppDatabase.getInstance().translate7Dao().update(
                translate7
            )
            CollectTipView.show(
                hostActivity,
                translate7, collectedSet
            )
        }

        override fun onRetry(translate7: Translate7) {
            // Retry reads the request back from the record: saveTranslateRecord stores the source
            // language in sourceText and the target in sourceLang, which is why those two fields
            // are passed as from and to below.
            when (translate7.status) {
                0 -> {
                    val textBean =
                        GSON.fromJson(translate7.phonetic, TextBean::class.java)
                    // Text goes back through prepareTextTranslate, so the offline package checks
                    // run again and a new record is written rather than this one.
                    prepareTextTranslate(textBean.text, translate7.sourceText, translate7.sourceLang)
                }

                1 -> {
                    val image = GSON.fromJson(translate7.phonetic, ImageBean::class.java)
                    // Passing sourceId as recordId makes singleImgTranslate rewrite this record
                    // instead of creating a new pair.
                    singleImgTranslate(
                        image.path, translate7.sourceText, translate7.sourceLang,
                        translate7.sourceId
                    )
                }

                2 -> {
                    multipleImgTranslate(
                        translate7.phonetic, translate7.sourceText, translate7.sourceLang,
                        translate7.sourceId
                    )
                }

                3 -> {
                    // The bean's state is reset to 0 before docTranslate stores it again, the file
                    // is read from the cached copy at filePath, and groupId (0 when absent) is
                    // reused as originId while sourceId names the row to rewrite.
                    val docBean = GSON.fromJson(translate7.phonetic, DocBean::class.java)
                    docBean.state = 0
                    val uri = Uri.fromFile(File(docBean.filePath))
                    docTranslate(uri, docBean, translate7.groupId ?: 0L, translate7.sourceId)
                }

                6 -> {
                    val voiceBean = GSON.fromJson(translate7.phonetic, VoiceBean::class.java)
                    voiceBean.state = 0
                    // A missing originId is passed as -1, which saveTranslateRecord stores as
                    // groupId because it is not null. No record id is passed, so unlike the image
                    // and document retries this call saves with id 0.
                    voiceTranslate(
                        translate7.sourceText, translate7.sourceLang,
                        voiceBean.path, voiceBean.originId ?: -1L, voiceBean
                    )
                }
            }
        }

        override fun onPreviewDoc(docBean: DocBean) {
            // docTranslation must already be set, as the !! throws otherwise. Formats outside
            // LanguageRepository.previewFormats, except pdf, open a tip dialog whose action saves
            // the file instead of previewing it.
            val docTrans = docBean.docTranslation!!
            val format = docTrans.format
            if (!LanguageRepository.previewFormats.contains(format) && format != "pdf") {
                DocPreviewTipDialog(requireContext()) {
                    onSaveDoc(docBean)
                }.show()
            } else {
                DocTranslateResultActivity.show(requireContext(), docBean.docTranslation!!)
            }
        }
    })

    /**
     * Kept so showDoc can dismiss the chooser dialog once a document comes back; it is replaced
     * each time the chooser is opened.
     */
    private var docTranslateDialog: ExportOptionsDialog? = null

    private fun initView() {
        binding.vipIcon.setOnClickListener {
            PurchaseActivity.start(hostActivity, "bannerH")
        }

        binding.inputView.setOnInputViewStateChangeListener(this)

        // The source language starts at "auto"; onSendVoice later replaces it with "zh" before a
        // recording is translated.
        binding.langBar.setType(0)
        binding.langBar.fromLang = "auto"
        binding.settingIcon.setOnClickListener {
            FunReportSdk.b().h("home_setting")
            binding.root.openDrawer(binding.menu.root)
        }

        binding.langBar.getViewBinding().fromArrow.setImageResource(R.drawable.icon_lang_select)
        binding.langBar.getViewBinding().toArrow.setImageResource(R.drawable.icon_lang_select)
        binding.langBar.getViewBinding().exchange.setImageResource(R.drawable.icon_lang_exchange)

        val layoutManager = LinearLayoutManager(hostActivity)
        binding.mainChat.recyclerView.layoutManager = layoutManager

        // Each insertion into the chat adapter runs MainFragmentItemInsertedScroll in the
        // fragment's lifecycle scope with the inserted range.
        chatAdapter.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int
            ) {
                super.onItemRangeInserted(positionStart, itemCount)
                lifecycleScope.launch {
                    MainFragmentItemInsertedScroll(this@MainFragment7, positionStart, itemCount)()
                }
            }
        })

        // The order fixes the header rows above the chat, and scrollToEnd relies on the chat
        // adapter being last.
        concatAdapter.addAdapter(welcomeAdapter)
        concatAdapter.addAdapter(indexAdapter)
        concatAdapter.addAdapter(chatAdapter)
        binding.mainChat.recyclerView.adapter = concatAdapter

        initSetting()
    }

    private fun initData() {
        lifecycleScope.launch {
            // collectLatest drops a pending user info update when a newer settings value arrives.
            Data.settingsFlow
                .collectLatest {
                    updateUserInfo(it)
                }
        }
        lifecycleScope.launch {
            // Only the newest pageSize records are loaded; each emission replaces the whole list
            // in the adapter.
            AppDatabase.getInstance()
                .translate7Dao()
                .queryLatest(limit = LanguageRepository.pageSize)
                .collectLatest {
                    chatAdapter.submitList(it)
                }
        }

        binding.langBar.setLanguageChangeCallback(object : LangBar.LanguageChangeCallback {
            // Any language change turns offline mode off: the flag is cleared, resolveAutoLang is
            // called again and the input view leaves offline mode.
            override fun onLanguagesChanged(newFrom: String, newTo: String) {
                Data.setVipStatus(false)
                binding.langBar.resolveAutoLang()
                binding.inputView.setOfflineMode(false)
            }
        })

        FlowBus.observe(
            this,
            OfflineLangPackageEvent::class.java.simpleName,
        ) {
            // Only downloadComplete is handled; other offline package events are ignored here.
            when (it) {
                OfflineLangPackageEvent.downloadComplete -> {
                    binding.inputView.setOfflineMode(false)
                }
            }
        }
    }

    private fun initSetting() {
        // An empty listener makes the drawer panel consume taps on its blank area, so they do not
        // reach the content behind it.
        binding.menu.root.setOnClickListener {}
        binding.menu.menuAvatar.setOnClickListener {
            // Members go to payment and logged-out non-members to login; a tap by a logged-in
            // non-member does nothing.
            if (Data.isMember) {
                UIHelper.startPayment(hostActivity)
            } else if (!PaySdk.isLogin()) {
                UIHelper.showLogin(hostActivity)
            }
        }
        binding.menu.menuVipImg.setOnClickListener {
            if (Data.isMember) {
                UIHelper.startPayment(hostActivity)
            } else {
                PurchaseActivity.start(hostActivity, "setting")
            }
        }
        // The offline entry is hidden entirely when offline support is disabled.
        binding.menu.menuOffline.visibility = if (isOfflineSupportEnabled()) View.VISIBLE else View.GONE
        binding.menu.menuOffline.setOnClickListener {
            FunReportSdk.b().h("offline")
            hostActivity.startActivity(Intent(hostActivity, OfflineManageV7Activity::class.java))
        }
        binding.menu.menuFeedback.setOnClickListener {
            FunReportSdk.b().h("setting_feedback")
            startActivity(Intent(hostActivity, FeedBackActivity::class.java))
        }
        binding.menu.menuContact.setOnClickListener {
            UIHelper.showContactDialogV7(hostActivity)
        }
        binding.menu.menuAbout.setOnClickListener {
            hostActivity.startActivity(Intent(hostActivity, AboutV7Activity::class.java))
        }
        binding.menu.menuLogout.setOnClickListener {
            // Logout needs a logged-in account; otherwise only a toast is shown.
            if (!PaySdk.isLogin()) {
                UiUtils.showToast(R.string.not_login_tip)
                return@setOnClickListener
            }

            val dialog = MessageDialog(hostActivity)
                .setTitleText(hostActivity.getString(R.string.common_tips))
            val builder = SpannableStringBuilder()
            val nickname = Data.settingsFlow.value.nickname
            // The current nickname, when set, is prepended on its own line to the logout warning.
            if (!nickname.isNullOrEmpty()) {
                builder.append(hostActivity.getString(R.string.current_nickname, nickname))
                builder.append("\n")
            }
            dialog
                .setContent(
                    builder.append(hostActivity.getString(R.string.logout_tip)).toString()
                )
                .setButton(
                    hostActivity.getString(R.string.ok),
                    1
                ) {
                    // The drawer closes before the logout task starts; the task runs in the
                    // activity's lifecycle scope rather than the fragment's.
                    binding.root.closeDrawer(binding.menu.root)
                    hostActivity.lifecycleScope.launch {
                        MainFragmentLogoutTask(this@MainFragment7)()
                    }
                }.show()
        }
        binding.menu.menuLogoff.setOnClickListener {
            MessageDialog(hostActivity)
                .setTitleText(hostActivity.getString(R.string.common_tips))
                .setContent(hostActivity.getString(R.string.unregister_tip))
                .setButton(
                    hostActivity.getString(R.string.ok),
                    1
                ) {
                    // After confirmation, unregistering also runs in the activity's lifecycle
                    // scope.
                    hostActivity.lifecycleScope.launch {
                        MainFragmentUnregisterTask(this@MainFragment7)()
                    }
                }.show()
        }
    }

    override fun onClickDocTranslate() {
        FunReportSdk.b().h("home_more_doc")
        // The dialog's action opens the system file picker; the chosen Uri arrives in
        // pickDocLauncher.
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
        // true asks for multiple selection through EXTRA_ALLOW_MULTIPLE.
        pickImagesLauncher.launch(true)
    }

    override fun onResume() {
        super.onResume()
        // Input view state is refreshed on every resume, such as after returning from the purchase
        // or offline management screens started here.
        binding.inputView.refreshState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first: it sets the bar to "auto" and attaches the adapters that
        // initData's flows feed.
        initView()
        initData()
    }

    override fun onClickCamera() {
        FunReportSdk.b().h("home_camera")
        // The current languages go to the camera screen, which can hand changed ones back through
        // cameraLauncher.
        val intent = CameraV7Activity.createIntent(
            hostActivity,
            "CAMERA",
            binding.langBar.fromLang,
            binding.langBar.toLang
        )
        cameraLauncher.launch(intent)
    }

    override fun onClickRealtime() {
        FunReportSdk.b().h("home_more_realtime")
        hostActivity.startActivity(Intent(hostActivity, RealtimeActivity::class.java))
    }

    internal fun preparePictureTranslate(
        selectedImages: ArrayList<String>,
        source: String
    ) {
        // Runs only if checkVipAccess lets this source through; languages are read inside the
        // callback, so they are the bar's values at that moment.
        checkVipAccess(hostActivity, source) {
            val from = binding.langBar.fromLang
            val to = binding.langBar.toLang
            when {
                // More than one path goes to multipleImgTranslate as a JSON array of fresh
                // ImageBeans; exactly one goes to singleImgTranslate. An empty list would fail at
                // index 0, which both callers prevent.
                selectedImages.size > 1 -> {
                    val images = arrayListOf<ImageBean>()
                    selectedImages.forEach {
                        val image = ImageBean()
                        image.path = it
                        images.add(image)
                    }
                    val json = GSON.toJson(images)
                    multipleImgTranslate(json, from, to)
                }

                else -> {
                    singleImgTranslate(selectedImages[0], from, to)
                }
            }
        }
    }

    /**
     * Translates a batch of images into one result record. paths is an ImageBean JSON array;
     * recordId above 0 means a retry of that record, 0 a new request.
     */
    private fun multipleImgTranslate(paths: String, from: String, to: String, recordId: Long = 0) {
        var id = recordId
        val beanList = GSON.fromJson<ArrayList<ImageBean>>(
            paths,
            object : TypeToken<ArrayList<ImageBean>>() {}.type
        )
        var originId: Long? = null
        // On retry, images left at state 2 are set back to 0 and the existing record is rewritten
        // before any translation starts.
        if (id > 0L) {
            for (bean in beanList) {
                if (bean.state == 2) {
                    bean.state = 0
                }
            }
            saveTranslateRecord(GSON.toJson(beanList), from, to, originId, 1, id, 2)
        } else {
            // A new request first stores the raw path JSON as a type 0 record, then a type 1
            // record with every image at state 0, linked to the first through originId.
            originId = saveTranslateRecord(paths, from, to, originId, 0, recordType = 2)
            beanList.forEach { bean ->
                bean.state = 0
            }
            id = saveTranslateRecord(GSON.toJson(beanList), from, to, originId, 1, recordType = 2)
        }
        // Images are translated one after another, each suspending in translateImage until its
        // callback. The record is not updated between images, only once after the last. Example:
        // three images where the second fails are saved with states 1, 2, 1.
        lifecycleScope.launch {
            beanList.forEach { bean ->
                val payload = translateImage(bean.path)
                // A failed image keeps its empty result and is marked 2; a translated one is 1.
                bean.state = if (payload == null) 2 else 1
                payload?.let { bean.result = it }
            }
            saveTranslateRecord(GSON.toJson(beanList), from, to, originId, 1, id, 2)
        }
    }

    /**
     * Same two-record scheme as multipleImgTranslate for a single image path. Here the result
     * arrives through SaveBeanCallback, which gets both record ids.
     */
    private fun singleImgTranslate(path: String, from: String, to: String, recordId: Long = 0) {
        var id = recordId
        val bean = ImageBean()
        bean.path = path
        bean.state = 0
        var originId: Long? = null
        // On retry only the result record is rewritten, with state 0; a new request first stores
        // the bare path as its type 0 record.
        if (id > 0L) {
            saveTranslateRecord(GSON.toJson(bean), from, to, originId, 1, id, 1)
        } else {
            originId = saveTranslateRecord(path, from, to, null, 0, recordType = 1)
            id = saveTranslateRecord(GSON.toJson(bean), from, to, originId, 1, recordType = 1)
        }
        // The call does not wait: SaveBeanCallback later writes the outcome into record id, with
        // both ids boxed in Ref holders at their current values.
        getTranslator().translate(
            path,
            from,
            to,
            SaveBeanCallback(bean, from, to, Ref.ObjectRef<Long?>().also { it.element = originId }, Ref.LongRef().also { it.element = id })
        )
    }

    /**
     * 选择文档返回
     */
    private fun showDoc(uri: Uri, ext: String?) {
        // The chooser dialog is closed as soon as a file comes back.
        docTranslateDialog?.dismiss()
        var fileName = FileUtils.getFileName(App.get(), uri)
        // When the provider gives no file name, one is built from the current time plus the
        // extension mapped from the mime type; ext holds that mime type and is looked up from the
        // Uri again when null.
        if (fileName == null) {
            val targetExt = LanguageRepository.docMimeTypes[ext ?: FileUtils.getMimeType(App.get(), uri)]
            fileName = "文档${System.currentTimeMillis()}.${targetExt}"
        }
        FunReportSdk.b().h("doc_start")
        // The document is copied into the cache under fileName; if copying fails the Uri's own
        // path is used, and if that is null too nothing happens.
        val targetPath = FileUtils.copyToCache(
            App.get(),
            uri,
            fileName
        ) ?: uri.path
        targetPath?.let { path ->
            val size = FileUtils.getFileSize(File(path))
            val docTrans = DocBean(path, fileName, size, ext)
            // isPaid only affects reporting; the flow continues the same way for both values.
            checkVipAccess(requireContext(), "doc") { isPaid ->
                if (isPaid) {
                    FunReportSdk.b().h("pay_wd_s")
                }
                val json = GSON.toJson(docTrans)
                // The type 0 record holds the DocBean; its id becomes the originId of the result
                // record created in docTranslate.
                val record = saveTranslateRecord(
                    json,
                    binding.langBar.fromLang,
                    binding.langBar.toLang,
                    null,
                    0,
                    recordType = 3
                )
                docTranslate(uri, docTrans, record)
            }
        }
    }

    /**
     * Writes the type 1 document record (id 0 for new, the existing id on retry) and passes its id
     * to DocTranslateCallback, which later rewrites the same row. Languages come from the bar at
     * call time.
     */
    private fun docTranslate(uri: Uri, docBean: DocBean, originId: Long, id: Long = 0) {
        val fromLang = binding.langBar.fromLang
        val toLang = binding.langBar.toLang
        val json = GSON.toJson(docBean)
        val recordId = saveTranslateRecord(json, fromLang, toLang, originId, 1, id, 3)
        getTranslator().translateFile(
            uri,
            docBean.fileName,
            fromLang,
            toLang,
            DocTranslateCallback(recordId, fromLang, toLang, uri)
        )
    }

    /**
     * Single write path for chat records. id above 0 loads that row; otherwise, or when no row is
     * found, a new Translate7 is filled. status = recordType, sourceText = from, sourceLang = to,
     * phonetic = bean JSON, sortOrder = type. Returns the id from upsert, which callers use as
     * originId or as the row to update later.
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
                .translate7Dao().getById(id)

            false -> null
        }
        val newRecord = oldRecord ?: Translate7()
        // sourceId takes id as given, so a new record gets 0 here; callers use upsert's return
        // value, not this field, as the record id.
        newRecord.sourceId = id
        newRecord.status = recordType
        newRecord.sourceText = from
        newRecord.sourceLang = to
        newRecord.phonetic = content
        newRecord.sortOrder = type
        // Display names are taken from the language bar at the moment of saving, even when from
        // and to were passed in explicitly.
        newRecord.targetText = binding.langBar.getFromTextStr()
        newRecord.targetLang = binding.langBar.getToTextStr()
        // A retry passes no originId; the stored link to the source record is kept.
        newRecord.groupId = originId ?: oldRecord?.groupId
        val newId = AppDatabase.getInstance()
            .translate7Dao().upsert(
                newRecord
            )
        return newId
    }

    /**
     * Copies an image record's JSON and languages into a record linked to originId: status 1
     * becomes record type 4 and status 2 becomes 5. Other statuses write nothing.
     */
    private fun reTranslate(translate: Translate7, originId: Long) {
        when (translate.status) {
            1 -> saveTranslateRecord(
                translate.phonetic, translate.sourceText, translate.sourceLang,
                originId, 1, recordType = 4
            )

            2 -> saveTranslateRecord(
                translate.phonetic, translate.sourceText, translate.sourceLang,
                originId, 1, recordType = 5
            )
        }
    }

    /**
     * The offline package check applies only when both languages pass isLanguageReady, offline
     * support is enabled and Data.isMember is set; in every other case the text is translated
     * straight away.
     */
    private fun prepareTextTranslate(text: String, from: String, to: String) {
        if (isLanguageReady(from) && isLanguageReady(to)) {
            if (isOfflineSupportEnabled() && Data.isMember) {
                lifecycleScope.launch {
                    // The source is checked before the target, so at most one download prompt
                    // appears; translation then starts when that dialog is dismissed, whether or
                    // not a download was begun.
                    if (!getTranslator().isSupported(from)) {
                        showOfflineDownloadDialog(from) {
                            textTranslate(text, from, to)
                        }
                    } else if (!getTranslator().isSupported(to)) {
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

    internal fun textTranslate(text: String, from: String, to: String) {
        // Text gets a single type 0 record; TextTranslateListener receives the bean and that
        // record's id.
        val textBean = TextBean(text, "")
        val json = GSON.toJson(textBean)
        val id = saveTranslateRecord(json, from, to, null, 0, recordType = 0)
        getTranslator().translateBatch(text, from, to, TextTranslateListener(textBean, this, from, to, id))
    }

    private fun voiceTranslate(from: String, to: String, path: String, originId: Long, voiceBean: VoiceBean) {
        // originId is copied into the bean before serialising, so onRetry can read it back; the
        // result record is type 1 and linked through originId.
        voiceBean.originId = originId
        val json = GSON.toJson(voiceBean)
        val id = saveTranslateRecord(json, from, to, originId, 1, recordType = 6)
        getTranslator().translateStream(path, from, to, VoiceTranslateCallback(voiceBean, id, originId))
    }

    /**
     * Wraps the callback-based translate in a coroutine that resumes through ResultCallback with
     * the payload, or null on error. The languages are read from the bar when the call is made.
     */
    suspend fun translateImage(path: String): TranslationPayload? =
        suspendCancellableCoroutine { continuation ->
            getTranslator().translate(
                path,
                binding.langBar.fromLang,
                binding.langBar.toLang,
                ResultCallback(continuation)
            )
        }

    /**
     * Acts as a toggle on Data.isMember: when it is already set, it is cleared and nothing else is
     * checked. Otherwise it is set, and each failing check below clears it again and says why.
     * Example: with one offline package, offlinePackageCount() returns 1, the toast shows and the
     * flag is reset.
     */
    private fun switchOfflineMode() {
        if (Data.isMember) {
            Data.setVipStatus(false)
            binding.inputView.setOfflineMode(false)
            binding.langBar.resolveAutoLang()
            return
        }
        // Without Data.isConfigEnabled the user is sent to purchase with source "offline" instead.
        if (!Data.isConfigEnabled) {
            Data.setVipStatus(false)
            binding.inputView.setOfflineMode(false)
            PurchaseActivity.start(hostActivity, "offline")
            return
        }
        Data.setVipStatus(true)
        binding.langBar.resolveAutoLang()
        binding.inputView.setOfflineMode(false)
        if (offlinePackageCount() <= 1) {
            UiUtils.showToast(getString(R.string.no_offline_package))
            Data.setVipStatus(false)
            return
        }
        if (!isLanguageReady(binding.langBar.fromLang)) {
            UiUtils.showToast(
                getString(
                    R.string.offline_lang_not_support,
                    getLanguageName(binding.langBar.fromLang)
                )
            )
            Data.setVipStatus(false)
            return
        }
        if (!isLanguageReady(binding.langBar.toLang)) {
            UiUtils.showToast(
                getString(
                    R.string.offline_lang_not_support,
                    getLanguageName(binding.langBar.toLang)
                )
            )
            Data.setVipStatus(false)
            return
        }
        // The support checks suspend, so they run in a coroutine after the synchronous checks
        // pass; an unsupported language also turns offline input off and offers its download.
        lifecycleScope.launch {
            if (!getTranslator().isSupported(binding.langBar.fromLang)) {
                Data.setVipStatus(false)
                binding.inputView.setOfflineMode(false)
                showOfflineDownloadDialog(binding.langBar.fromLang)
                return@launch
            }
            if (!getTranslator().isSupported(binding.langBar.toLang)) {
                Data.setVipStatus(false)
                binding.inputView.setOfflineMode(false)
                showOfflineDownloadDialog(binding.langBar.toLang)
            }
        }
    }

    private fun scrollToEnd() {
        // Scrolls after a 50 ms delay on the main thread. itemCount - 1 is the last row across all
        // three adapters, so with no chat items it targets the last header row.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(50)
            binding.mainChat.recyclerView.scrollToPosition(
                concatAdapter.itemCount - 1
            )
        }
    }

    /**
     * onDismiss runs on every dismissal, whether download was pressed or not, so callers continue
     * their translation either way.
     */
    internal fun showOfflineDownloadDialog(lang: String, onDismiss: (() -> Unit)? = null) {
        val dialog = TipDialog(hostActivity)
            .setContentText(
                getString(
                    R.string.offline_lang_tip_enter,
                    getLanguageName(lang)
                )
            )
            .setConfirm(getString(R.string.download)) {
                // Confirming puts the input view in offline mode, then either reports a download
                // already in progress or starts one with the task from createLangTask.
                binding.inputView.setOfflineMode(true)
                val status = ApiTranslator.isDownloading(lang)
                when (status) {
                    true -> {
                        UiUtils.showToast(
                            getString(
                                R.string.offline_lang_downloading,
                                getLanguageName(lang)
                            )
                        )
                    }

                    false -> {
                        getTranslator().speak(lang, ApiTranslator.createLangTask(lang))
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
        // Without a FragmentActivity behind the context nothing is saved and no message is shown.
        val activity = UiUtils.findFragmentActivity(context) ?: return
        ensureStoragePermission(activity) {
            SaveImagesLambda(activity, urlList)()
        }
    }

    private fun shareImages(urlList: ArrayList<TranslationPayload>) {
        FunReportSdk.b().h("cam_result_export")
        // The dialog is shown on the top activity from ActivityUtils rather than on hostActivity.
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
        checkVipAccess(hostActivity, "voice") {
            var from = binding.langBar.fromLang
            // Voice input never uses "auto": it is replaced by "zh" and written back to the bar,
            // so later requests see it too.
            if (from == "auto") {
                from = "zh"
                binding.langBar.fromLang = from
            }
            val to = binding.langBar.toLang

            val voice = VoiceBean(voicePath, duration)
            val json = GSON.toJson(voice)
            // The type 0 voice record's id becomes originId for the type 1 result record created
            // in voiceTranslate.
            val record = saveTranslateRecord(
                json, from, to,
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
        checkVipAccess(hostActivity, "text") {
            val from = binding.langBar.fromLang
            val to = binding.langBar.toLang
            prepareTextTranslate(text, from, to)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    private fun updateUserInfo(uiInfo: UserInfo) {
        // The header VIP icon shows only while Data.isConfigEnabled is false.
        binding.vipIcon.visibility =
            if (Data.isConfigEnabled) View.GONE else View.VISIBLE

        // 离线模式或者内购显示退出登录
        binding.menu.menuLogout.visibility =
            if (!isOfflineMode() && !PaySdk.isPurchased()) View.GONE else View.VISIBLE
        binding.menu.menuLogoutLine.visibility =
            if (!isOfflineMode() && !PaySdk.isPurchased()) View.GONE else View.VISIBLE

        val infoName = uiInfo
        // VIP users get the highlight color, no upgrade image, and either the lifetime text or the
        // expiry date; everyone else sees the upgrade image and the not-VIP text.
        if (infoName.isVip) {
            binding.menu.menuDate.setTextColor(
                hostActivity.resources.getColor(R.color.AE5B1F)
            )
            binding.menu.menuVipImg.visibility = View.GONE
            if (uiInfo.isLifetime) {
                binding.menu.menuDate.text = getString(R.string.vip_forever)
            } else {
                binding.menu.menuDate.text =
                    getString(R.string.vip_expire, uiInfo.expireDate)
            }
        } else {
            binding.menu.menuDate.setTextColor(
                hostActivity.resources.getColor(R.color.F89898F)
            )
            binding.menu.menuVipImg.visibility = View.VISIBLE
            binding.menu.menuDate.text = getString(R.string.not_vip)
        }
        val infoNameR = uiInfo
        val id = infoNameR.id
        // An empty id falls back to the nickname under the same label.
        binding.menu.menuId.text =
            "ID：" + (if (id.isEmpty()) infoNameR.nickname else id)

        UiUtils.loadImage(
            binding.menu.menuAvatar,
            uiInfo.avatarUrl,
            R.drawable.avatar
        )
    }

    /**
     * Always supplies exactly one row, the feature card, with nothing to bind. Its click types
     * mirror the fragment's own handlers: 0 chat, 1 realtime, 2 photo pick, 3 document chooser;
     * other types do nothing.
     */
    private inner class IndexAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val indexView = IndexView(hostActivity)
            val layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = UiUtils.dpToPx(16)
            layoutParams.rightMargin = UiUtils.dpToPx(16)
            layoutParams.bottomMargin = UiUtils.dpToPx(16)
            indexView.setLayoutParams(layoutParams)
            val listener: IndexView.IndexListener = object : IndexView.IndexListener {
                override fun onItemClick(type: Int) {
                    when (type) {
                        0 -> {
                            FunReportSdk.b().h("home_more_chat")
                            val activity = hostActivity
                            activity.startActivity(Intent(activity, ChatActivity::class.java))
                        }

                        1 -> {
                            FunReportSdk.b().h("home_more_realtime")
                            val activity = hostActivity
                            activity.startActivity(Intent(activity, RealtimeActivity::class.java))
                        }

                        2 -> {
                            FunReportSdk.b().h("home_more_photo")
                            pickImagesLauncher.launch(true)
                        }

                        3 -> {
                            FunReportSdk.b().h("home_more_doc")
                            docTranslateDialog = ExportOptionsDialog(requireContext()) {
                                pickDocLauncher.launch(null)
                            }
                            docTranslateDialog?.show()
                        }
                    }
                }
            }
            indexView.setIndexListener(listener)
            return IndexViewHolder(indexView)
        }
    }

    class IndexViewHolder(indexView: IndexView) : RecyclerView.ViewHolder(indexView)

    /**
     * Writes the document result into the record created by docTranslate, looked up by translateId
     * each time; if that row no longer exists, both paths stop without writing.
     */
    private class DocTranslateCallback(
        private val translateId: Long,
        private val fromLang: String,
        private val toLang: String,
        private val uri: Uri
    ) : TranslationCallback() {

        override fun handle(result: DocFileInfo?) {
            // A null result is handled as an error, marking the document status 2.
            if (result == null) return onError()
            val docTranslation = DocTranslation()
            docTranslation.fileId = result.getFileId()
            docTranslation.fileName = result.getFileName()
            docTranslation.fileType = result.getFileType()
            // Languages or Uri missing from the response fall back to the request's own values.
            docTranslation.sourceText = result.getSourceText() ?: fromLang
            docTranslation.targetText = result.getTargetText() ?: toLang
            docTranslation.uri = result.getUri() ?: uri.toString()
            docTranslation.setPages(result.getPages())
            val translate = AppDatabase.getInstance().translate7Dao().getById(translateId) ?: return
            val doc = GSON.fromJson(translate.phonetic, DocBean::class.java)
            // The preview opens the server's translation beside the cached source.
            docTranslation.sourcePath = doc.filePath
            docTranslation.resultPath = docTranslation.downloadUrl
            doc.translation = docTranslation
            // status 1 marks success and 2 failure; the bean is re-serialised into phonetic, which
            // the chat row reads.
            doc.status = 1
            translate.phonetic = GSON.toJson(doc)
            AppDatabase.getInstance().translate7Dao().update(translate)
        }

        override fun onError() {
            val translate = AppDatabase.getInstance().translate7Dao().getById(this.translateId) ?: return
            val doc = GSON.fromJson(translate.phonetic, DocBean::class.java)
            doc.status = 2
            translate.phonetic = GSON.toJson(doc)
            AppDatabase.getInstance().translate7Dao().update(translate)
        }
    }

    /**
     * Saves each payload's image file in turn on the IO dispatcher, bound to the activity's
     * lifecycle. Any exception ends the loop and is swallowed, so the success toast appears only
     * when every file was saved.
     */
    class SaveImagesLambda(
        private val activity: FragmentActivity,
        private val translations: ArrayList<TranslationPayload>
    ) : () -> Unit {
        override fun invoke() {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    translations.forEach { payload ->
                        val fileName = payload.getPasteImgPath()
                        StreamUtils.saveStream(
                            FileInputStream(fileName), App.holder,
                            AudioHelper.getFileName(fileName), null
                        )
                    }
                    UiUtils.showToast(R.string.save_success)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * The same VoiceBean JSON is written into both the result record and the source record, so
     * both rows show status 1 with the result, or status 2 after a failure toast. A missing row is
     * skipped.
     */
    private class VoiceTranslateCallback(
        private val voice: VoiceBean,
        private val targetTranslationId: Long,
        private val sourceTranslationId: Long
    ) : StreamResponseListener {
        override fun onError() {
            UiUtils.showToast(R.string.audio_translate_fail)
            voice.status = 2
            AppDatabase.getInstance().translate7Dao().getById(targetTranslationId)?.let {
                it.phonetic = GSON.toJson(voice)
                AppDatabase.getInstance().translate7Dao().update(it)
            }
            AppDatabase.getInstance().translate7Dao().getById(sourceTranslationId)?.let {
                it.phonetic = GSON.toJson(voice)
                AppDatabase.getInstance().translate7Dao().update(it)
            }
        }

        override fun onResponse(result: TranslateResult) {
            voice.result = result
            voice.status = 1
            AppDatabase.getInstance().translate7Dao().getById(targetTranslationId)?.let {
                it.phonetic = GSON.toJson(voice)
                AppDatabase.getInstance().translate7Dao().update(it)
            }
            AppDatabase.getInstance().translate7Dao().getById(sourceTranslationId)?.let {
                it.phonetic = GSON.toJson(voice)
                AppDatabase.getInstance().translate7Dao().update(it)
            }
        }
    }

    /**
     * Opens the system picker for any type; the Uri is returned only on RESULT_OK, otherwise null,
     * which pickDocLauncher ignores.
     */
    class GetContentContract : ActivityResultContract<Any?, Uri?>() {
        override fun createIntent(context: Context, input: Any?): Intent {
            return Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return (if (resultCode == Activity.RESULT_OK) intent else null)?.data
        }
    }

    /**
     * Inner so it can call the fragment's saveTranslateRecord. Both outcomes rewrite the type 1
     * record resId with record type 1: success stores the payload with status 1, failure only
     * status 2.
     */
    private inner class SaveBeanCallback(
        private val bean: ImageBean,
        private val sourceLang: String,
        private val targetLang: String,
        private val source: Ref.ObjectRef<Long?>,
        private val resId: Ref.LongRef
    ) : TranslationResultListener {

        override fun onResult(result: TranslationPayload) {
            bean.status = 1
            bean.translation = result
            val json = GSON.toJson(bean)
            saveTranslateRecord(
                json,
                sourceLang,
                targetLang,
                source.element,
                1,
                resId.element,
                1
            )
        }

        override fun onError() {
            bean.status = 2
            val json = GSON.toJson(bean)
            saveTranslateRecord(
                json,
                sourceLang,
                targetLang,
                source.element,
                1,
                resId.element,
                1
            )
        }
    }

    /**
     * input sets EXTRA_ALLOW_MULTIPLE. getClipUris collects the chosen Uris; a cancelled pick or a
     * null intent yields an empty list, never null.
     */
    class PickImageContract : ActivityResultContract<Boolean, List<Uri>>() {
        override fun createIntent(context: Context, input: Boolean): Intent {
            return Intent(Intent.ACTION_PICK)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input)
                .setType("image/*")
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
            return (if (resultCode == Activity.RESULT_OK) intent else null)?.getClipUris()
                ?: emptyList<Uri>()
        }
    }

    /**
     * Resumes the continuation at most once: the isActive check ignores a callback after
     * cancellation or after an earlier resume. An error resumes with null, which
     * multipleImgTranslate records as a failed image.
     */
    private class ResultCallback(
        private val cont: CancellableContinuation<TranslationPayload?>
    ) : TranslationResultListener {

        override fun onResult(result: TranslationPayload) {
            if (cont.isActive) {
                cont.resume(result)
            }
        }

        override fun onError() {
            if (cont.isActive) {
                cont.resume(null)
            }
        }
    }
}
