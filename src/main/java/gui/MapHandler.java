/*
 * Callback that receives a map of printing options from a GUI component.
 */
package gui;

import java.util.Map;

public interface MapHandler {

    void handleMap(Map printingOptions);
}
