/*
 * Signals the start of a segmented translation, then receives an id, the text and a list of
 * TransPair for each segment.
 */
package com.tools.app.request;

import java.util.List;

/**
 * 描述：分段翻译完成监听
 *
 */
public interface TranslationStreamListener extends BaseCallback {
    public void onStart();
    public void onSegments(String id,String text, List<TransPair> segments);
}
