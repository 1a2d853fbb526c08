package app.data;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class BalanceUpdater {
    private DatabaseAccess dbHelper = new DatabaseAccess();

    public final boolean updateCurrentBalance(BigDecimal balance) throws SQLException {
        Connection connection = this.dbHelper.openConnection();
        PreparedStatement query = connection.prepareStatement(
                "update ACCOUNTING_VARIABLES set VARIABLE_VALUE=? where VARIABLE_NAME='Current Balance' ");
        query.setBigDecimal(1, balance);
        int updatedRows;
        updatedRows = this.dbHelper.executeUpdateWithLog(query);
        query.close();
        this.dbHelper.closeConnection(connection);
        return updatedRows == 1;
    }
}
