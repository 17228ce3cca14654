/*
 * Builds the home screen, which offers several ways into translation: typed text, voice, the
 * camera, picked images and a menu of further tools. It also lists recent translations from the
 * database and hosts an offline-mode switch. onCreateView returns the root of one lazily inflated
 * binding. onViewCreated then runs initViews before initData, so the adapter and the switch
 * listener exist before any flow delivers values. The switch calls setOfflineMode, which writes
 * Data.setVipStatus, while Data.vipFlow is collected back into the switch. Picked images are
 * turned into file paths and compressed off the main thread, then handed to PicTranslateActivity.
 */
package com.tools.app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tools.app.App
import com.tools.app.AppContext
import com.tools.app.Event
import com.tools.app.base.BaseDialog
import com.tools.app.base.BaseFragment
import com.tools.app.common.Data
import com.tools.app.common.FileUtils
import com.tools.app.common.UiUtils
import com.tools.app.common.getClipUris
import com.tools.app.common.getColorCompat
import com.tools.app.common.getLanguageName
import com.tools.app.common.getScreenWidth
import com.tools.app.common.isLanguageReady
import com.tools.app.db.AppDatabase
import com.tools.app.flowbus.observe
import com.tools.app.request.ApiTranslator
import com.tools.app.request.isOfflineSupportEnabled
import com.tools.app.request.translator
import com.tools.app.ui.adapter.HomeTextAdapter2
import com.tools.app.ui.vip.VipActivity
import com.tools.app.utils.SpanUtils
import app.binding.FragmentHome6Binding
import com.tools.app.v7ui.dialog.MessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import top.zibin.luban.Luban

class HomeFragment6 : BaseFragment() {

    /**
     * Inflated with the fragment's layoutInflater the first time binding is read, then kept for
     * the life of this fragment object, so every later access returns the same views.
     */
    private val bindingLazy by lazy {
        FragmentHome6Binding.inflate(
            layoutInflater
        )
    }

    private val binding: FragmentHome6Binding
        get() = bindingLazy

