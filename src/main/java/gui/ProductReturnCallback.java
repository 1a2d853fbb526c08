package gui;

import java.util.Map;

final class ProductReturnCallback implements ActionHandler {
    private OpenProductReturnDialogListener owner;

    ProductReturnCallback(OpenProductReturnDialogListener listener) {
        this.owner = listener;
    }

    @Override
    public final void handleRequest(String selectedProduct, boolean loadValids, String requestPanelName, boolean loadLatest) {
        // loadValids is always replaced by false, no panel is passed, and loadLatest is always true.
        owner.owner.appController.loadProductDetails(selectedProduct, false, requestPanelName, null, true);
    }

    @Override
    public final void handleEvent(String query, String requestPanelName) {
        // No panel is passed along with the search text.
        owner.owner.appController.searchProducts(query, requestPanelName, null);
    }

    @Override
    public final void handleRecord(Map productDetails) {
        owner.owner.appController.addReturnedQuantity(productDetails);
    }
}
