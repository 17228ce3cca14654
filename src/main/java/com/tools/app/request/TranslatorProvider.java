/*
 * Picks one translator in the static initializer: offline when hasOfflineSupport returns true,
 * online otherwise. It then returns that same instance to every caller.
 */
package com.tools.app.request;

/**
 * 工厂类，用于决定使用哪个翻译器。
 */
public final class TranslatorProvider {

    private static final BaseRealtimeTranslator translator;

    static {
        if (BaseTranslatorKt.hasOfflineSupport()) {
            translator = OfflineTranslator.INSTANCE;
        } else {
            translator = OnlineTranslator.INSTANCE;
        }
    }

    public static BaseRealtimeTranslator getTranslator() {
        return translator;
    }
}
