/*
 * Writes a new value into the ACCOUNTING_VARIABLES row named 'Current Balance' through a
 * DatabaseAccess helper.
 */
package app.data;

import java.math.BigDecimal;
import java.sql.SQLException;

public final class BalanceUpdater {
    private DatabaseAccess dbHelper = new DatabaseAccess();

    public final boolean updateCurrentBalance(BigDecimal balance) throws SQLException {
        String query = "update ACCOUNTING_VARIABLES set VARIABLE_VALUE=? where VARIABLE_NAME='Current Balance' ";
        // Success means runUpdate returned exactly 1; any other count gives false.
        return this.dbHelper.runUpdate(query, balance) == 1;
    }
}
