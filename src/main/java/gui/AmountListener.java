/*
 * Callback that receives a single BigDecimal amount from a GUI component.
 */
package gui;

import java.math.BigDecimal;

public interface AmountListener {

    void handleAmount(BigDecimal value);
}
