/*
 * Keeps process-wide language lists in companion-object state and hands them to screens through
 * getters that return a live list or combine and filter lists. init calls
 * ApiTranslator.loadSupportedLanguages, which the class comment names as the code that fills them.
 * The lists start empty, so before init has run every list getter except getAutoLanguages yields
 * nothing. The getters return the lists themselves rather than copies, so a caller holding one
 * sees later changes.
 */
package com.tools.app.common

import com.mkfyg.translate.tool.R
import com.tools.app.db.Language
import com.tools.app.request.ApiTranslator
import com.tools.app.request.loadSupportedLanguages

/**
 * The languages the app offers (filled from the assets common.json and voice.json by
 * loadSupportedLanguages) and the document formats it accepts.
 */
class LanguageRepository {
    companion object {
        val languages = mutableListOf<Language>()
        val sortedLanguages = mutableListOf<Language>()
        val commonLanguages = mutableListOf<Language>()
        val translationLanguages = mutableListOf<Language>()
        val voiceLanguages = mutableListOf<Language>()
        /**
         * The map starts with only the "auto" entry, so a lookup of "auto" succeeds even before
         * any language is loaded.
         */
        val languageMap = mutableMapOf("auto" to Language.getAuto())
        val cache = mutableMapOf<String, String>()
        const val pageSize = 20
        private var startTime = 0L

        /** Document MIME type to file extension. */
        val docMimeTypes = mapOf(
            "application/pdf" to "pdf",
            "application/msword" to "doc",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" to "docx",
            "application/vnd.ms-excel" to "xls",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" to "xlsx",
            "application/vnd.ms-powerpoint" to "ppt",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation" to "pptx",
            "text/plain" to "txt"
        )

        /** Formats a WebView shows. */
        val previewFormats = listOf("txt", "html", "htm")

        fun init() = ApiTranslator.loadSupportedLanguages()
        fun setStartTime(time: Long) {
            startTime = time
        }

        /**
         * The property languages already compiles to a JVM getter named getLanguages, so this
         * function is renamed for Java callers to avoid the clash; Kotlin callers still write
         * getLanguages().
         */
        @JvmName("languageList")
        fun getLanguages(): List<Language> = languages
        /**
         * Builds a new list on each call, common languages first and then the sorted ones; a
         * language held in both lists appears twice.
         */
        fun getAllLanguages() = commonLanguages + sortedLanguages
        fun getAutoLanguages() = listOf(Language.getAuto())
        fun getRecentLanguages(): List<Language> = commonLanguages
        fun getSourceLanguages(): List<Language> = translationLanguages
        fun getFavoriteLanguages(): List<Language> = voiceLanguages
        /**
         * Keeps only languages whose offlineSupport flag is set, in sortedLanguages order.
         */
        fun getOfflineLanguages() = sortedLanguages.filter { it.offlineSupport }
        fun getDocIcon(extension: String) = R.drawable.home_doc
    }
}
