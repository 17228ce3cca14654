/*
 * Sets up process-wide state when the app starts and, in the main process only, the reporting,
 * analytics and payment SDKs. onCreate publishes the instance, gives non-main processes their own
 * WebView data directory, starts key-value storage and lifecycle logging, and then calls initApp,
 * but only in the main process when AccountManager2.canInit() allows it. initApp configures the
 * report SDK first, and that SDK's success listener starts analytics and the second report SDK and
 * then posts ReportReadyEvent. Analytics and the second report SDK start only for premium users.
 */
package com.tools.app

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import androidx.multidex.MultiDexApplication
import com.`fun`.report.sdk.FunReportSdk
import com.mkfyg.translate.tool.R
import com.tencent.mmkv.MMKV
import com.tendcloud.tenddata.TalkingDataSDK
import com.tools.app.common.AccountManager
import com.tools.app.common.AccountManager2
import com.tools.app.common.Data
import com.tools.app.common.LanguageRepository
import com.tools.app.common.UIHelper
import com.tools.app.common.executor
import com.tools.app.common.isPremiumUser
import com.tools.app.common.UiUtils
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openUserAgreement
import com.tools.app.flowbus.FlowBus
import com.tools.app.utils.Logger
import com.tools.app.utils.ProcessUtils
import com.tools.pay.PaySdk
import payconfig.PayAvatarConfig
import payconfig.PayConfig
import payconfig.PayEventCallback
import payconfig.PayUser
import reportchannel.ReportChannelInfo
import reportdevice.ReportDeviceInfo
import reporthelper.ReportSdkHelper
import reportsdk.ReportConfig
import reportsdk.ReportError
import reportsdk.ReportListener
import reportsdk.ReportUserInfoProvider
import org.json.JSONObject
import kotlin.properties.Delegates

class App: MultiDexApplication() {

    /**
     * The notNull delegate throws IllegalStateException if instance is read before onCreate
     * assigns it; holder and get() return that same object, and the JvmStatic getter lets Java
     * call App.getInstance().
     */
    companion object InstanceHolder {
        @get:JvmStatic
        var instance: App by Delegates.notNull()
        val holder get() = instance
        fun get() = instance
    }

    private var initialized = false

    /**
     * This is called both from the report listener's onSuccess and from the background executor in
     * initApp, so it can run more than once.
     */
    private fun initReportSdk() {
        if (!isPremiumUser()) {
            return
        }
        ReportSdkHelper.getInstance().init(this, ReportDeviceInfo.getDeviceId(this), ReportChannelInfo.getToken(this))
    }

    private fun initFunReportSdk() {
        // The flag is true when any custom channel value exists; it both enables the account
        // manager's custom channel and goes into the report config.
        val customChannel = ReportChannelInfo.getCustomChannel(this) != null
        if (customChannel) {
            AccountManager2.enableCustomChannel()
        }
        val tk = ReportChannelInfo.getToken(this)
        Logger.debug("tk: $tk")
        val reportConfig = ReportConfig.ReportConfigBuilder()
            .token(tk)
            .enabled(true)
            .customChannel(customChannel)
            .listener(object : ReportListener {
                // This runs after the report SDK reports success; ReportReadyEvent lets FlowBus
                // subscribers wait for reporting to be ready.
                override fun onSuccess() {
                    initTalkingData()
                    initReportSdk()
                    FlowBus.post(ReportReadyEvent)
                }

                override fun onResult(json: JSONObject) = false

                override fun onError(error: ReportError) {
                }

                override fun onMessage(str: String?) {
                }
            })
            .userInfoProvider(object : ReportUserInfoProvider{
                // No user id or extra data is sent, and the hardware id is sent only for premium
                // users, otherwise an empty string.
                override fun userId() = ""

                override fun deviceId() = ReportDeviceInfo.getDeviceId(this@App)

                override fun hardwareId(): String {
                    return if (isPremiumUser()) ReportDeviceInfo.getHardwareId(this@App) else ""
                }

                override fun extra() = ""
            })
            .debug(false)
            .build()
        FunReportSdk.b().e(this, reportConfig)
    }

