/*
 * Declares three callbacks: a product request with flags, a query, and a record map.
 */
package gui;

import java.util.Map;

public interface ActionHandler {

    void handleRequest(String selectedProduct, boolean loadValids, String requestPanelName, boolean loadLatest);

    void handleEvent(String query, String requestPanelName);

    void handleRecord(Map productDetails);
}
