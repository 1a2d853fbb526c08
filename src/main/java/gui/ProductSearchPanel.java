/*
 * Reusable product search box: a row with All, a text field and Search above a scrolling
 * single-selection result list. Text changes reach the RecordHandler given by setListener through
 * ProductSearchDocumentListener, together with type and the host panel, and results come back
 * through setItems. The buttons go to AllListener and SearchListener and a picked row goes to
 * ResultSelectionListener; these listeners read the package-visible fields directly.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * Silences the raw-type warnings from using JList without a type argument.
 */
@SuppressWarnings("unchecked")
public final class ProductSearchPanel extends JPanel {
    
    JTextField searchField;
    JList list;
    JPanel buttonPanel;
    private JPanel listPanel;
    
    /**
     * type and panel are passed unchanged with every search so the handler knows which screen is
     * asking.
     */
    String type;
    JPanel panel;
    /**
     * Stays null until setListener is called, and the document listener skips searching while it
     * is.
     */
    RecordHandler listener;
    
    private final int listWidth = 200;
    private final int listHeight = 400;
    
    
    /**
     * hostPanel is the host panel. ResultSelectionListener checks its concrete class to decide what
     * to clear before opening a tab.
     */
    public ProductSearchPanel(String type, JPanel hostPanel) {
        this.panel = hostPanel;
        this.type = type;
        this.setLayout(new BorderLayout());
        // searchField exists only once buttonPanel() has run, and list once listPanel() has run,
        // so both helpers must run here before the getters are used.
        buttonPanel = buttonPanel();
        listPanel = listPanel();
        
        this.add(buttonPanel, BorderLayout.NORTH);
        this.add(listPanel, BorderLayout.CENTER);
        this.setBorder(BorderFactory.createEtchedBorder());
    }
    
    private JPanel buttonPanel() {
        JPanel buttonPanel = new JPanel();
        
        searchField = new JTextField(10);
        searchField.setFont(new Font("Arial", Font.PLAIN, 15));
        searchField.getDocument().addDocumentListener(new ProductSearchDocumentListener(this));
        
        JButton allButton = new JButton("All");
        JButton searchButton = new JButton("Search");
        
        allButton.addActionListener(new AllListener(this));
        searchButton.addActionListener(new SearchListener(this));
        
        buttonPanel.add(allButton);
        buttonPanel.add(searchField);
        buttonPanel.add(searchButton);
        
        return buttonPanel;
    }
    
    private JPanel listPanel() {
        JPanel listPanel = new JPanel(new java.awt.BorderLayout());
        list = new JList();
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.addListSelectionListener(new ResultSelectionListener(this));
        JScrollPane scroller = new JScrollPane(list);
        
        // With both bars always shown, long names can be scrolled sideways and the view does not
        // shift when a bar would otherwise appear.
        scroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scroller.setPreferredSize(new Dimension(this.listWidth, this.listHeight));
        
        listPanel.add(scroller, BorderLayout.CENTER);
        return listPanel;
    }
    
    /**
     * Replaces every row with the given array; any earlier selection is cleared.
     */
    public final void setItems(String[] items) {
        list.setListData(items);
    }
    
    /**
     * Emptying a non-empty field fires removeUpdate, so the handler then searches with the empty
     * string.
     */
    public final void clearSearch() {
        this.searchField.setText("");
    }
    
    public final void clearSelection() {
        this.list.clearSelection();
    }
    
    public final Object getSelectedValue() {
        return list.getSelectedValue();
    }
    
    public final JTextField getSearchField() {
        return this.searchField;
    }
    
    public final JList getList() {
        return this.list;
    }
    
    public final void setListener(RecordHandler listener) {
        this.listener = listener;
    }
}
