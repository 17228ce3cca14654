/*
 * Translates one image by its path and marks it done (1) with the result, or failed (2) on null.
 * It then saves the whole list as JSON and returns the saved record's Long.
 */
package com.tools.app.v7ui.activity

import bean.ImageBean
import com.tools.app.common.GSON
import kotlin.jvm.internal.Ref

suspend fun MainFragment7.translateImageItem(
    bean: ImageBean,
    beanList: ArrayList<ImageBean>,
    from: String,
    to: String,
    requestTimeStamp: Ref.ObjectRef<Long>,
    barId: Ref.LongRef
): Long {
    val path = bean.path
    val result = translateImage(path)
    if (result != null) {
        bean.status = 1
        bean.translation = result
    } else {
        bean.status = 2
    }
    val json = GSON.toJson(beanList)
    // The Ref holders are read at call time, so values the caller changes between items are used
    // here.
    return saveTranslateRecord(json, from, to, requestTimeStamp.element, 1, barId.element, 2)
}