    /**
     * Tapping a recent-translation row opens TranslateActivity with that row's item.
     */
    private val textAdapter = HomeTextAdapter2 {
        TranslateActivity.startWithTranslate(hostActivity, it)
    }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires. The
     * Boolean input goes into EXTRA_ALLOW_MULTIPLE of an ACTION_PICK intent limited to image MIME
     * types.
     */
    private val imagePicker = registerForActivityResult(object : ActivityResultContract<Boolean, List<Uri>>() {

        override fun createIntent(context: Context, input: Boolean) = Intent(Intent.ACTION_PICK)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input)
            .setType("image/*")

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
            // A cancelled result or a null intent becomes an empty list, so onImagesPicked is
            // never handed null by this contract.
            return (if (resultCode == Activity.RESULT_OK) intent else null)
                ?.getClipUris() ?: emptyList()
        }

    }) { uriList ->
        onImagesPicked(uriList)
    }

    private fun initData() {
        // Runs before AppDatabase.getInstance() is used by the recent-translations collector
        // below.
        AppDatabase.initialize(true)

        lifecycleScope.launch {
            // The emitted value is ignored; each settings emission re-reads Data.isConfigEnabled
            // and shows the VIP button only when that flag is false.
            Data.settingsFlow.collectLatest {
                binding.vip.visibility = if (!Data.isConfigEnabled) View.VISIBLE else View.GONE
            }
        }
        lifecycleScope.launch {
            // Each emission of the ten most recent records replaces the list, wrapped in a fresh
            // ArrayList rather than the emitted collection.
            AppDatabase.getInstance().translateDao().getRecent(10).collectLatest { translates ->
                textAdapter.submitList(ArrayList(translates))
            }
        }
        lifecycleScope.launch {
            Data.vipFlow.collect {
                // If the new value differs from the current state, setting isChecked fires the
                // checked-change listener from initViews, so setOfflineMode runs again for the new
                // state.
                binding.offlineSwitch.isChecked = it
                updateOfflineHint()
            }
        }

        // Listens on the flow bus under the event class's simple name.
        observe(
            Event.OfflineLangPackageEvent::class.java.simpleName
        ) {

            // Downloading and installing states always show their label. Otherwise the hint
            // changes only when no package is ready: members see the offline-only text and others
            // have it hidden. When a package is ready and the status is neither of these, the hint
            // keeps whatever it showed before.
            if (it == Event.OfflineLangPackageEvent.getStatusDownloading()) {
                binding.offlineDownload.setText(R.string.downloading)
                binding.offlineDownload.visibility = View.VISIBLE

            } else if (it == Event.OfflineLangPackageEvent.getStatusInstalling()) {
                binding.offlineDownload.setText(R.string.installing)
                binding.offlineDownload.visibility = View.VISIBLE

            } else if (!ApiTranslator.hasReadyPackage) {
                if (Data.isMember) {
                    binding.offlineDownload.setText(R.string.offline_only_support_text)
                    binding.offlineDownload.visibility = View.VISIBLE

                } else {
                    binding.offlineDownload.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        binding.apply {

            // Pad the root once by the status bar height
            root.setOnApplyWindowInsetsListener { _, insets ->
                root.setPadding(
                    0, WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.statusBars())
                        .top, 0, 0
                )
                // Removing the listener after the first dispatch applies the status-bar padding
                // once; later inset changes leave it alone. The insets are returned unconsumed so
                // child views still receive them.
                root.setOnApplyWindowInsetsListener(null)
                return@setOnApplyWindowInsetsListener insets
            }

            recyclerView.layoutManager = LinearLayoutManager(hostActivity)
            textAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)

                    // Any insertion brings the list back to its first position.
                    recyclerView.scrollToPosition(0)
                }
            })
            recyclerView.adapter = textAdapter

            welcome.text = SpanUtils().append(getString(R.string.welcome_to))
                .append(getString(R.string.app_name)).setForegroundColor(getColorCompat(R.color.colorPrimary))
                .create()

            welcomeEn.setText(
                getString(
                    R.string.welcome_to_use_en, getString(R.string.app_name_en)
                )
            )

            vip.setOnClickListener {
                VipActivity.start(
                    hostActivity, "title"
                )
            }

            // After configuring the bar, its inner views are re-laid out. The two language labels
            // are each 44dp tall and sit on either side of the swap button, with 20dp gaps.
            langBar.setFunction("home")
            langBar.setType(0)
            val langSelectBinding = langBar.viewBinding
            langSelectBinding.root.setPadding(0, 0, 0, 0)
            langSelectBinding.fromLang.gravity = Gravity.CENTER
            langSelectBinding.fromLang.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(44)
            ).also {
                it.startToStart = ConstraintLayout.LayoutParams.UNSET
                it.endToStart = R.id.exchange
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.rightMargin = UiUtils.dpToPx(20)
            }
            langSelectBinding.exchange.setImageResource(R.drawable.exchange_blue)
            langSelectBinding.exchange.layoutParams = ConstraintLayout.LayoutParams(
                UiUtils.dpToPx(44), UiUtils.dpToPx(44)
            ).also {
                // ConstraintLayout.LayoutParams.PARENT_ID is 0, so these four constraints centre
                // the 44dp swap button in the bar.
                it.topToTop = 0
                it.bottomToBottom = 0
                it.startToStart = 0
                it.endToEnd = 0
            }
            langSelectBinding.toLang.gravity = Gravity.CENTER
            langSelectBinding.toLang.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(44)
            ).also {
                it.startToEnd = R.id.exchange
                it.endToEnd = ConstraintLayout.LayoutParams.UNSET
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.leftMargin = UiUtils.dpToPx(20)
            }

            toHistory.setOnClickListener {
                RecordActivity.start(
                    hostActivity
                )
            }

            camera.setOnClickListener {
                // Reports the event key first and then opens the camera.
                FunReportSdk.b().h("home_camera")
                OcrCameraActivity.start(
                    hostActivity, "CAMERA"
                )
            }
            pic.setOnClickListener {
                FunReportSdk.b().h("home_more_photo")
                // Passing true asks the picker to allow multiple selection.
                imagePicker.launch(
                    true
                )
            }
            // Wraps text over up to five lines. The raw input type carries no multi-line flag, so
            // the keyboard keeps its action key instead of inserting newlines.
            input.setHorizontallyScrolling(false)
            input.setMaxLines(5)
            input.setRawInputType(InputType.TYPE_CLASS_TEXT)
            // On Done the trimmed text is sent to TranslateActivity in mode 3, even when empty,
            // with the input as a shared-element pair. The field is then cleared, and returning
            // true consumes the action. Any other action returns false so default handling
            // continues.
            input.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val text = input.text.toString().trim()
                    TranslateActivity.start(
                        hostActivity,
                        3,
                        text,
                        Pair(
                            input, input.transitionName
                        )
                    )
                    input.setText("")
                    true
                } else {
                    false
                }
            }
            // Does the same launch as the Done action but leaves the typed text in the field.
            startTranslate.setOnClickListener {
                val text = input.text.toString().trim()
                TranslateActivity.start(
                    hostActivity,
                    3,
                    text,
                    Pair(
                        input, input.transitionName
                    )
                )
            }
            inputClear.setOnClickListener { input.setText("") }
            // Both open TranslateActivity in mode 1; this one passes no text or shared element,
            // while the mic button passes empty text plus the input's transition pair.
            voice.setOnClickListener {
                TranslateActivity.start(
                    hostActivity, 1
                )
            }
            mic.setOnClickListener {
                TranslateActivity.start(
                    hostActivity, 1, "", Pair(
                        input, input.transitionName
                    )
                )
            }
            more.setOnClickListener {

                showMoreMenu()
            }

            // The whole offline row is hidden when isOfflineSupportEnabled() is false.
            offlineLayout.visibility = if (isOfflineSupportEnabled()) View.VISIBLE else View.GONE
            // Fires for user taps and also for the programmatic changes made by the vipFlow
            // collector.
            offlineSwitch.setOnCheckedChangeListener { _, isChecked ->
                setOfflineMode(isChecked)
            }
        }
    }

    /**
     * Chooses one of three paths. Switching off clears the status and re-runs auto-detect.
     * Switching on without the config enabled clears the status and opens VipActivity with
     * "offline". Otherwise the status is set true and both languages are checked in order. The
     * first one that is not ready shows a toast and sets the status false again.
     */
    private fun setOfflineMode(isChecked: Boolean) {
        binding.apply {
            if (!isChecked) {
                Data.setVipStatus(false)
                langBar.applyAutoDetect()

            } else if (!Data.isConfigEnabled) {
                Data.setVipStatus(false)
                VipActivity.start(
                    hostActivity, "offline"
                )

            } else {
                Data.setVipStatus(true)
                langBar.applyAutoDetect()

                if (!isLanguageReady(langBar.getFromLang())) {
                    UiUtils.showToast(
                        getString(
                            R.string.offline_lang_not_support, getLanguageName(langBar.getFromLang())
                        )
                    )
                    Data.setVipStatus(false)

                } else if (!isLanguageReady(langBar.getToLang())) {
                    UiUtils.showToast(
                        getString(
                            R.string.offline_lang_not_support, getLanguageName(langBar.getToLang())
                        )
                    )
                    Data.setVipStatus(false)

                } else {
                    // Runs only when both languages pass isLanguageReady, inside lifecycleScope so
                    // it ends with the fragment. It checks the source language first, then the
                    // target. Only the first unsupported one gets a download dialog; for example,
                    // a supported source and an unsupported target prompts for the target alone.
                    lifecycleScope.launch {
                        if (!translator.isSupported(langBar.getFromLang())) {
                            showOfflineDownloadDialog(langBar.getFromLang())

                        } else if (!translator.isSupported(langBar.getToLang())) {
                            showOfflineDownloadDialog(langBar.getToLang())
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a centred dialog with one row of four entries. Each entry dismisses the dialog before
     * starting its screen.
     */
    private fun showMoreMenu() {

        val dialog = BaseDialog(hostActivity)

        val linearLayout = LinearLayout(hostActivity)
        val padding = UiUtils.dpToPx(20)
        linearLayout.setPadding(padding, padding, padding, padding)
        linearLayout.setBackgroundResource(R.drawable.bg_white_corner_10)
        linearLayout.orientation = LinearLayout.HORIZONTAL

        // Each entry has zero width and weight 1, so the four entries split the row equally. The
        // icon sits above the label.
        fun newTextView(stringId: Int, iconId: Int, block: () -> Unit): TextView {
            return TextView(hostActivity).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    weight = 1f
                }
                setCompoundDrawablesWithIntrinsicBounds(
                    0, iconId, 0, 0
                )
                setText(stringId)
                compoundDrawablePadding = UiUtils.dpToPx(10)
                gravity = Gravity.CENTER
                setTextColor(ColorStateList.valueOf(Color.BLACK))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setOnClickListener {
                    block()
                }
            }
        }

        linearLayout.addView(newTextView(R.string.chat_translate, R.drawable.home_chat) {

            dialog.dismiss()

            hostActivity.startActivity(
                Intent(hostActivity, ChatActivity::class.java)
            )
        })
        linearLayout.addView(newTextView(R.string.home_doc_title, R.drawable.home_doc) {

            dialog.dismiss()

            DocActivity.start(hostActivity)
        })
        linearLayout.addView(newTextView(R.string.home_realtime_title, R.drawable.home_realtime) {

            dialog.dismiss()

            hostActivity.startActivity(
                Intent(hostActivity, RealtimeActivity::class.java)
            )
        })
        linearLayout.addView(newTextView(R.string.phrase_book, R.drawable.home_phrase) {

            dialog.dismiss()

            hostActivity.startActivity(
                Intent(hostActivity, PhraseGroupActivity::class.java)
            )
        })

        dialog.setContentView(linearLayout)
        // The transparent window background lets the rounded white layout show as the dialog's
        // shape. The width is the screen width minus dpToPx(30), so 1080px minus that margin on a
        // 1080px-wide screen.
        dialog.window?.also {
            it.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
            it.attributes = it.attributes.apply {
                width = getScreenWidth(AppContext.context) - UiUtils.dpToPx(30)
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
        }
        dialog.show()
    }

    /**
     * The download button passes the language to onDownloadClick. The dismiss listener sets the
     * status false whenever the dialog is dismissed, by any route.
     */
    private fun showOfflineDownloadDialog(lang: String) {

        MessageDialog(hostActivity).setContent(
            getString(
                R.string.offline_lang_tip, getLanguageName(lang)
            )
        ).setButton(getString(R.string.download)) {
            onDownloadClick(lang)
        }.also {
            it.setOnDismissListener {
                Data.setVipStatus(false)
            }
        }.show()
    }

    /**
     * If that language is already downloading, only a toast is shown; otherwise a task from
     * createLangTask is passed to translator.speak along with the language.
     */
    private fun onDownloadClick(lang: String) {
        val apiTranslator = ApiTranslator
        if (apiTranslator.isDownloading(lang)) {
            UiUtils.showToast(
                getString(
                    R.string.offline_lang_downloading, getLanguageName(lang)
                )
            )
        } else {
            translator.speak(lang, apiTranslator.createLangTask(lang))
        }
    }

    /**
     * Shows the offline-only hint exactly when the switch is checked. The vipFlow collector calls
     * it right after updating the switch.
     */
    private fun updateOfflineHint() {
        binding.apply {
            if (offlineSwitch.isChecked) {
                offlineDownload.setText(R.string.offline_only_support_text)
                offlineDownload.visibility = View.VISIBLE
            } else {
                offlineDownload.visibility = View.GONE
            }
        }
    }

    /**
     * A null or empty selection ends here without starting any coroutine.
     */
    private fun onImagesPicked(uriList: List<Uri>?) {
        if (uriList.isNullOrEmpty()) {
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            val picturePathList = ArrayList<String>()
            // Uris whose path resolves to null are skipped. The size check runs after each add, so
            // the loop stops once 13 paths are held: after 12 the size is 12, which does not
            // exceed 12, and the 13th add makes it 13.
            for (uri in uriList) {
                val path = FileUtils.getPath(
                    App.instance, uri
                )
                if (path != null) {
                    picturePathList.add(path)
                }
                if (picturePathList.size > 12) {
                    break
                }
            }

            lifecycleScope.launch(Dispatchers.IO) {
                // Any failure in Luban compression becomes an empty list, and then nothing is
                // launched.
                val files = runCatching {
                    Luban.with(hostActivity)
                        .load(picturePathList).get()
                }.getOrNull() ?: emptyList()
                if (files.isNotEmpty()) {
                    PicTranslateActivity.launchWithUris(
                        hostActivity, ArrayList(
                            files.map { it.absolutePath }), null, null, "photo", null)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Puts the language bar back to type 0 each time the fragment resumes, the same type set
        // in initViews.
        binding.langBar.setType(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views and listeners must be set up before initData starts the collectors that write into
        // them.
        initViews()
        initData()
    }

    /**
     * Reading binding here is what first inflates the layout through the lazy delegate.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root
}
