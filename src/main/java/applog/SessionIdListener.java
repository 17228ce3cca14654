/*
 * Single callback receiving a long time value and a session id.
 */
package applog;

public interface SessionIdListener {
    /**
     * 会话变化回调
     */
    void onSession(long time, String sessionId);
}
