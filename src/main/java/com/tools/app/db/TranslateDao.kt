package com.tools.app.db

import com.tools.app.common.incrementCount
import kotlinx.coroutines.flow.Flow

interface TranslateDao {
  // Assigns an id and a timestamp when missing, then updates an existing record or inserts a new one
  fun upsert(record: Translate): Long {
    // Zero counts as unset; this shares the "TRANSLATE" counter with PhraseGroupDao2.upsert.
    if (record.recordId == 0L) record.recordId = incrementCount("TRANSLATE")
    if (record.updatedAt == 0L) record.updatedAt = System.currentTimeMillis()
    // This runs after the id is assigned, so a record that arrived with 0 is looked up under its
    // new id.
    if ((getById(record.recordId)) != null) update(record) else insert(record)
    return record.recordId
  }

  fun insert(record: Translate)

  fun update(vararg records: Translate)

  fun delete(record: Translate?)

  fun loadPage(offset: Int): List<Translate>

  fun count(): Int

  fun loadByGroup(groupId: Int): Flow<List<Translate>>

  fun getById(id: Long): Translate?

  fun deleteByIds(ids: List<Long>)

  fun getRecent(limit: Int = 3): Flow<List<Translate>>

  fun homeList(limit: Int = 100): Flow<List<Translate>>
}
