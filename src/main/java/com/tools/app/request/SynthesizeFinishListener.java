/*
 * Called when synthesis finishes, and given a path string.
 */
package com.tools.app.request;

public interface SynthesizeFinishListener {
    void onSynthesizeFinish(String path);
}
