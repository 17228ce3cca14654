/*
 * Tracks one language package download and provides empty lifecycle hooks that a subclass
 * overrides to react to start, cancel, success and finish.
 */
package com.tools.app.request;

/**
 * One offline language package download: its language, url, progress (0..1) and state callbacks.
 */
public class DownloadProgress {
    private String lang;
    private String url;
    /**
     * For example, half a package downloaded gives 0.5.
     */
    private float progress;
    /**
     * This is a Boolean object, so isCanceled returns null until setCanceled runs.
     */
    private Boolean canceled;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public Boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(Boolean canceled) {
        this.canceled = canceled;
    }

    public void onStart() {
    }

    public void onCancel() {
    }

    public void onSuccess() {
    }

    public void onFinish() {
    }
}
