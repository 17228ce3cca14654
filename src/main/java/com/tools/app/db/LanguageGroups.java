/*
 * Gson model whose mainstream and all JSON arrays deserialize to LanguageSupport lists; only all
 * has a getter.
 */
package com.tools.app.db;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 语言分类
 */
public final class LanguageGroups {
    @SerializedName("mainstream")
    private List<LanguageSupport> mainstream;
    @SerializedName("all")
    private List<LanguageSupport> all;

    public final List<LanguageSupport> getAll() {
        return all;
    }
}
