package gui;

import java.util.Map;

/**
 * Records arrive as raw Map, so keys and value types are checked only at runtime.
 */
public interface ActionHandler {

    void handleRequest(String key, boolean b, String y, boolean z);

    void handleEvent(String x, String y);

    void handleRecord(Map r);
}
