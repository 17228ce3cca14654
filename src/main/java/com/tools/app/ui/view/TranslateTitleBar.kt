package com.tools.app.ui.view

import android.content.Context
import android.util.AttributeSet
import com.tools.app.view.TitleBar

/**
 * Title bar of the photo translation result.
 */
class TranslateTitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TitleBar(context, attrs)
