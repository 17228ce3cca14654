/*
 * Function object that does nothing, usable wherever a ViewBinding setup block is required.
 */
package com.tools.app.base

import androidx.viewbinding.ViewBinding

// 默认的空绑定初始化块
object NoOpBindingBlock : Function1<ViewBinding, Unit> {
    override fun invoke(binding: ViewBinding) {

    }
}
