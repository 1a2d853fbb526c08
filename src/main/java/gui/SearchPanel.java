/*
 * Builds a product search column with All and Search buttons, a text field and a single-selection
 * list. Each control's listener is a helper object given either this panel or the owning
 * ProductReturnPanel. setItems replaces the list contents, and ShowAllListener uses it to show
 * every product name.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

final class SearchPanel extends JPanel {
    JTextField searchField;
    JList itemList;
    JPanel topPanel;
    private JPanel listPanel;
    private String title;
    final ProductReturnPanel owner;

    public SearchPanel(ProductReturnPanel productReturnPanel, String title) {
        super();
        this.owner = productReturnPanel;
        this.title = title;
        setLayout(new BorderLayout());

        JPanel topPan = new JPanel();
        searchField = new JTextField(10);
        // The document listener receives the owning ProductReturnPanel rather than this panel.
        searchField.getDocument().addDocumentListener(new SearchFieldListener(owner));

        JButton allButton = new JButton("All");
        JButton searchButton = new JButton("Search");

        allButton.addActionListener(new ShowAllListener(this));
        searchButton.addActionListener(new SearchActionListener(this));

        topPan.add(allButton);
        topPan.add(searchField);
        topPan.add(searchButton);
        topPanel = topPan;

        JPanel listPan = new JPanel(new BorderLayout());

        itemList = new JList();
        // Single selection means getSelectedValue returns at most one product.
        itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itemList.addListSelectionListener(new ProductSelectionListener(this));

        JScrollPane scrollPane = new JScrollPane(itemList);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane.setPreferredSize(new Dimension(150, 400));
        listPan.add(scrollPane, BorderLayout.CENTER);
        listPanel = listPan;

        add(topPanel, BorderLayout.NORTH);
        add(listPanel, BorderLayout.CENTER);
        setBorder(BorderFactory.createEtchedBorder());
    }

    /**
     * setListData installs a new list model, which also clears the current selection.
     */
    public final void setItems(String[] list) {
        itemList.setListData(list);
    }
}
