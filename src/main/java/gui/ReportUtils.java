/*
 * Static helpers shared by the GUI: conversion between display dates ("MMM dd, yyyy") and storage
 * dates ("yyyy-MM-dd"), expiry checks against today's midnight, two-place money rounding, label,
 * colour and panel helpers, folder backup, a machine identifier, and receipt PDFs. The PDF
 * exporters put item rows into a JasperReports bean data source passed as the RECEIPT_ENTRY
 * parameter, fill the template with an empty main data source, write the file to the receipt
 * directory and print it with PDFBox. Instances serve only as row beans for exportOrderPdf, and
 * the bean data source reads them through the getters. Failures in file, report and print work are
 * rethrown undeclared through sneakyThrow.
 */
package gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.io.FileUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;

public class ReportUtils
{
    /**
     * Row key: the order map's key turned into text with String.valueOf.
     */
    private String key;
    /**
     * Display name with dosage type and a strength of at most 20 characters in brackets, as built
     * in exportOrderPdf.
     */
    private String itemName;
    /**
     * Quantity as text, already rounded to two places by toMoneyString.
     */
    private String amount;
    /**
     * Text of the ITEM_LOCATION cell, which is "null" when the cell is missing.
     */
    private String location;

    private ReportUtils(String id,
                        String itemNameRaw,
                        String amountString,
                        String itemLocation)
    {
        this.key = id;
        this.itemName = itemNameRaw;
        this.amount = amountString;
        this.location = itemLocation;
    }

    public String getKey() {
        return key;
    }

    public String getItemName() {
        return itemName;
    }

    public String getAmount() {
        return amount;
    }

    public String getLocation() {
        return location;
    }

    /**
     * On Windows, runs "wmic csproduct get UUID" and keeps what is left of its non-blank output
     * after the header word, any "=" and surrounding spaces are removed. On Linux it returns
     * "DEVELOPMENT", and on any other system it returns "". The OS test is a case-insensitive
     * substring check on MainFrame.osName.
     */
    public static String getMachineId() throws java.io.IOException, InterruptedException
    {
        String val = "";
        String result = "";

        if(MainFrame.osName.toLowerCase().contains("windows"))
        {
            ProcessBuilder pb = new ProcessBuilder()
                    .command("wmic", "csproduct", "get", "UUID");
            Process process = pb.start();
            BufferedReader sIn = new BufferedReader(new InputStreamReader(process
                    .getInputStream()));

            // Lines are joined with no separator, so the header and the value run together. The
            // replacements below then strip "UUID" or "uuid" from the joined text.
            while ((val = sIn.readLine()) != null)
            {
                if (val.trim().equals(""))
                {
                    continue;
                }
                result += val;
            }

            result = result.replace("UUID","");
            result = result.trim();
            result = result.replace("uuid","");
            result = result.trim();
            result = result.replace("=", "");
            result = result.trim();

            // The output is read to end of stream before waiting, so the child process never
            // stalls on a full output pipe while this thread waits.
            process.waitFor();
        }
        else if(MainFrame.osName.toLowerCase().contains("linux"))
        {
            result = "DEVELOPMENT";
        }
        return result;
    }

    //cleaning related
    private static void copyFolder(String source,String destination)
    {
        // commons-io copies the whole source tree into destination and creates destination if
        // needed. An IOException is rethrown unchanged but undeclared.
        File sourceF = new File(source);
        File destinationF = new File(destination);

        try
        {
            FileUtils.copyDirectory(sourceF, destinationF);
            System.out.println("copied folder");
        }
        catch (IOException e)
        {
            throw sneakyThrow(e);
        }

    }

