/*
 * Fills LanguageRepository's lists from two bundled JSON assets and two hard-coded code lists.
 * Entries from common.json are sorted by Chinese collation of zhName, given an uppercase first
 * pinyin letter as group and their sorted position as groupIndex, indexed by code in languageMap,
 * then copied into sortedLanguages. The common and translation lists are rebuilt from codes, with
 * the default group and list position as index. Each try block swallows any failure, so a bad
 * asset leaves its lists empty or partly filled while the rest still loads.
 */
package com.tools.app.request

import com.tools.app.App
import com.tools.app.common.LanguageRepository
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.getLanguageName
import com.tools.app.common.gson
import com.tools.app.db.Language
import com.tools.app.utils.FileUtils2
import java.text.Collator
import java.util.Locale
import pinyin.PinyinUtils

internal fun ApiTranslator.loadSupportedLanguages() {
    try {
        val languagesStr = FileUtils2.readAsset(App.instance, "common.json")
        val type = ParameterizedTypeImpl(Language::class.java)
        // A null parse result, such as from an empty asset, becomes an empty list.
        val languages = gson().fromJson<List<Language>?>(languagesStr, type) ?: emptyList()
        LanguageRepository.languages.clear()
        // Null entries or names compare as an empty string, so they sort first.
        val collator = Collator.getInstance(Locale.CHINA)
        languages.sortedWith { left, right ->
            collator.compare(
                left?.zhName ?: "",
                right?.zhName ?: ""
            )
        }.also { LanguageRepository.languages.addAll(it) }
        // Iterating the sorted repository list makes groupIndex equal each entry's sorted
        // position.
        LanguageRepository.languages.forEachIndexed { index, language ->
            language.group = PinyinUtils.toPinyin(language.zhName, "").let {
                // A pinyin string starting with "z" gives group "Z"; an empty one makes first()
                // throw, and the catch then skips the remaining steps, sortedLanguages included.
                it.toCharArray().first().toString().uppercase()
            }
            language.groupIndex = index
            // A later entry with the same code overwrites the earlier one.
            LanguageRepository.languageMap[language.code] = language
        }
        LanguageRepository.sortedLanguages.clear()
        LanguageRepository.sortedLanguages.addAll(LanguageRepository.languages)
    } catch (ignore: Throwable) {
    }

    // 常用语言
    LanguageRepository.commonLanguages.clear()
    // Eleven codes; the index becomes groupIndex so this order is kept, and getLanguageName
    // supplies each display name.
    listOf(
        "ara",
        "de",
        "ru",
        "fra",
        "pt",
        "jp",
        "spa",
        "hi",
        "en",
        "kor",
        "zh"
    ).forEachIndexed { index, s ->
        LanguageRepository.commonLanguages.add(
            Language(
                getLanguageName(s),
                s,
                false,
                Language.getDefaultGroup(),
                index
            )
        )
    }
    // 翻译语言
    LanguageRepository.translationLanguages.clear()
    // Twenty codes, built the same way as the common list.
    listOf(
        "en",
        "zh",
        "jp",
        "kor",
        "pt",
        "fra",
        "de",
        "it",
        "spa",
        "ru",
        "nl",
        "may",
        "dan",
        "swe",
        "id",
        "pl",
        "rom",
        "tr",
        "el",
        "hu"
    ).forEachIndexed { index, s ->
        LanguageRepository.translationLanguages.add(
            Language(
                getLanguageName(s),
                s,
                false,
                Language.getDefaultGroup(),
                index
            )
        )
    }
    try {
        // 支持发音的语言
        val languagesStr = FileUtils2.readAsset(App.instance, "voice.json")
        val type = ParameterizedTypeImpl(Language::class.java)
        val voiceLanguages = gson().fromJson<List<Language>?>(languagesStr, type) ?: emptyList()
        LanguageRepository.voiceLanguages.clear()
        LanguageRepository.voiceLanguages.addAll(voiceLanguages)
        // Voice entries get no pinyin grouping; all share the default group.
        LanguageRepository.voiceLanguages.forEach { it.group = Language.getDefaultGroup() }
    } catch (ignore: Throwable) {
    }
}
