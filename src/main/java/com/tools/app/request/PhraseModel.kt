/*
 * Exposes phrase groups and phrase lists to the UI as read-only StateFlows, each backed by a
 * private MutableStateFlow that only this ViewModel writes. initGroup fills the group flows, and
 * the load methods then fill listFlow or listFlow7 from ApiTranslator or from the database. Fixed
 * and favorite loads write to the same list state, so observers see whichever load published last.
 */
package com.tools.app.request

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tools.app.db.AppDatabase
import com.tools.app.db.PhraseGroup
import com.tools.app.db.Translate
import com.tools.app.db.Translate7
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PhraseModel : ViewModel() {
    private val favoriteStateHolder by lazy { MutableStateFlow(emptyList<PhraseGroup>()) }
    private val favoriteState: MutableStateFlow<List<PhraseGroup>> get() = favoriteStateHolder
    private val favoriteFlowHolder by lazy { favoriteState.asStateFlow() }
    val favoriteFlow: StateFlow<List<PhraseGroup>> get() = favoriteFlowHolder

    private val fixedStateHolder by lazy { MutableStateFlow(emptyList<PhraseGroup>()) }
    private val fixedState: MutableStateFlow<List<PhraseGroup>> get() = fixedStateHolder
    private val fixedFlowHolder by lazy { fixedState.asStateFlow() }
    val fixedFlow: StateFlow<List<PhraseGroup>> get() = fixedFlowHolder

    /**
     * Null means no list has been published yet. A non-null Result carries either the loaded rows
     * or the failure returned by ApiTranslator.
     */
    private val listStateHolder by lazy { MutableStateFlow<Result<List<Translate>>?>(null) }
    private val listState: MutableStateFlow<Result<List<Translate>>?> get() = listStateHolder
    private val listFlowHolder by lazy { listState.asStateFlow() }
    val listFlow: StateFlow<Result<List<Translate>>?> get() = listFlowHolder

    private val listState7Holder by lazy { MutableStateFlow<Result<List<Translate7>>?>(null) }
    private val listState7: MutableStateFlow<Result<List<Translate7>>?> get() = listState7Holder
    private val listFlow7Holder by lazy { listState7.asStateFlow() }
    val listFlow7: StateFlow<Result<List<Translate7>>?> get() = listFlow7Holder

    /**
     * Keeps the running database collection so the next favorite load can cancel it.
     */
    private var favoriteListJob: Job? = null
    private var favoriteList7Job: Job? = null

    fun initGroup() {
        viewModelScope.launch {
            AppDatabase.instance.phraseGroupDao().observeAll().collectLatest {
                // The default group always comes first, followed by the stored groups
                favoriteState.value = listOf(PhraseGroup.defaultGroup()) + it
            }
        }
        // Without offline support, fixedFlow keeps its initial empty list.
        if (hasOfflineSupport()) {
            viewModelScope.launch {
                fixedState.value = ApiTranslator.fetchPhraseGroups()
            }
        }
    }

    fun loadFixedList(cid: String, fromLang: String, toLang: String) {
        // Without offline support, an empty success is published right away so observers leave the
        // null state. tryEmit on a MutableStateFlow cannot fail, so the result is not checked.
        if (hasOfflineSupport()) {
            viewModelScope.launch {
                listState.value = ApiTranslator.fetchPhrasebook(cid, fromLang, toLang)
            }
        } else listState.tryEmit(Result.success(emptyList()))
    }

    fun loadFixedList7(cid: String, fromLang: String, toLang: String) {
        if (hasOfflineSupport()) {
            viewModelScope.launch {
                listState7.value = ApiTranslator.fetchPhrasebook7(cid, fromLang, toLang)
            }
        } else listState7.tryEmit(Result.success(emptyList()))
    }

    /**
     * Runs until the ViewModel is cleared or another group is loaded, republishing whenever this
     * group's rows change.
     */
    fun loadFavoriteList(gid: Int) {
        // Cancelling first stops the previous group's flow from overwriting listState after the
        // user switches groups.
        favoriteListJob?.cancel()
        favoriteListJob = viewModelScope.launch {
            AppDatabase.instance.translateDao().loadByGroup(gid).collectLatest {
                listState.value = Result.success(it)
            }
        }
    }

    /**
     * Works like loadFavoriteList, but for Translate7 rows, and publishes to listState7 under its
     * own job.
     */
    fun loadFavoriteList7(gid: Int) {
        favoriteList7Job?.cancel()
        favoriteList7Job = viewModelScope.launch {
            AppDatabase.instance.translate7Dao().loadByGroup(gid).collectLatest {
                listState7.value = Result.success(it)
            }
        }
    }
}