    /**
     * Deletes every subdirectory of rootPath whose canonical path differs from targetfolder's. Plain
     * files are left in place.
     */
    private static void deleteOtherFolders(String targetfolder,String rootPath) {
        try
        {
            File file = new File(rootPath);
            File[] dirs = file.listFiles();
            // If rootPath is not a readable directory, listFiles gives null and the loop throws,
            // and the catch passes that exception on unchanged.
            for(File fil:dirs)
            {
                if(fil.isDirectory())
                {
                    // The test compares canonical paths, so a relative or otherwise
                    // non-canonical targetfolder still names the folder that is kept.
                    if(!fil.getCanonicalPath().equals(new File(targetfolder).getCanonicalPath()))
                    {
                        // deleteDirectory removes the folder together with everything inside it.
                        FileUtils.deleteDirectory(fil);
                        System.out.println("deleted : "+fil.getCanonicalPath());
                    }
                }
            }
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }

    /**
     * The copy runs first, and the fresh destination is then the one folder kept, so if the copy
     * fails nothing is deleted. For example, with source root/a, destination root/b and rootPath
     * root, root/a is copied to root/b, then root/a and every other subfolder of root are deleted,
     * leaving only root/b and the plain files.
     */
    public static void backupAndClean(String source,String destination,String rootPath)
    {
        //copy over
        copyFolder(source,destination);
        //delete folders
        deleteOtherFolders(destination,rootPath);
    }


    //date related
    public static String getExpiryDate()
    {
        // Gives the date three calendar months from now as yyyy-MM-dd. Calendar clamps the day, so
        // day 31 becomes day 30 when the target month has 30 days.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH,3);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = simpleDateFormat.format(date);
        return formattedDate;
    }

    /**
     * Converts yyyy-MM-dd to MMM dd, yyyy. "N/A" in any case returns "N/A". Text that fails to
     * parse, or a null, prints a message to stderr and returns "". The parser is lenient by
     * default, so an out-of-range month or day rolls forward instead of failing.
     */
    public static String toDisplayDate(String rawDate)
    {
        try
        {
            if(rawDate.equalsIgnoreCase("N/A"))
            {
                return "N/A";
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = dateFormat.parse(rawDate);

            SimpleDateFormat newDateFormat = new SimpleDateFormat("MMM dd, yyyy");
            return newDateFormat.format(date);
        }
        catch(Exception e)
        {
            System.err.println(e.getMessage());
        }

        return "";

    }

    /**
     * Inverse of toDisplayDate. The month abbreviation must match the default locale, or parsing
     * fails and "" is returned after the message is printed.
     */
    public static String toStorageDate(String rawDate)
    {
        try
        {
            if(rawDate.equalsIgnoreCase("N/A"))
            {
                return "N/A";
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
            Date date = dateFormat.parse(rawDate);

            SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return newDateFormat.format(date);
        }
        catch(Exception e)
        {
            System.err.println(e.getMessage());
        }

        return "";
    }

    /**
     * Today is formatted and parsed back to get midnight, so a product expiring today is not
     * expired. Only a strictly earlier date returns true. "N/A" is not special here and, like any
     * unparseable text, throws ParseException to the caller.
     */
    public static boolean isExpired(String productExpiryDate) throws ParseException {
        String todayi = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        Date today = new SimpleDateFormat("yyyy-MM-dd").parse(todayi);
        Date productExpiry = (new SimpleDateFormat("MMM dd, yyyy")).parse(productExpiryDate);

        if(productExpiry.before(today)){
            return true;
        }
        return false;
    }

    /**
     * True when one calendar month before the expiry date falls before today's midnight, which
     * covers products already expired as well as those due within about a month. For example, an
     * expiry on day 10 gives day 10 of the previous month, and every later day returns true.
     */
    public static boolean isExpiringSoon(String productExpiryDate) throws ParseException {
        String todayi = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        Date today = new SimpleDateFormat("yyyy-MM-dd").parse(todayi);
        Date productExpiry = new SimpleDateFormat("MMM dd, yyyy").parse(productExpiryDate);
        Calendar c = Calendar.getInstance();
        c.setTime(productExpiry);
        c.add(Calendar.MONTH, -1);

        Date productExpiryMinus1Month = new SimpleDateFormat("yyyy-MM-dd").parse
                (new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));

        if (productExpiryMinus1Month.before(today)) {
            return true;
        }
        return false;
    }

    /**
     * Null, the text "null" and "N/A" (any case) mean no expiry and return false. Any text that
     * fails to parse prints a stack trace and returns true, so invalid dates count as expired.
     * Otherwise the test is the same as in isExpired.
     */
    public static boolean isExpiredOrInvalid(String productExpiryDate)
    {
        try
        {
            if(productExpiryDate == null || productExpiryDate.equalsIgnoreCase("null") || productExpiryDate.equalsIgnoreCase("N/A"))
            {
                return false;
            }

            String todayi = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
            Date today = new SimpleDateFormat("yyyy-MM-dd").parse(todayi);
            Date productExpiry = (new SimpleDateFormat("MMM dd, yyyy")).parse(productExpiryDate);

            if(productExpiry.before(today)){
                return true;
            }
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return true;
        }

    }

    /**
     * Whole days from today's midnight to the expiry date: 0 on the day itself and negative after
     * it. Null, "null", "N/A" and unparseable text all return -1, which is the same value as an
     * expiry one day in the past.
     */
    public static long daysUntil(String productExpiryDate)
    {
        try
        {
            if(productExpiryDate == null || productExpiryDate.equalsIgnoreCase("null") || productExpiryDate.equalsIgnoreCase("N/A"))
            {
                return -1;
            }

            String todayi = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
            Date today = new SimpleDateFormat("yyyy-MM-dd").parse(todayi);
            Date productExpiry = new SimpleDateFormat("MMM dd, yyyy").parse(productExpiryDate);

            long diff = productExpiry.getTime() - today.getTime();
            // A day is 86,400,000 ms. For example, 864,000,000 ms / 86,400,000 = 10. Rounding
            // keeps a span one hour short or long across a clock change at its whole days.
            long diffDays = Math.round(diff / (24 * 60 * 60 * 1000.0));

            return diffDays;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return -1;
        }
    }

    public static String withId(String str, int id)
    {
        // Appends four spaces and the ID tag, so withId("Soap", 7) gives "Soap    (ID_7)".
        return String.format("%s    (ID_%d)", str, id);
    }

    public static String timestampedName(String receiptName) {
        Calendar cal = Calendar.getInstance();
        // Each %t conversion takes its own argument, hence six copies of cal. The result is the
        // name, a hyphen, year, month and day with no separators, another hyphen, then hour,
        // minute and second, each field zero-padded.
        return String.format("%s-%tY%tm%td-%tH%tM%tS",receiptName, cal, cal,
                cal, cal, cal, cal);
    }

   // GUI utils
    public static String withTkPrefix(String str)
    {
        // For example, "100.00" becomes "Tk 100.00".
        return "Tk" + " " + str;
    }

    public static String withTkSuffix(String str)
    {
        // "Price" becomes "Price (Tk)". withTkColon adds " :" after the same text, and
        // withTkRequired adds " : *".
        return String.format("%s (%s)", str, "Tk");
    }

    public static String withTkColon(String str) {
        return String.format("%s (%s) :", str, "Tk");
    }

    public static String formatPercent()
    {
        // %% is a literal percent sign, so a value of 5 gives "5.00 %", and a null value gives "0
        // %" through toMoneyString.
        return String.format("%s %%", toMoneyString(MainFrame.fixedMrpPercentage));
    }

    public static String withTkRequired(String str) {
        return String.format("%s (%s) : *", str, "Tk");
    }

    public static String nullToEmpty(String text)
    {
        // The literal text "null" in any case is treated the same as a null reference.
        if(text == null || text.equalsIgnoreCase("null"))
        {
            return "";
        }
        return text;
    }

    //money format
    public static String toMoneyString(BigDecimal amount)
    {
        // A null amount is shown as "0", without the two decimals every rounded amount has.
        // Rounding is HALF_UP, so 2.345 gives "2.35" and 2.344 gives "2.34".
        if(amount == null) return "0";
        return roundMoney(amount).toPlainString();
    }

    public static BigDecimal parseMoney(String amount)
    {
        try
        {
            // The text is trimmed, so " 12.5 " gives 12.50. Null, blank or non-numeric text gives
            // BigDecimal.ZERO, whose scale is 0 rather than 2.
            return roundMoney(new BigDecimal(amount.trim()));
        }
        catch (Exception e)
        {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal roundMoney(BigDecimal amount)
    {
        try
        {
            // HALF_UP rounds ties away from zero, so -2.345 gives -2.35. A null amount lands in
            // the catch and returns ZERO.
            return amount.setScale(2, RoundingMode.HALF_UP);
        }
        catch (Exception e)
        {
            return BigDecimal.ZERO;
        }
    }

    //format constant percent discount as bigdecimal
    public static BigDecimal percentOf(BigDecimal amount,BigDecimal holder)
    {
        // holder is the percentage and amount is the base, so holder 15 and amount 200 give 0.15 ×
        // 200 = 30.00. Division by 100 always terminates, so the exact divide never throws, and
        // the product is not rounded to two places.
        BigDecimal ratio = holder.divide(new BigDecimal(100));
        return ratio.multiply(amount);
    }

    public static Font getDefaultFont()
    {
        // A new Font is created on every call, and so is each Color below, so compare results with
        // equals, not ==.
        return new Font("Arial",Font.PLAIN,20);
    }

    public static Color getRedColor()
    {
        return new Color(250, 100, 100);
    }


    public static Color getPinkColor() {
        return new Color(247, 148, 148);
    }

    public static Color getBlueColor() {
        return new Color(162, 195, 249);
    }

    public static Color getGreenColor() {
        return new Color(147, 242, 155);
    }

    public static Color getPurpleColor() {
        return new Color(225,129,249);
    }

    //CREATE PANEL WITH HEADING
    public static JPanel createTitledPanel(String title)
    {
        // A JPanel's default FlowLayout centres the bold 20-point label at the top of the holder.
        JPanel holder = new JPanel();
        JLabel label = new JLabel(title);
        label.setFont(new Font("Arial",Font.BOLD,20));
        holder.add(label);
        return holder;
    }

    //turn linked list of strings into a string array
    public static String[] toStringArray(LinkedList list)
    {
        // Copies in list order. Every element must be a String or the cast throws
        // ClassCastException, and a null element stays null.
        String[] array = new String[list.size()];
        for(int i = 0; i < list.size(); i++)
        {
            array[i] = (String)list.get(i);
        }
        return array;
    }

    //line format for receipt/purchase/order items list
    public static String formatReceiptLine(String name, String unit, String strength, int id)
    {
        // Only the first 20 characters of strength are kept. A null strength throws.
        return String.format("%s  [ %s ]  [ %s ] %s",
                name,
                unit,
                strength.substring(0, strength.length() > 20 ? 20 : strength.length()),
                formatIdTag(id));
    }

    public static String formatIdTag(int id)
    {
        // For example, 42 gives "(ID_42)". withId builds the same tag on its own.
        return String.format("(ID_%d)",id);
    }

    public static String emptyToMaxDate(String text)
    {
        // Only the exact empty string is replaced by a fixed yyyy-MM-dd date. Text of only spaces
        // is returned as it is, and null throws.
        if(text.equals(""))
        {
            return "2099-12-31";
        }
        return text;
    }

    public static String emptyToMinDate(String text)
    {
        // Same rule as emptyToMaxDate, with an early fixed date for an open start of range.
        if(text.equals(""))
        {
            return "1900-01-01";
        }
        return text;
    }

    public static String emptyToLatestDate(String text)
    {
        // Same rule again, but the fixed date is later than the one emptyToMaxDate returns, so
        // ranges closed by the two helpers end on different days.
        if(text.equals(""))
        {
            return "2100-12-30";
        }
        return text;
    }

    public static String[] appendString(String[] array,String item)
    {
        // Builds a copy one element longer with item placed last, so ["a","b"] plus "c" gives
        // ["a","b","c"]. The input array is not changed.
        String[] temp = new String[array.length + 1];
        int indx;
        for(indx = 0; indx < array.length; indx++)
        {
            temp[indx] = array[indx];
        }
        temp[indx] = item;
        return temp;
    }


    //PDF and printing
    public static void exportInvoicePdf(Map salesMap, Map invoiceMap) {
        // Totals come from invoiceMap under fixed keys and item rows come from salesMap. Any
        // failure while filling, exporting or printing is rethrown unchanged and undeclared.
        try {
            //data items
            String reportPath;
            String invoiceNumber;
            BigDecimal total;
            BigDecimal totalVat;
            BigDecimal taxAndcharges;
            BigDecimal discount;
            BigDecimal netTotal;
            BigDecimal paid;
            BigDecimal due;
            BigDecimal change;


            //get the report template
            reportPath = MainFrame.getTestReportPath();

            //master table items
            invoiceNumber = String.valueOf(invoiceMap.get("INVOICE_NUMBER"));
            // A missing key gives null, which toMoneyString later shows as "0". A value of another
            // type throws ClassCastException.
            total = (BigDecimal) invoiceMap.get("TOTAL_PRICE");
            totalVat = (BigDecimal) invoiceMap.get("TOTAL_VAT_AMOUNT");
            taxAndcharges = (BigDecimal) invoiceMap.get("TAX_AND_CHARGES");
            discount = (BigDecimal) invoiceMap.get("DISCOUNT");
            netTotal = (BigDecimal) invoiceMap.get("NET_TOTAL_PRICE");
            paid = (BigDecimal) invoiceMap.get("AMOUNT_ACTUALLY_PAID");
            due = (BigDecimal) invoiceMap.get("DUE_AMOUNT");
            change = (BigDecimal) invoiceMap.get("CHANGE");


            //map of map table items
            Map<String, HashMap> salesData = new TreeMap<String, HashMap>(salesMap);

            //parameters
            Map parameters = new HashMap<>();

            //HEADER
            parameters.put("SHOP_NAME", MainFrame.shopName);
            // The header fields are read from MainFrame's static settings when the method is
            // called.
            parameters.put("SHOP_PHONE", MainFrame.clientContact);
            parameters.put("SHOP_ADDRESS", MainFrame.clientAddress);
            parameters.put("INVOICE_NO", invoiceNumber);
            SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy");
            parameters.put("EMPLOYEE_NAME", MainFrame.getUserName());
            // DATE_TIME holds only the current date in MMM dd, yyyy form, with no time of day.
            parameters.put("DATE_TIME", df.format(Calendar.getInstance().getTime()));

            //SALES
            parameters.put("TOTAL_PRICE", toMoneyString(total));
            parameters.put("TOTAL_VAT_AMOUNT", toMoneyString(totalVat));
            parameters.put("TAX_AND_CHARGES", toMoneyString(taxAndcharges));
            parameters.put("DICOUNT", toMoneyString(discount));
            parameters.put("NET_TOTAL_PRICE", toMoneyString(netTotal));
            parameters.put("AMOUNT_PAID", toMoneyString(paid));
            parameters.put("DUE", toMoneyString(due));
            parameters.put("CHANGE", toMoneyString(change));


            //FOOTER
            parameters.put("POLICY_TEXT", MainFrame.clientPolicy);
            // Unlike the shop fields, the footer company fields are fixed literals.
            parameters.put("COMPANY_NAME", "Sample Vendor Ltd");
            parameters.put("COMPANY_PHONE", "01000000000");
            parameters.put("COMPANY_ADDRESS", "");
            parameters.put("COMPANY_EMAIL", "info@vendor.example");

            //entry datasource
            ArrayList<ReceiptEntry> entryList = new ArrayList<>();
            // The TreeMap copy makes rows follow the natural ascending order of their keys, so all
            // keys must be mutually comparable. Each row's quantity, unit price and line total
            // become two-place text.
            salesData.forEach((key, cells) -> {
                String payCode = String.valueOf(key);
                String pname = String.valueOf(cells.get("NAME"));
                BigDecimal quantity = (BigDecimal) cells.get("AMOUNT");
                BigDecimal itemPrice = (BigDecimal) cells.get("UNIT_PRICE");
                BigDecimal totalPrice = (BigDecimal) cells.get("ITEM_TOTAL_PRICE");

                entryList.add(new ReceiptEntry(payCode, pname, toMoneyString(quantity),
                        toMoneyString(itemPrice), toMoneyString(totalPrice)));

            });
            JRBeanCollectionDataSource orderDts = new JRBeanCollectionDataSource(entryList);
            // The item rows reach the template only through this parameter. The main data source
            // is a no-argument JREmptyDataSource, which supplies a single empty record, so the
            // main report is filled once.
            parameters.put("RECEIPT_ENTRY", orderDts);
            //dummy datasource
            JREmptyDataSource dummy = new JREmptyDataSource();
            //create the report
            JasperPrint report = JasperFillManager.fillReport(reportPath, parameters, dummy);

            //export pdf
            String pdfPath = MainFrame.getReceiptDirectory() + invoiceNumber + ".pdf";
            // The directory string and the invoice number are joined with no separator, so the
            // directory string must end with one.
            JasperExportManager.exportReportToPdfFile(report, pdfPath);

            // Printing comes after the export because printPdf loads the file back from disk.
            printPdf(pdfPath);

        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Loads the saved PDF and sends it to the first printer whose name contains
     * MainFrame.receiptPrinterName.
     */
    private static void printPdf(String pdfPath)
    {
        try
        {
            // Now we load the previously saved PDF file
            // Notice(!) in order to create a new instance of PDDOcument
            // we need to use the static load method from the class itself
            PDDocument pdfDocument = PDDocument.load(new File(pdfPath));

            // The document is closed on both the success and the failure paths before any error
            // moves on to the outer catch.
            try {

                // The configured printer name is matched by substring against the available print
                // services, and the first match wins.
                PrintService service = findPrinter(MainFrame.receiptPrinterName);

                // we need a pageable object to print the document.
                PDFPageable pdfPageable = new PDFPageable(pdfDocument);

                // Now we create a printer job using the static method in the
                // PrinterJob class:
                PrinterJob job = PrinterJob.getPrinterJob();
                // Set the pageable object be printed:
                job.setPageable(pdfPageable);
                job.setPrintService(service);
                // and send the job to the printer.
                job.print();
                // The document is closed only after job.print returns.
                pdfDocument.close();
            } catch (Exception e) {
                if (pdfDocument != null) {
                    pdfDocument.close();
                }
                throw e;
            }
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }

    private static PrintService findPrinter(String printerName)
    {
        // The match ignores case and surrounding spaces in service names. If no service name
        // contains printerName, the result is null.
        String lower = printerName.toLowerCase();
        PrintService[] printService = PrintServiceLookup.lookupPrintServices(null, null);
        for (PrintService printer : printService)
        {
            String currentPrinterService = printer.getName().toLowerCase().trim();

            if(currentPrinterService.contains(lower))
                return printer;
        }
        return null;
    }

    public static boolean isPrinterAvailable(String printerName)
    {
        // Uses the same matching as findPrinter, so true means findPrinter would find a service
        // for this name while the installed services stay the same.
        String lower = printerName.toLowerCase();
        PrintService[] printService = PrintServiceLookup.lookupPrintServices(null, null);
        for (PrintService printer : printService)
        {
            String currentPrinterService = printer.getName().toLowerCase().trim();

            if(currentPrinterService.contains(lower))
                return true;
        }
        return false;
    }

    public static void exportOrderPdf(int orderId,Map orderMap)
    {
        try
        {
            //data items
            String reportPath;

            // Unlike the invoice export, this one uses the receipt template and sets only ORDER_NO
            // as a header parameter.
            reportPath = MainFrame.getReceiptTemplatePath();

            Map parameters = new HashMap<>();
            parameters.put("ORDER_NO",String.valueOf(orderId));

            Map<String, HashMap> salesData = new TreeMap<String, HashMap>(orderMap);

            //entry datasource
            ArrayList<ReportUtils> entryList = new ArrayList<>();
            salesData.forEach((key, cells) -> {
                String payCode = String.valueOf(key);
                String pname = String.valueOf(cells.get("NAME"));
                String pdosageType = String.valueOf(cells.get("PRODUCT_DOSAGE_TYPE"));
                String pstrength = String.valueOf(cells.get("PRODUCT_STRENGTH"));
                // String.valueOf turns a missing cell into "null", so a missing strength prints as
                // "null" instead of throwing as it would in formatReceiptLine. A 25-character
                // strength keeps only its first 20 characters.
                pname = String.format("%s  [ %s ]  [ %s ]",pname,pdosageType,pstrength.substring(0,pstrength.length() > 20 ? 20 : pstrength.length()));
                BigDecimal quantity = (BigDecimal) cells.get("AMOUNT");
                String location = String.valueOf(cells.get("ITEM_LOCATION"));


                // The order rows are ReportUtils beans, so the template fields are filled from
                // getKey, getItemName, getAmount and getLocation.
                entryList.add(new ReportUtils(payCode, pname, toMoneyString(quantity),
                        location));

            });
            JRBeanCollectionDataSource orderDts = new JRBeanCollectionDataSource(entryList);
            parameters.put("RECEIPT_ENTRY", orderDts);
            //dummy datasource
            JREmptyDataSource dummy = new JREmptyDataSource();
            //create the report
            JasperPrint report = JasperFillManager.fillReport(reportPath,parameters,dummy);

            //export pdf
            String pdfPath = MainFrame.getReceiptDirectory() + orderId + ".pdf";
            // The PDF is named by the order id and saved in the receipt directory, then printed in
            // the same way as an invoice.
            JasperExportManager.exportReportToPdfFile(report, pdfPath);

            printPdf(pdfPath);

        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Casting to the inferred T lets a checked exception pass as unchecked, and because of
        // erasure no cast happens at run time, so the original exception object is thrown. The
        // RuntimeException return type is never produced; it lets callers write "throw
        // sneakyThrow(e)" so the compiler sees that branch end.
        throw (T) thrown;
    }
}
