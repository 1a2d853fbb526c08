/*
 * Handles the ADD button of a ProductPanel by reading every form field, trimming the text and
 * checking the fields required for the selected category. Checks stop at the first empty field and
 * show its message in a dialog. Medicinals need name, generic name, supplier, dosage type,
 * strength and selling price; every other category needs name, supplier, selling price and size.
 * On success it builds a map of fifteen NEW_* entries, passes it to productListener.addProduct and
 * returns the panel to a cleared add mode. A failed check leaves map null, so nothing is sent and
 * the form keeps its contents.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class SaveAddListener implements ActionListener{
    private ProductPanel panel;
    SaveAddListener(ProductPanel panel){
        this.panel = panel;
    }    
    @Override
    public final void actionPerformed(ActionEvent ae){
        Map map = null;
        // A null selection is mapped to "" here, because String.valueOf alone would give "null"
        // and send an unselected category into the non-medicinal branch.
        String category = panel.categoryComboBox.getSelectedItem()==null?"":
                String.valueOf(panel.categoryComboBox.getSelectedItem());//must not be null
        if(category.equals("")){
            JOptionPane.showMessageDialog(panel.mainPanel,"Category must be selected");
        }
        else if(category.equals("Medicinals")){
            String name,genericName,supplierName,unit,strength,bprice,sprice,loc, 
                    size,note,categoryId,origin,vat,stockLow,expiryMandatory;
            name= panel.nameField.getText().trim();
            genericName= panel.genericNameField.getText().trim();
            supplierName= panel.supplierField.getText().trim();
            unit= panel.dosageTypeField.getText().trim();
            strength= panel.strengthField.getText().trim();
            bprice= panel.buyingPriceField.getText().trim();
            sprice= panel.sellingPriceField.getText().trim();
            loc= panel.locationField.getText().trim();
            size= panel.sizeField.getText().trim();
            note= panel.noteField.getText().trim();
            // Holds the selected category name, which is sent as NEW_CATEGORY_NAME.
            categoryId= String.valueOf(panel.categoryComboBox.getSelectedItem());
            // An unselected origin becomes the text "null" here and is sent as it is.
            origin = String.valueOf(panel.originComboBox.getSelectedItem());
            vat = panel.vatField.getText().trim();
            stockLow = panel.stockLowField.getText().trim();
            expiryMandatory = ProductPanel.toBooleanString(panel.expiryMandatoryCheckBox.isSelected());
            // Checks run in form order and only the first failure is reported; with both name and
            // strength empty, only the name message appears.
            if(name.equals("")){
                 JOptionPane.showMessageDialog(panel.mainPanel,"Name can not be empty");                 
            }
            else if(genericName.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel, "Generic Name can not be empty");                 
            }
            else if(supplierName.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel, "Supplier can not be empty");
            }
            else if(unit.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel, "Dosage Type can not be empty");
            }
            else if(strength.equals("")){                 
                JOptionPane.showMessageDialog(panel.mainPanel,"Strength can not be empty");
            }
            else if(categoryId.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel,"Category must be selected");              
            }else{
                // Buying price, location, size, note, VAT and stock-low may be empty for
                // Medicinals and are sent as empty strings; all values stay text and are not
                // parsed here.
                if(!sprice.equals("")){
                    map = new HashMap();
                    map.put("NEW_NAME", name);
                    map.put("NEW_GENERIC_NAME", genericName);
                    map.put("NEW_SUPPLIER_NAME",supplierName);
                    map.put("NEW_UNIT", unit);
                    map.put("NEW_STRENGTH", strength);                    
                    map.put("NEW_BUYING_PRICE", bprice);
                    map.put("NEW_SELLING_PRICE", sprice);
                    map.put("NEW_LOCATION", loc);
                    map.put("NEW_SIZE", size);
                    map.put("NEW_NOTE", note);
                    map.put("NEW_CATEGORY_NAME", categoryId);
                    map.put("NEW_ORIGIN", origin);
                    map.put("NEW_VAT",vat);
                    map.put("NEW_STOCK_LOW_THRESHOLD",stockLow);
                    map.put("NEW_IS_EXPIRY_DATE_MANDATORY",expiryMandatory);                    
                }else{
                    JOptionPane.showMessageDialog(panel.mainPanel, "Selling Price can not be empty");
                }
            }
        }else{//non-medicinals
            String name,supplierName,categoryId,sprice,size,genericName,unit,strength,bprice,loc,
                    note,origin,vat,stockLow,expiryMandatory;
            name = panel.nameField.getText().trim();
            genericName= panel.genericNameField.getText().trim();
            supplierName= panel.supplierField.getText().trim();
            unit= panel.dosageTypeField.getText().trim();
            strength= panel.strengthField.getText().trim();
            bprice= panel.buyingPriceField.getText().trim();
            sprice= panel.sellingPriceField.getText().trim();
            loc= panel.locationField.getText().trim();
            size= panel.sizeField.getText().trim();
            note= panel.noteField.getText().trim();
            categoryId= String.valueOf(panel.categoryComboBox.getSelectedItem());
            origin = String.valueOf(panel.originComboBox.getSelectedItem());
            vat = panel.vatField.getText().trim();
            stockLow = panel.stockLowField.getText().trim();
            expiryMandatory = ProductPanel.toBooleanString(panel.expiryMandatoryCheckBox.isSelected());
            if(name.equals("")){
                 JOptionPane.showMessageDialog(panel.mainPanel,"Name can not be empty");                 
            }
            else if(supplierName.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel, "Supplier can not be empty");
            }   
            else if(categoryId.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel,"Category must be selected");              
            }
            else if(sprice.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel,"Selling Price can not be empty");              
            }else{
                // Size is required only outside Medicinals; generic name, dosage type and strength
                // may be empty here.
                if(!size.equals("")){
                    map = new HashMap();
                    map.put("NEW_NAME", name);
                    map.put("NEW_GENERIC_NAME", genericName);
                    map.put("NEW_SUPPLIER_NAME",supplierName);
                    map.put("NEW_UNIT", unit);
                    map.put("NEW_STRENGTH", strength);                    
                    map.put("NEW_BUYING_PRICE", bprice);
                    map.put("NEW_SELLING_PRICE", sprice);
                    map.put("NEW_LOCATION", loc);
                    map.put("NEW_SIZE", size);
                    map.put("NEW_NOTE", note);
                    map.put("NEW_CATEGORY_NAME", categoryId);
                    map.put("NEW_ORIGIN", origin);
                    map.put("NEW_VAT",vat);
                    map.put("NEW_STOCK_LOW_THRESHOLD",stockLow);
                    map.put("NEW_IS_EXPIRY_DATE_MANDATORY",expiryMandatory);                    
                }else{
                    //need size field for non medicinal
                    JOptionPane.showMessageDialog(panel.mainPanel, "Size can not be empty for Non-Medicinal Products");
                }
            }
        }
        // map is non-null only when every check in the chosen branch passed.
        if(map!=null){
            //notify the listener
                if(panel.productListener!=null)        
                    panel.productListener.addProduct(map);
                //reset panel
                panel.addButton.setEnabled(true);
                // The reset runs even when no listener is set, leaving add checked and enabled,
                // edit cleared and disabled, fields editable, and the form, search selection,
                // productData and batch table emptied.
                panel.addCheckBox.setSelected(true);
                panel.editCheckBox.setSelected(false);
                panel.editButton.setEnabled(false);
                panel.setFieldsEditable(true);
                panel.clearForm();
                panel.searchPanel.clearSelection();
                panel.productData = null;
                panel.clearBatchRows();
        }
    }       
}
