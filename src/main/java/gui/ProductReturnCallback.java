package gui;

import java.util.Map;

final class ProductReturnCallback implements ActionHandler {
    private OpenProductReturnDialogListener owner;

    ProductReturnCallback(OpenProductReturnDialogListener listener) {
        this.owner = listener;
    }

    @Override
    public final void handleRequest(String title, boolean use, String path, boolean select) {
        // use is always replaced by false, no panel is passed, and select is always true.
        owner.owner.appController.loadProductDetails(title, false, path, null, true);
    }

    @Override
    public final void handleEvent(String rowData, String action) {
        // No panel is passed along with the row data.
        owner.owner.appController.searchProducts(rowData, action, null);
    }

    @Override
    public final void handleRecord(Map ID) {
        owner.owner.appController.addReturnedQuantity(ID);
    }
}
