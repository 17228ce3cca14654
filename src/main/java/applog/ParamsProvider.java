/*
 * Single-method source of string key-value parameters.
 */
package applog;

import java.util.Map;

/**
 * 自定义公参实现类
 */
public interface ParamsProvider {
    Map<String, String> getParams();
}
