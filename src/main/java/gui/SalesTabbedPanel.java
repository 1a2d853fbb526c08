/*
 * Builds a two-tab panel. The sales tab holds an item panel in the centre and a cart panel on the
 * east, and the holding tab holds a panel of order tabs. The public methods forward work to these
 * three child panels, which all exist once the constructor returns. A session given to setSession
 * is passed on to both the item panel and the cart panel.
 */
package gui;

import java.awt.BorderLayout;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public final class SalesTabbedPanel extends JPanel {
	private SaleItemPanel saleItemPanel;
	private SalesCartPanel cartPanel;
	private JPanel salesPanel;
	private OrderTabPanel holdingPanel;
	private JTabbedPane tabbedPane;
        private RecordHandler session;
        public static int counter = 0 ;
	
	
	public SalesTabbedPanel() {
		setLayout(new BorderLayout());
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		JPanel salesContent = new JPanel(new BorderLayout());
		this.saleItemPanel = new SaleItemPanel("salesandreturn", this);
		this.cartPanel = new SalesCartPanel(this);
		salesContent.add(this.saleItemPanel, BorderLayout.CENTER);
		salesContent.add(this.cartPanel, BorderLayout.EAST);
                this.salesPanel = salesContent;
                this.holdingPanel = new OrderTabPanel();
                this.tabbedPane.addTab("Sales Panel", this.salesPanel);
		this.tabbedPane.addTab("Holding Panel", this.holdingPanel);
		add(this.tabbedPane, BorderLayout.CENTER);
	}
	
	public final void refreshPermissions() {
		this.cartPanel.applyPermissions();
	}
	
	/**
	 * Resets the item panel, empties the cart and closes every holding tab, in that order.
	 */
	public final void refreshAll() {
            this.saleItemPanel.reset();
            this.cartPanel.clearCart();
            this.holdingPanel.removeAllTabs();
	}
	
	public final void refreshSales() {
            SaleItemPanel saleItemPanel = this.saleItemPanel;
            saleItemPanel.clearBatchFields();
	}

	public final void setSession(RecordHandler session) {
		this.session = session;
                this.saleItemPanel.setCallback(session);
                this.cartPanel.setSession(session);
	}
	
	public final void addSale(Map hashMap) {
            SaleItemPanel saleItemPanel = this.saleItemPanel;
            saleItemPanel.setProduct(hashMap);
	}
        
        public final void applySearch(String[] strings) {
            SaleItemPanel saleItemPanel = this.saleItemPanel;
            saleItemPanel.setFilter(strings);
	}

	public final void addCartItem(Map hashMap) {
            SalesCartPanel cartPanel = this.cartPanel;
            cartPanel.addItem(hashMap);
	}
        
        /**
         * Adds the given panel as a new holding tab, titled with the given string.
         */
        public final void addHoldingEntry(String string, CartPanel purchaseEntryPanel) {
            OrderTabPanel purchaseTabPanel = this.holdingPanel;
            purchaseTabPanel.addTab(string, purchaseEntryPanel);
	}

	/**
	 * Removes the tab for the given panel from the holding panel; nothing is added.
	 */
	public final void addHolding(CartPanel purchaseEntryPanel) {
            OrderTabPanel purchaseTabPanel = this.holdingPanel;
            purchaseTabPanel.removeTab(purchaseEntryPanel);
	}
	
}
