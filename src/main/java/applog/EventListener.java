package applog;

import org.json.JSONObject;

/**
 * 数据事件监听
 *
 */
public interface EventListener {
    /**
     * 数据输出之后回调
     * @param event 事件名
     * @param properties 事件属性
     */
    void onEvent(String event, JSONObject properties);
}
