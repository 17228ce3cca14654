/*
 * ViewHolder that caches findViewById results by id and runs an optional setup block as soon as it
 * is built.
 */
package com.tools.app.base

import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(
    itemView: View,
    initViews: ((BaseViewHolder) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    private val viewCache = SparseArray<View>()

    init {
        // viewCache is initialized above this block, so findView can be used inside initViews.
        initViews?.invoke(this)
    }

    fun <T : View> findView(@IdRes id: Int): T? {
        // Only hits are cached, so an id that is not found is searched again on every call.
        return viewCache[id] as? T ?: itemView.findViewById<T>(id)?.also {
            viewCache.put(id, it)
        } as? T
    }

}
