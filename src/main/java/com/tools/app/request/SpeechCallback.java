/*
 * Adapts the stream listener's result to a SpeechRequest, mapping source to from, target to to and
 * note to phonetic, so implementers only handle SpeechRequest.
 */
package com.tools.app.request;

/**
 * Speech translation result as source text, target text and the path of the spoken target.
 */
public interface SpeechCallback extends StreamResponseListener {
    void onResponse(SpeechRequest result);

    @Override
    default void onResponse(TranslateResult result) {
        onResponse(new SpeechRequest(result.getSource(), result.getTarget(), result.getNote()));
    }
}
