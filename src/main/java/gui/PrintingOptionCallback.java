/*
 * Passes printing options from the dialog to the main frame's appController, reaching the frame
 * through the listener that opened the dialog.
 */
package gui;

import java.util.Map;

final class PrintingOptionCallback implements MapHandler {
    private OpenPrintingOptionDialogListener owner;

    PrintingOptionCallback(OpenPrintingOptionDialogListener listener) {
        this.owner = listener;
    }

    @Override
    public final void handleMap(Map printingOptions) {
        owner.owner.appController.updatePrintingOptions(printingOptions);
    }
}
