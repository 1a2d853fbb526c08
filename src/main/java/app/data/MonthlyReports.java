/*
 * Recomputes the current month's derived amounts in the EXPENSES and INCOMES tables and then lists
 * the rows. Each list method runs its two UPDATE statements before its SELECT so the returned rows
 * carry this month's totals. This means every listing call also writes to the database.
 */
package app.data;

import java.sql.SQLException;
import java.util.Map;

public final class MonthlyReports {
    
    private DatabaseAccess db;

    public MonthlyReports() {
        db = new DatabaseAccess();
    }
    
    
    public final Map listExpenses() throws SQLException {
        // Each VARIABLE expense row gets the sum of its VARIABLE_EXPENSES entries dated in the
        // current month and year; with no such entries, SQL SUM yields NULL, so the amount becomes
        // NULL rather than 0.
        String updateVariableExpenses = "update EXPENSES set EXPENSES.AMOUNT=(select sum(VARIABLE_EXPENSES.AMOUNT) from VARIABLE_EXPENSES where VARIABLE_EXPENSES.EXPENSE_ID=EXPENSES.ID and month(VARIABLE_EXPENSES.EXPENSE_DATE)=month(CURRENT_DATE) and year(VARIABLE_EXPENSES.EXPENSE_DATE)=year(CURRENT_DATE)) where EXPENSES.TYPE='VARIABLE'";
        DatabaseAccess.executeUpdateSql(updateVariableExpenses);
        
        // Rows named Purchase Cost get this month's total NET_TOTAL_PRICE across all purchase
        // transactions, and this also becomes NULL in a month with none.
        String updatePayments = "update EXPENSES set EXPENSES.AMOUNT=( select sum(NET_TOTAL_PRICE) from PURCHASE_GROUP_TRANSACTIONS where month(TRANSACTION_DATE)=month(CURRENT_DATE) and year(TRANSACTION_DATE)=year(CURRENT_DATE)) where EXPENSES.NAME='Purchase Cost' ";
        DatabaseAccess.executeUpdateSql(updatePayments);
        
        // The left join keeps expenses whose LAST_UPDATED_BY matches no employee, giving them a
        // null EMNAME, and the Withdrawal row is left out.
        String listOfIds = "select EX.ID as EID,EX.NAME as ENAME,EX.TYPE as ETYPE,EX.DESCRIPTION as EDESCRIPTION,EX.AMOUNT as EAMOUNT, EX.LAST_UPDATED_ON as ELAST_UPDATED_ON, EM.NAME  as EMNAME from EXPENSES EX left join EMPLOYEES EM on EX.LAST_UPDATED_BY=EM.ID where EX.NAME!='Withdrawal' order by EX.ID ";
        return DatabaseAccess.queryExpenses(listOfIds);
    }
    
    
    public final Map listIncomes() throws SQLException {
        // Unlike the expense update, this one changes only the income named Others, summing its
        // VARIABLE_INCOMES entries for the current month.
        String updateVariableIncomes = "update INCOMES set INCOMES.AMOUNT=(select sum(VARIABLE_INCOMES.AMOUNT) from VARIABLE_INCOMES where VARIABLE_INCOMES.INCOME_ID=INCOMES.ID and month(VARIABLE_INCOMES.INCOME_DATE)=month(CURRENT_DATE) and year(VARIABLE_INCOMES.INCOME_DATE)=year(CURRENT_DATE)) where INCOMES.NAME='Others'";
        DatabaseAccess.executeUpdateSql(updateVariableIncomes);
        
        // Sales Revenue becomes this month's sum of TOTAL_PRICE minus DISCOUNT over the sales
        // transactions, and it is NULL when there were no sales this month.
        String updateSalesRevenues = "update INCOMES set INCOMES.AMOUNT=( select sum(TOTAL_PRICE-DISCOUNT) as NET_SALE from SALES_GROUP_TRANSACTIONS where month(TRANSACTION_DATE)=month(CURRENT_DATE) and year(TRANSACTION_DATE)=year(CURRENT_DATE)) where INCOMES.NAME='Sales Revenue'";
        DatabaseAccess.executeUpdateSql(updateSalesRevenues);
        
        // Deposit is excluded here, and the columns get I-prefixed aliases where the expense query
        // uses E-prefixed ones.
        String listOfIds = "select INCOMES.ID as IID, INCOMES.NAME as INAME, INCOMES.DESCRIPTION as IDESCRIPTION, INCOMES.AMOUNT as IAMOUNT, INCOMES.LAST_UPDATED_ON as ILAST_UPDATED_ON, EM.NAME  as EMNAME from INCOMES left join EMPLOYEES EM on INCOMES.LAST_UPDATED_BY=EM.ID where INCOMES.NAME!='Deposit' order by INCOMES.ID ";
        return DatabaseAccess.queryIncomes(listOfIds);
    }
    
    
}
