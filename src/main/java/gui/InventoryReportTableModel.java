package gui;

import javax.swing.table.DefaultTableModel;

/**
 * Blocks editing of every cell. Programmatic setValueAt still works.
 */
final  class InventoryReportTableModel extends DefaultTableModel
{
   private InventoryReportPanel panel;
InventoryReportTableModel(InventoryReportPanel panel){super();this.panel=panel;}
    
    @Override
 public final boolean isCellEditable(int row, int column)
 {
// returning false means cells aren't editable 
 return false;
 }
}//InventoryReportTableModel class ends here
