/*
 * Defines the operations a translation back end must supply: text, streamed, batch and file
 * translation, lookup, speech, synthesis and support checks. It also holds one shared coroutine
 * scope and a list of jobs that subclasses start and register. cancelAll cancels and forgets those
 * jobs, and onReset is an empty hook that subclasses may override.
 */
package com.tools.app.request;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

/**
 * Base class for translation services.
 * It holds the coroutine scope and the running jobs.
 */
public abstract class AbstractTranslationService {

    /**
     * Created once by MainScope, so coroutines launched from it run on the main dispatcher;
     * subclasses reach it through getScope.
     */
    private final CoroutineScope scope;
    /**
     * A plain ArrayList handed out by getJobs; subclasses add to it, and cancelAll is the only
     * place in this class that empties it.
     */
    private final List<Job> jobs = new ArrayList<>();

    public AbstractTranslationService() {
        this.scope = CoroutineScopeKt.MainScope();
    }

    /** 取消所有请求 */
    public final void cancelAll() {
        for (Job call : jobs) {
            call.cancel((CancellationException) null);
        }
        // Clearing happens after the loop, not inside it, because removing from the list while
        // iterating it would throw ConcurrentModificationException.
        jobs.clear();
    }

    public abstract void translateFile(Uri uri, String fileName, String from, String to, TranslationCallback callback);

    public abstract void query(String text, RequestListener listener);

    public final CoroutineScope getScope() {
        return scope;
    }

    public final List<Job> getJobs() {
        return jobs;
    }

    /**
     * The Kotlin suspend signature as seen from Java: an implementation either returns a Boolean
     * or the suspended marker and resumes the continuation later.
     */
    public abstract Object isSupported(String value, Continuation<? super Boolean> continuation);

    public abstract void translate(String text, String from, String to, TranslationResultListener listener);

    /** 子类可重写 */
    public void onReset(){};

    public abstract void translateStream(String text, String from, String to, StreamResponseListener listener);

    public abstract void release();

    public abstract void speak(String lang, DownloadProgress callback);

    public abstract void synthesize(String text, String from, String to, SynthesizeFinishListener listener);

    public abstract void translateBatch(String text, String from, String to, TranslationStreamListener listener);
}
