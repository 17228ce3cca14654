// Stand-in for ML Kit's model manager (com.google.mlkit.common.model, Google Maven only): a model is downloaded when its files are on disk.
package com.google.mlkit.common.model

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

abstract class RemoteModel {
    internal abstract fun isDownloaded(): Boolean
}

class RemoteModelManager private constructor() {
    fun isModelDownloaded(model: RemoteModel): Task<Boolean> = Tasks.forResult(model.isDownloaded())

    companion object {
        @JvmStatic
        fun getInstance() = RemoteModelManager()
    }
}
