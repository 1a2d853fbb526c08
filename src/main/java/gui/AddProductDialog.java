/*
 * Builds the modal dialog for adding a product to the purchase wish cart. It has a read-only
 * product field, an editable quantity field and a read-only reminder date field. The "..." button
 * opens a date picker bound to the reminder field, and the Select Product and Add buttons hand
 * this dialog to their listeners. Those listeners work through the package-visible fields. The
 * wish cart dialog that opened it is kept as owner.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

final class AddProductDialog extends JDialog
{
	/**
	 * Not assigned in this class. PurchaseWishCartDialog.onProductsSelected calls setProducts on
	 * it, so it must be set before that callback runs.
	 */
	ProductSelectionDialog productSelectionDialog;
	
	JButton selectProductButton;
	
	private JLabel productLabel, quantityLabel, reminderLabel;
	
	/**
	 * Package-visible so the listeners given this dialog can read and fill the fields.
	 */
	JTextField productField,quantityField,reminderField;
	
	JButton browseButton;
	
	private JButton addButton;
	
	/**
	 * Column count shared by all three text fields, so they line up at the same width.
	 */
	private final int fieldColumns = 15;
	
	JDialog dialog;
	
	/**
	 * The wish cart dialog this one adds to. It is not the Swing owner, because super receives a
	 * null Frame.
	 */
	final PurchaseWishCartDialog owner;
	
	public AddProductDialog(PurchaseWishCartDialog owner, JFrame parent, Component relativeTo)
	{
		// Modal, so setVisible(true) in the caller blocks until this dialog is closed.
		super((Frame)null, "Add an Product", true);
		
		this.owner = owner;
		
		setLayout(new BorderLayout());
		
		dialog = this;
		
		/*---------------------------------Search panel------------------------------------*/
		JPanel panel1 = new JPanel(new BorderLayout());
		
		selectProductButton = new JButton("Select Product");
		
		selectProductButton.addActionListener(new OpenProductSelectionListener(this));
		
		productLabel = new JLabel("Product : ");
		
		quantityLabel = new JLabel ("Quantity : ");
		
		reminderLabel = new JLabel ("Reminder Date : ");
		
		productField = new JTextField(fieldColumns);
		
		// The user cannot type a product here; only code can set its text.
		productField.setEditable(false);
		
		quantityField = new JTextField(fieldColumns);
		
		reminderField = new JTextField(fieldColumns);
		
		// Read-only, so a reminder date can only arrive through the date picker opened by
		// browseButton.
		reminderField.setEditable(false);
		
		browseButton = new JButton("...");
		
		browseButton.addActionListener(new OpenProductSearchListener(this));
		
		addButton = new JButton("Add");
		
		addButton.addActionListener(new AddWishCartItemListener(this));
		
		panel1.setLayout(new GridBagLayout());
		
		GridBagConstraints g = new GridBagConstraints();
	    
	    g.insets = new Insets(5, 5, 5, 5);
	    
	    // The buttons and labels are placed first with no stretch. The constraints are then
	    // changed so the three fields in column 1 widen with the dialog, and column 2 holds the
	    // browse button beside the reminder field.
	    g.weighty = 1; g.weightx = 0; g.fill = GridBagConstraints.NONE;
	    
	    g.gridx = 1; g.gridy = 0; panel1.add(selectProductButton, g);
	    
	    g.gridx = 0; g.gridy = 1; panel1.add(productLabel, g);
	    
	    g.gridx = 0; g.gridy = 2; panel1.add(quantityLabel, g);
	    
	    g.gridx = 0; g.gridy = 3; panel1.add(reminderLabel, g);
	    
	    g.gridx = 2; g.gridy = 3; panel1.add(browseButton, g);
	    
	    g.gridx = 1; g.gridy = 4; panel1.add(addButton, g);
	    
	    g.weighty = 1; g.weightx = 1; g.fill = GridBagConstraints.HORIZONTAL;
	    
	    g.gridx = 1; g.gridy = 1; panel1.add(productField, g);
	    
	    g.gridx = 1; g.gridy = 2; panel1.add(quantityField, g);
	    
	    g.gridx = 1; g.gridy = 3; panel1.add(reminderField, g);
	    	
		add(panel1, BorderLayout.CENTER);
		
		/*----------------------------------------------------------------------------------*/
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		setMinimumSize(new Dimension(400,300));
		
		// A null argument centres the dialog on the screen.
		this.setLocationRelativeTo(null);
	}
}