    private fun initPaySdk() {
        PaySdk.init(
                this,
                PayConfig(
                    false,
                    null,
                    false,
                    PayAvatarConfig(loadPic = { imageView ->
                        val avatar = Data.settingsFlow.value.avatar ?: ""
                        if (avatar.isNotEmpty()) {
                            UiUtils.loadImage(imageView, avatar, R.drawable.avatar)
                        } else {
                            imageView.setImageResource(R.drawable.avatar)
                        }
                    },
                        onAgreement = { pageAction ->
                            if (pageAction.equals("user_agreement")) {
                                openUserAgreement(this@App)
                            } else if (pageAction.equals("privacy")) {
                                openPrivacyPolicy(this@App)
                            }
                        },
                        onContact = { activity, record ->
                            UIHelper.showContactDialog(activity, record.source)
                        }),
                ),
                PayEventCallback { success, userInfo ->
                    Data.prepare()
                }
        )
        // The phone login setup is told whether no pay user is currently signed in.
        UIHelper.initPhoneLogin(this, null == PayUser.current)
    }

    private fun initTalkingData() {
        if (!isPremiumUser()) {
            return
        }
        TalkingDataSDK.init(this, getString(R.string.talking_data_id),"baidu", "")
        TalkingDataSDK.setReportUncaughtExceptions(true)
    }

    private fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(AccountManager)
        // These callbacks only trace each activity transition; the save-state callback logs
        // nothing.
        registerActivityLifecycleCallbacks(object :ActivityLifecycleCallbacks{
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Logger.trace("***### onActivityCreated", activity)
            }

            override fun onActivityStarted(activity: Activity) {
                Logger.trace("***### onActivityStarted", activity)
            }

            override fun onActivityResumed(activity: Activity) {
                Logger.trace("***### onActivityResumed", activity)
            }

            override fun onActivityPaused(activity: Activity) {
                Logger.trace("***### onActivityPaused", activity)
            }

            override fun onActivityStopped(activity: Activity) {
                Logger.trace("***### onActivityStopped", activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                Logger.trace("***### onActivityDestroyed", activity)
            }
        })
    }

    /**
     * The event name is built from the current font scale, so a scale of 1.15 gives
     * "font_scale_1.15".
     */
    private fun reportFontScale() {
        val configuration = resources.configuration
        FunReportSdk.b().h("font_scale_${configuration.fontScale}")
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // The context is made available here, before onCreate runs, and onCreate sets it again.
        AppContext.init(this)
    }

    fun initApp() {
        // The report SDK and Logger are set up before the crash handler is installed, because that
        // handler uses both.
        initFunReportSdk()
        Logger.init(this)
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            val errorMsg = e.stackTraceToString()
            Logger.e(errorMsg)
            FunReportSdk.b().g("crash", mapOf(
                "detail" to errorMsg
            ))
            // Chaining to the previous handler keeps the platform's normal crash handling after
            // the crash is logged and reported.
            defaultUncaughtExceptionHandler?.uncaughtException(t, e)
        }
        initTalkingData()
        initPaySdk()
        LanguageRepository.init()
        reportFontScale()
        // This runs off the main thread, in addition to the call from the report listener.
        executor.execute {
            initReportSdk()
        }
        initialized = true
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContext.init(this)
        // WebView data can't be shared between processes, so secondary processes get their own directory
        if (Build.VERSION.SDK_INT >= 28) {
            val name = getProcessName()
            if (!TextUtils.equals(packageName, name)) {
                WebView.setDataDirectorySuffix(name)
            }
        }
        LanguageRepository.setStartTime(System.currentTimeMillis())
        MMKV.initialize(this)
        registerLifecycleCallbacks()
        // Secondary processes skip all SDK setup; the main process also needs
        // AccountManager2.canInit() to be true.
        val isMainProcess = ProcessUtils.isMainProcess(this, null)
        if (isMainProcess && AccountManager2.canInit()) {
            initApp()
        }
    }

    override fun onLowMemory() {
        Logger.debug("Application onLowMemory")
        super.onLowMemory()
    }

    override fun onTrimMemory(aLevel: Int) {
        Logger.debug("Application onTrimMemory level=" + aLevel)
        super.onTrimMemory(aLevel)
    }
}
