/*
 * Search side panel for suppliers: a bar with All and Search buttons around a text field, above a
 * single-selection result list. Each listener gets this panel, so it can reach the field, the list
 * and the owning SupplierPanel through the package-visible fields. setItems replaces the list
 * contents, and clearSearch empties only the text field.
 */
package gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

final class CustomerSearchPanel extends JPanel {

    JTextField searchField;
    JList resultList;
    JPanel searchBar;
    private JPanel resultPanel;
    private String title;
    final SupplierPanel owner;

    /**
     * The title argument is stored but never drawn by this constructor.
     */
    public CustomerSearchPanel(SupplierPanel owner, String title) {
        super();
        this.owner = owner;
        this.title = title;

        setLayout(new BorderLayout());
        JPanel sb, rp;
        sb = new JPanel();

        searchField = new JTextField(10);
        JButton showAllButton, submitButton;
        showAllButton = new JButton("All");
        submitButton = new JButton("Search");
        showAllButton.addActionListener(new SupplierShowAllListener(this));
        submitButton.addActionListener(new SearchButtonListener(this));
        sb.add(showAllButton);
        sb.add(searchField);
        sb.add(submitButton);

        searchBar = sb;

        rp = new JPanel(new BorderLayout());
        resultList = new JList();
        // Single selection means the selection listener only ever sees one chosen supplier at a
        // time.
        resultList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        resultList.addListSelectionListener(new SupplierSearchSelectionListener(this));
        // make scroll bar
        JScrollPane scrollPane = new JScrollPane(resultList);
        // The vertical bar is always shown and horizontal scrolling is turned off, so long entries
        // are cut off instead of scrolling sideways.
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        rp.add(scrollPane, BorderLayout.CENTER);
        resultPanel = rp;

        add(searchBar, BorderLayout.NORTH);
        add(resultPanel, BorderLayout.CENTER);
        setBorder(BorderFactory.createEtchedBorder());
    }

    /**
     * Replaces the whole list with the given array. An empty array empties the list.
     */
    public final void setItems(String[] list) {
        resultList.setListData(list);
    }

    /**
     * Leaves the result list as it is. The caller must clear or reload it separately.
     */
    public final void clearSearch() {
        searchField.setText("");
    }

}
