/*
 * An immutable value set once in the constructor. SpeechCallback turns it into a SpeechRequest,
 * and each field holds whatever the caller passed, including null.
 */
package com.tools.app.request;

/**
 * A speech translation: source text, target text and note (the path of the spoken target, if any).
 */
public final class TranslateResult {
    private final String source;
    private final String target;
    private final String note;

    public TranslateResult(String source, String target, String note) {
        this.source = source;
        this.target = target;
        this.note = note;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public String getNote() {
        return note;
    }
}
