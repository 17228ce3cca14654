/*
 * Reports progress for an id as current out of total, with a flag for completion.
 */
package com.tools.app.request;

public interface DownloadProgressListener {
    void onProgress(String id,long current, long total, boolean isDone);
}
