/*
 * Translates each image that still has status 0, one after another, running each item on the IO
 * dispatcher. Each item call also saves the whole list, so progress is recorded after every image.
 */
package com.tools.app.v7ui.activity

import bean.ImageBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainFragment7.translateImageBeans(
    beanList: java.util.ArrayList<ImageBean>,
    from: String,
    to: String,
    requestTimeStamp: Ref.ObjectRef<Long>,
    barId: Ref.LongRef
) {
    for (bean in beanList) {
        // Images already marked 1 or 2 are skipped.
        if (bean.status == 0) {
            withContext(Dispatchers.IO) {
                translateImageItem(bean, beanList, from, to, requestTimeStamp, barId)
            }
        }
    }
}
