/*
 * Callback for file translation. handle receives document info, which may be null, and extra is a
 * free string that callers can set and read back.
 */
package com.tools.app.request;

import androidx.annotation.Nullable;

/**
 * 描述：返回文件信息
 *
 */
public abstract class TranslationCallback implements BaseCallback {
    public abstract void handle(@Nullable DocFileInfo info);

    private String extra;

    public final String getExtra() {
        return this.extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }
}
