package gui;

import java.util.Map;

final class MapCallback implements MapHandler {
    private OpenMapDialogListener owner;

    MapCallback(OpenMapDialogListener omdl) {
        this.owner = omdl;
    }

    @Override
    public final void handleMap(Map subItem) {
        // Reaches the frame through the listener that created this callback, so the map goes to
        // that frame's appController.
        owner.owner.appController.updatePrintingOptions(subItem);
    }
}
