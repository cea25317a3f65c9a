/*
 * Supplies a map of string parameters each time getParams is called.
 */
package app.analytics;

import java.util.Map;

/**
 * 参数提供者
 */
public interface ParamsProvider {
    Map<String, String> getParams();
}
