// Stand-in for the pay SDK's config types (payconfig): settings, avatar/agreement/contact hooks, event callback, current user.
package payconfig

import android.app.Activity
import android.widget.ImageView
import com.tools.pay.PaySdk
import payment.UserInfo

class PayConfig(val logEnabled: Boolean, val extra: Any?, val testMode: Boolean, val avatarConfig: PayAvatarConfig)

class PayAvatarConfig(
    val loadPic: (ImageView) -> Unit,
    val onAgreement: (String) -> Unit,
    val onContact: (Activity, ContactRecord) -> Unit,
)

class ContactRecord(val source: Int?)

fun interface PayEventCallback {
    fun onEvent(success: Boolean, userInfo: UserInfo?)
}

object PayUser {
    val current: UserInfo? get() = PaySdk.user.value
}
