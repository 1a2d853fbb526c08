package gui;

import javax.swing.table.DefaultTableModel;

/**
 * Blocks editing of every cell. Programmatic setValueAt still works.
 */
final  class NonEditableTableModel2 extends DefaultTableModel
{
   private InventoryReportPanel panel;
NonEditableTableModel2(InventoryReportPanel panel){super();this.panel=panel;}
    
    @Override
 public final boolean isCellEditable(int row, int column)
 {
// returning false means cells aren't editable 
 return false;
 }
}//NonEditableTableModel2 class ends here
