/*
 * Receives the payload of a finished text translation, in addition to the BaseCallback methods.
 */
package com.tools.app.request;

/**
 * 描述：翻译结果
 */
public interface TranslationResultListener extends BaseCallback {
    void onResult(TranslationPayload translationResult);
}
