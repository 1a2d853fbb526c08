/*
 * Builds a customer picker: a top row with an All button, a search field and a Search button, and
 * below it a single-selection list in a scroll pane. Each of the three listeners receives this
 * panel, so they reach the field, the list and the owner through it. setItems replaces what the
 * list shows, and clearSearch empties the field.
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

final class CustomerListPanel extends JPanel {
    JTextField searchField;
    JList list;
    JPanel topPanel;
    private JPanel listPanel;
    private String type;
    final CustomerPanel owner;

    public CustomerListPanel(CustomerPanel owner, String type) {
      this.owner = owner;
      this.type = type;
      this.setLayout(new BorderLayout());
      JPanel panel = new JPanel();
      this.searchField = new JTextField(10);
      JButton allButton = new JButton("All");
      JButton searchButton = new JButton("Search");
      allButton.addActionListener(new CustomerShowAllListener(this));
      searchButton.addActionListener(new CustomerSearchListener(this));
      panel.add(allButton);
      panel.add(this.searchField);
      panel.add(searchButton);
      this.topPanel = panel;
      // The variable is reused for the list area. The button row is already kept in topPanel, so
      // reassigning it loses nothing.
      panel = new JPanel(new BorderLayout());
      this.list = new JList();
      // With single selection, the selection listener sees at most one chosen entry.
      this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.list.addListSelectionListener(new CustomerSelectionListener(this));
      JScrollPane scrollPane = new JScrollPane(this.list);
      scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      panel.add(scrollPane, BorderLayout.CENTER);
      this.listPanel = panel;
      this.add(this.topPanel, BorderLayout.NORTH);
      this.add(this.listPanel, BorderLayout.CENTER);
      this.setBorder(BorderFactory.createEtchedBorder());
   }

   /**
    * setListData installs a new model, which also clears the current selection.
    */
   public final void setItems(String[] items) {
      this.list.setListData(items);
   }

   public final void clearSearch() {
      this.searchField.setText("");
   }
}
