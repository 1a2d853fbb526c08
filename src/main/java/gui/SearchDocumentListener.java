package gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

 final  class SearchDocumentListener implements DocumentListener 
 {
     private InventoryReportPanel panel;
     SearchDocumentListener(InventoryReportPanel panel){this.panel=panel;}
  @Override
   public final void insertUpdate(DocumentEvent e)
   {
       handleDocumentChange(e);
   }
  @Override
   public final void removeUpdate(DocumentEvent e)
   {
       handleDocumentChange(e);
   }
  @Override
   public final void changedUpdate(DocumentEvent e){}

   /**
    * Rereads the whole text after each insert or removal. changedUpdate reports only attribute
    * changes, so it is ignored.
    */
   private void handleDocumentChange(DocumentEvent event) {

    try {
        // This gives us access to the new contents of the entire text box (insert or update)
      Document doc = event.getDocument(); 
      int len = doc.getLength();
      // getText declares BadLocationException, which the catch below must handle.
      String term = doc.getText(0,len);
      if(panel.reportListener!=null)
      panel.reportListener.searchSupplierNames(term,"inventoryreport");
      
 }catch(Exception e){e.printStackTrace();}

}//handleDocumentChange() method
}//SearchDocumentListener class ends here
