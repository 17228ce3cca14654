/*
 * Defines small result types plus aliases. Each alias is another name for an existing type, so
 * values pass freely between the two names.
 */
package com.tools.app.request

class TransPair(val src: String, val text: String)

class SpeechRequest(val from: String, val to: String, val phonetic: String?)

typealias TranslationResult2 = TransPair
typealias TranslateCallback = StreamResponseListener
typealias TranslateCallback2 = TranslationStreamListener
typealias TranslationResponse = ResultResponse
typealias TextCallback = DownloadProgress
