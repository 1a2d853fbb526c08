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
      CustomerListPanel self = this;
      JPanel panel = new JPanel();
      self.searchField = new JTextField(10);
      JButton allButton = new JButton("All");
      JButton searchButton = new JButton("Search");
      allButton.addActionListener(new CustomerShowAllListener(self));
      searchButton.addActionListener(new CustomerSearchListener(self));
      panel.add(allButton);
      panel.add(self.searchField);
      panel.add(searchButton);
      self.topPanel = panel;
      panel = new JPanel(new BorderLayout());
      self.list = new JList();
      self.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      self.list.addListSelectionListener(new CustomerSelectionListener(self));
      JScrollPane scrollPane = new JScrollPane(self.list);
      scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      panel.add(scrollPane, BorderLayout.CENTER);
      self.listPanel = panel;
      this.add(self.topPanel, BorderLayout.NORTH);
      this.add(self.listPanel, BorderLayout.CENTER);
      this.setBorder(BorderFactory.createEtchedBorder());
   }

   public final void setItems(String[] items) {
      this.list.setListData(items);
   }

   public final void clearSearch() {
      this.searchField.setText("");
   }
}
