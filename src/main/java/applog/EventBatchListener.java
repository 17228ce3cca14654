/*
 * Callbacks for a JSON batch of events: on send, then on success or failure.
 */
package applog;

import org.json.JSONObject;

/**
 * 数据事件监听
 *
 */
public interface EventBatchListener {
    void onSend(JSONObject events);

    /**
     * 数据输出成功之后回调
     */
    void onSuccess(JSONObject events);

    /**
     * 数据输出失败之后回调
     */
    void onFailure(JSONObject events);
}
