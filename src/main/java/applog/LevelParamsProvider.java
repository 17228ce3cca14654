/*
 * Supplies a map of string parameters for a given Level.
 */
package applog;

import com.bytedance.applog.Level;

import java.util.HashMap;

public interface LevelParamsProvider {
    HashMap<String, String> getLevelParams(Level level);
}
