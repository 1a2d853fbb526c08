package gui;

import java.math.BigDecimal;

final class AmountCallback implements AmountListener {
    private OpenFirstDialogListener owner;

    AmountCallback(OpenFirstDialogListener ofdl) {
        this.owner = ofdl;
    }

    @Override
    public final void handleAmount(BigDecimal amt) {
        // Reaches the frame through the listener that created this callback, so amounts go to that
        // frame's appController.
        owner.owner.appController.updateTaxPercentage(amt);
    }
}
