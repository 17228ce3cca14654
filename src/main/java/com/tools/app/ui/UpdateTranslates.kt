/*
 * Submits a new copy of the translate list to the fragment's adapter.
 */
package com.tools.app.ui

import com.tools.app.db.Translate

internal suspend fun updateTranslates(fragment: MainFragment4, translates: List<Translate>) {
    MainFragment4.translateAdapter(fragment).submitList(translates.toList())
}
