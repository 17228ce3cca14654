/*
 * Launcher activity that builds a bare FrameLayout container and puts the skin's home fragment
 * into it.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.tools.app.base.BaseActivity
import com.tools.app.common.purchaseSkin
import com.tools.app.common.skinStyle
import com.tools.app.v7ui.activity.MainFragment7

/**
 * The launcher: hosts the home screen of the skin, MainFragment7 where skinStyle == purchaseSkin.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.R.id.content + 1 }
        setContentView(container)
        // On recreation the fragment manager restores the earlier fragment by itself. Adding only
        // when savedInstanceState is null avoids stacking a second copy.
        if (savedInstanceState == null && skinStyle == purchaseSkin) {
            supportFragmentManager.beginTransaction().replace(container.id, MainFragment7()).commitNow()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // NEW_TASK lets a context that is not an activity start it. CLEAR_TOP removes any
            // screens above an existing instance.
            context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }
}
