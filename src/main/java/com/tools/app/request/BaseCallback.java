/*
 * Every method is a default no-op, so an implementer overrides only what it needs; onCancel never
 * reaches onFailure.
 */
package com.tools.app.request;

/**
 * Common failure callbacks. Implementers override onError, or onFailure which onError calls.
 */
public interface BaseCallback {
    default void onError() {
        onFailure();
    }

    default void onFailure() {
    }

    default void onCancel() {
    }
}
