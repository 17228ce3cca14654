package com.tools.app.base

import androidx.viewbinding.ViewBinding

/**
 * Adapts a setup block that takes the binding to the base holder's holder-based block.
 */
open class BaseViewHolderWithBinding<VB : ViewBinding>(
    val binding: VB,
    initViews: ((VB) -> Unit)? = null
) : BaseViewHolder(binding.root, {
    initViews?.invoke(binding)
})
