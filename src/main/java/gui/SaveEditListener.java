/*
 * Handles the EDIT button of a ProductPanel in the same way as the add listener, but only while
 * the panel holds a product in productData. It trims the form fields, applies the same
 * category-dependent required-field checks in the same order and reports the first empty one in a
 * dialog. When all pass it builds the NEW_* map plus the product's ID from productData and passes
 * it to productListener.updateProduct. It then switches the panel to a cleared add mode, so a
 * product has to be shown again before the next edit.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class SaveEditListener implements ActionListener{
    private ProductPanel panel;
    SaveEditListener(ProductPanel panel){
        this.panel = panel;
    }
    @Override
    public final void actionPerformed(ActionEvent ae){
        // With no product shown through showProduct there is no ID to send, so the click does
        // nothing and shows no message.
        if(panel.productData!=null){
        Map map = null;            
        String name,genericName,supplierName,unit,strength,buyingPrice,sellingPrice,location,size,note,
                categoryName, origin, vat,stockLowThreshold, isExpiryDateMandatory;
        // Here a null selection becomes "null", which is not "Medicinals"; it therefore reaches
        // the second branch, where a null selection becomes "" and "Category must be selected" is
        // shown.
        String category = String.valueOf(panel.categoryComboBox.getSelectedItem());
        if(category.equals("Medicinals")){
            name = panel.nameField.getText().trim();
            genericName = panel.genericNameField.getText().trim();
            supplierName = panel.supplierField.getText().trim();
            unit = panel.dosageTypeField.getText().trim();
            strength = panel.strengthField.getText().trim();
            buyingPrice = panel.buyingPriceField.getText().trim();
            sellingPrice = panel.sellingPriceField.getText().trim();
            location = panel.locationField.getText().trim();
            size = panel.sizeField.getText().trim();
            note = panel.noteField.getText().trim();
            categoryName = String.valueOf(panel.categoryComboBox.getSelectedItem());
            origin = String.valueOf(panel.originComboBox.getSelectedItem());
            vat = panel.vatField.getText().trim();
            stockLowThreshold = panel.stockLowField.getText().trim();
            isExpiryDateMandatory = ProductPanel.toBooleanString(panel.expiryMandatoryCheckBox.isSelected());
            //Name not empty
            if(name.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel,"Name can not be empty");
            }// generic name not empty
            else if(genericName.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel,"Generic Name can not be empty");
            }
            //supplier name not empty
            else if(supplierName.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel,"Supplier can not be empty");
            }
           //unit not empty
            else if(unit.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel,"Dosage Type can not be empty");
            }
            //strength not empty
            else if(strength.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel,"Strength can not be empty");
            }
            else if(categoryName.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel,"Category must be selected");
            }
            else{     
                // Selling price is checked only after the other medicinal fields; optional fields
                // are copied as trimmed text and may be empty.
                if(!sellingPrice.equals("")){//validate selling price
                    map = new HashMap();
                        // ID comes from the map given to showProduct, not from the form, so the
                        // update targets the shown product even if its name was changed.
                        map.put("ID", panel.productData.get("ID"));
                        map.put("NEW_NAME", name);
                        map.put("NEW_GENERIC_NAME", genericName);
                        map.put("NEW_SUPPLIER_NAME", supplierName);
                        map.put("NEW_UNIT", unit);
                        map.put("NEW_STRENGTH", strength);
                        map.put("NEW_BUYING_PRICE", buyingPrice);
                        map.put("NEW_SELLING_PRICE", sellingPrice);
                        map.put("NEW_LOCATION", location);
                        map.put("NEW_SIZE", size);
                        map.put("NEW_NOTE", note);
                        map.put("NEW_CATEGORY_NAME", categoryName);
                        map.put("NEW_ORIGIN", origin);
                        map.put("NEW_VAT", vat);
                        map.put("NEW_STOCK_LOW_THRESHOLD", stockLowThreshold);
                        map.put("NEW_IS_EXPIRY_DATE_MANDATORY",isExpiryDateMandatory);
                } else{
                   JOptionPane.showMessageDialog(panel.mainPanel,"Selling Price can not be empty");
                }
            }
        }else{
            //category not medicinals
            name = panel.nameField.getText().trim();
            genericName = panel.genericNameField.getText().trim();
            supplierName = panel.supplierField.getText().trim();
            unit = panel.dosageTypeField.getText().trim();
            strength = panel.strengthField.getText().trim();
            buyingPrice = panel.buyingPriceField.getText().trim();
            sellingPrice = panel.sellingPriceField.getText().trim();
            location = panel.locationField.getText().trim();
            size = panel.sizeField.getText().trim();
            note = panel.noteField.getText().trim();
            categoryName = panel.categoryComboBox.getSelectedItem()==null?"":String.valueOf(panel.categoryComboBox.getSelectedItem());
            origin = String.valueOf(panel.originComboBox.getSelectedItem());
            vat = panel.vatField.getText().trim();
            stockLowThreshold = panel.stockLowField.getText().trim();
            isExpiryDateMandatory = ProductPanel.toBooleanString(panel.expiryMandatoryCheckBox.isSelected());
            if(name.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel,"Name can not be empty");
            }
            else if(supplierName.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel,"Supplier can not be empty");
            }
            else if(categoryName.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel,"Category must be selected");
            }
            else if(sellingPrice.equals("")){
                JOptionPane.showMessageDialog(panel.mainPanel,"Selling Price can not be empty");
            }
            else{     
                // Size is the last check for the other categories; generic name, dosage type and
                // strength may be empty.
                if(!size.equals("")){//validate size for non-medicinal
                    map = new HashMap();
                        map.put("ID", panel.productData.get("ID"));
                        map.put("NEW_NAME", name);
                        map.put("NEW_GENERIC_NAME", genericName);
                        map.put("NEW_SUPPLIER_NAME", supplierName);
                        map.put("NEW_UNIT", unit);
                        map.put("NEW_STRENGTH", strength);
                        map.put("NEW_BUYING_PRICE", buyingPrice);
                        map.put("NEW_SELLING_PRICE", sellingPrice);
                        map.put("NEW_LOCATION", location);
                        map.put("NEW_SIZE", size);
                        map.put("NEW_NOTE", note);
                        map.put("NEW_CATEGORY_NAME", categoryName);
                        map.put("NEW_ORIGIN", origin);
                        map.put("NEW_VAT", vat);
                        map.put("NEW_STOCK_LOW_THRESHOLD", stockLowThreshold);
                        map.put("NEW_IS_EXPIRY_DATE_MANDATORY",isExpiryDateMandatory);
                } else{
                   JOptionPane.showMessageDialog(panel.mainPanel,"Size can not be empty for Non-Medicinal Products");
                }
            }
        }       
        // Runs only after all checks passed; the reset below happens even when no listener is set.
        if(map!=null){ 
            if(panel.productListener!=null){
               // Edits are handed to updateProduct, while new products go to addProduct.
               panel.productListener.updateProduct(map); 
            }     
            // Leaves the same state as a successful add: add mode on, edit off, fields editable,
            // and the form, search selection, productData and batch table cleared.
            panel.addButton.setEnabled(true);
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
}
