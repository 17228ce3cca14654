/*
 * Declares data access for Translate7 records, where default methods build on the abstract
 * queries: upsert fills a missing id and timestamp and then picks update or insert by looking the
 * record up, and each list helper passes a fixed list of type codes to listByTypes.
 */
package com.tools.app.db

import com.tools.app.common.incrementCount
import kotlinx.coroutines.flow.Flow

interface PhraseGroupDao2 {
  // Assigns an id and a timestamp when missing, then updates an existing record or inserts a new one
  fun upsert(record: Translate7): Long {
    // An id of 0 counts as unset; the new id comes from the same "TRANSLATE" counter that
    // TranslateDao.upsert uses.
    if (record.sourceId == 0L) record.sourceId = incrementCount("TRANSLATE")
    if (record.updatedAt == 0L) record.updatedAt = System.currentTimeMillis()
    // A nonzero id with no stored row is inserted, not updated.
    if ((getById(record.sourceId)) != null) update(record) else insert(record)
    return record.sourceId
  }

  fun listMessages(): Flow<List<Translate7>> = listByTypes(listOf(3))

  fun listLatestActive(): Flow<List<Translate7>> = listActive()

  fun listCompleted(): Flow<List<Translate7>> = listByTypes(listOf(1, 2))

  fun listFavorites(): Flow<List<Translate7>> = listByTypes(listOf(7))

  fun listHistory(): Flow<List<Translate7>> = listByTypes(listOf(0, 6))

  fun insert(record: Translate7)

  fun update(vararg records: Translate7)

  fun deleteByIds(ids: List<Long>)

  fun getById(id: Long): Translate7?

  fun listActive(): Flow<List<Translate7>>

  fun queryLatest(limit: Int = 100, offset: Long = 0): Flow<List<Translate7>>

  fun loadByGroup(groupId: Int): Flow<List<Translate7>>

  fun listByTypes(types: List<Int>): Flow<List<Translate7>>

  fun countByType(type: Int): Int
}
