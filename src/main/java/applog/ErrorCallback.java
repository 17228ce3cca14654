/*
 * Callback that receives an error message together with its throwable.
 */
package applog;

/**
 * log错误收集的接口
 */
public interface ErrorCallback {
    void onError(String message, Throwable throwable);
}
