// Stand-in for ML Kit on-device translation (com.google.mlkit.nl.translate, Google Maven only): the result is the text marked with its target language.
package com.google.mlkit.nl.translate

import android.app.ActivityThread
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.RemoteModel
import java.io.Closeable
import java.io.File

data class TranslatorOptions(val sourceLanguage: String, val targetLanguage: String) {
    class Builder {
        private var source = ""
        private var target = ""

        fun setSourceLanguage(language: String) = apply { source = language }
        fun setTargetLanguage(language: String) = apply { target = language }
        fun build() = TranslatorOptions(source, target)
    }
}

class Translator internal constructor(private val options: TranslatorOptions) : Closeable {
    /**
     * Answers inline and never fails; ML Kit fails a translation until both languages' models are
     * downloaded.
     */
    fun translate(text: String): Task<String> = Tasks.forResult("[${options.targetLanguage}] $text")

    override fun close() {}
}

object Translation {
    @JvmStatic
    fun getClient(options: TranslatorOptions) = Translator(options)
}

// English is built in; another language is there once noBackupFilesDir/com.google.mlkit.translate.models/en_<lang> exists.
class TranslateRemoteModel private constructor(val language: String?) : RemoteModel() {
    override fun isDownloaded() = language == "en" || language != null && File(
        ActivityThread.currentApplication().noBackupFilesDir, "com.google.mlkit.translate.models/en_$language"
    ).exists()

    class Builder(private val language: String?) {
        fun build() = TranslateRemoteModel(language)
    }
}
