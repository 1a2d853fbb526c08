/*
 * Passes the tax percentage from the tax dialog to the main frame's appController, reaching the
 * frame through the listener that opened the dialog.
 */
package gui;

import java.math.BigDecimal;

final class TaxChargesCallback implements AmountListener {
    private OpenTaxChargesDialogListener owner;

    TaxChargesCallback(OpenTaxChargesDialogListener listener) {
        this.owner = listener;
    }

    @Override
    public final void handleAmount(BigDecimal amt) {
        owner.owner.appController.updateTaxPercentage(amt);
    }
}
