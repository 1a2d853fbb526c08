/*
 * Shows a modal dialog that lists low-stock products in a read-only seven-column table. The
 * constructor copies the supplied map into a TreeMap so that rows appear in key order. It then
 * reads each value as a HashMap keyed by column names and turns it into one row. The threshold and
 * current quantity are formatted through ReportUtils.toMoneyString.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public final class ProductStockLowDialog extends JDialog {

	private final int width = 700, height = 400;

	private JTable table;
	private DefaultTableModel tableModel;
	
    public ProductStockLowDialog(
									JFrame parent,
									
									Component locationComponent,
									
									Map stockLowProductsByBrand) {
		
		// A null Frame gives the dialog no owner, and true makes it modal, so showing it blocks
		// the caller until it is closed.
		super((Frame) null, "Product Stock Low Dialog", true);
		
		this.setLayout(new BorderLayout());
		
		/* ------ Main Panel -------- */
		JPanel mainPanel = new JPanel(new BorderLayout());

		tableModel = new StockTableModel(this);

		table = new JTable(tableModel);

		tableModel.addColumn("Product ID");
		tableModel.addColumn("Product Name");
		tableModel.addColumn("Supplier");
        tableModel.addColumn("Dosage Type");
        tableModel.addColumn("Strength");
		tableModel.addColumn("Stock Low Quantity");
		tableModel.addColumn("Current Quantity");

		mainPanel.add(new JScrollPane(table), BorderLayout.CENTER);
		
		this.add(mainPanel, BorderLayout.CENTER);
		
		clearTable();
		
		// sort by key
		Map<Object, Map<String, Object>> stockLowProducts = new TreeMap<>(stockLowProductsByBrand);
		
		stockLowProducts.forEach((k, v) -> {
			// Each value must be a HashMap. PRODUCTS_ID must hold a non-null Integer, because the
			// cast unboxes it to int.
			HashMap<String, Object> map = (HashMap<String, Object>) v;
			int productId = (int) map.get("PRODUCTS_ID");
			String productName = String.valueOf(map.get("PRODUCTS_NAME"));
			String supplier = String.valueOf(map.get("PRODUCTS_SUPPLIER"));
			String dosageType = String.valueOf(map.get("PRODUCTS_UNIT"));
			String strength = String.valueOf(map.get("PRODUCTS_STRENGTH"));
			// These entries must be BigDecimal or null, or the casts throw ClassCastException.
			BigDecimal stockLow = (BigDecimal) map.get("PRODUCTS_STOCK_LOW_THRESHOLD");
			BigDecimal currentAmount = (BigDecimal) map.get("TOTAL_AMOUNT");

			Object data[] = {productId, productName, ReportUtils.nullToEmpty(supplier),
                    ReportUtils.nullToEmpty(dosageType), ReportUtils.nullToEmpty(strength),
					ReportUtils.toMoneyString(stockLow), ReportUtils.toMoneyString(currentAmount)};

			tableModel.addRow(data);
		});
		
		/* ---------- end stock Panel --------- */
		
		this.setMinimumSize(new Dimension(width, height));
				
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		this.setLocationRelativeTo(null);
	}
	
	private void clearTable() {
		int rowCount = tableModel.getRowCount();
		// Index 0 is removed each time because every removal shifts the remaining rows up, and
		// rowCount is read once before the loop.
		for (int i = 0; i < rowCount; i++) tableModel.removeRow(0);
	}
}
