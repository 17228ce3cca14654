/*
 * Receives a TranslateResult for a streamed translation, in addition to the BaseCallback methods.
 */
package com.tools.app.request;

/**
 * 描述：返回结果监听器
 */
public interface StreamResponseListener extends BaseCallback{

    void onResponse(TranslateResult translateResult);
}
