-- Schema and seed rows of the shop database (Apache Derby), run with Derby's ij tool by install.sh.

create table SYSTEM_VARIABLES (VARIABLE_NAME varchar(64) primary key, VARIABLE_VALUE varchar(1024));
create table ACCOUNTING_VARIABLES (VARIABLE_NAME varchar(64) primary key, VARIABLE_VALUE decimal(19,2));
create table PERCENTAGE_VARIABLES (VARIABLE_NAME varchar(64) primary key, VARIABLE_VALUE decimal(19,2));

create table EMPLOYEES (ID integer generated always as identity primary key, NAME varchar(128), ROLE varchar(16),
    PHONE varchar(64), EMAIL varchar(128), ADDRESS varchar(1024), USERNAME varchar(64), PASSWORD varchar(128), SALARY decimal(19,2));
create table CUSTOMERS (ID integer generated always as identity primary key, NAME varchar(128), PHONE varchar(64),
    EMAIL varchar(128), ADDRESS varchar(1024));
create table SUPPLIERS (ID integer generated always as identity primary key, NAME varchar(128) unique, PHONE varchar(64),
    EMAIL varchar(128), ADDRESS varchar(1024));
create table CATEGORIES (ID integer generated always as identity primary key, CATEGORY_NAME varchar(128) unique);

create table PRODUCTS (ID integer generated always as identity primary key, NAME varchar(256), GENERIC_NAME varchar(256),
    SUPPLIER_ID integer not null references SUPPLIERS(ID), UNIT varchar(64), STRENGTH varchar(128), SIZE varchar(64),
    CURRENT_BUYING_PRICE decimal(19,2), CURRENT_SELLING_PRICE decimal(19,2), LOCATION varchar(128), PRODUCT_NOTE varchar(1024),
    CATEGORY_ID integer not null references CATEGORIES(ID), ORIGIN varchar(128), VAT decimal(19,2),
    STOCK_LOW_THRESHOLD decimal(19,2), EXPIRY_DATE_MANDATORY varchar(8));
create table EXPIRY_DATES (PRODUCT_ID integer not null references PRODUCTS(ID), BATCH_NO varchar(64), EXPIRY_DATE date,
    BUYING_DATE date, AMOUNT decimal(19,2), BUYING_PRICE decimal(19,2));

create table PURCHASE_GROUP_TRANSACTIONS (INVOICE_NUMBER varchar(64) primary key, TOTAL_PRICE decimal(19,2), DISCOUNT decimal(19,2),
    NET_TOTAL_PRICE decimal(19,2), PAID decimal(19,2), DUE_AMOUNT decimal(19,2), SUPPLIER_NAME varchar(128), SUPPLIER_PHONE varchar(64),
    SUPPLIER_ADDRESS varchar(1024), SUPPLIER_EMAIL varchar(128), DUE_NOTE varchar(1024), TRANSACTION_DATE date, TRANSACTION_TIME time,
    REMINDER_DATE date, EMPLOYEE_ID integer);
create table PURCHASE_TRANSACTIONS (ID integer generated always as identity primary key, PRODUCT_ID integer, INVOICE_NUMBER varchar(64),
    AMOUNT decimal(19,2), UNIT_PRICE decimal(19,2), ITEM_TOTAL_PRICE decimal(19,2), EMPLOYEE_ID integer, TRANSACTION_DATE date,
    TRANSACTION_TIME time, EXPIRY_DATE date, BATCH_NO varchar(64));
create table SALES_GROUP_TRANSACTIONS (INVOICE_NUMBER varchar(64) primary key, TOTAL_PRICE decimal(19,2), TOTAL_VAT_AMOUNT decimal(19,2),
    TAX_AND_CHARGES decimal(19,2), DISCOUNT decimal(19,2), NET_TOTAL_PRICE decimal(19,2), PAID decimal(19,2), DUE_AMOUNT decimal(19,2),
    CUSTOMER_NAME varchar(128), CUSTOMER_PHONE varchar(64), CUSTOMER_ADDRESS varchar(1024), CUSTOMER_EMAIL varchar(128),
    DUE_NOTE varchar(1024), TRANSACTION_DATE date, TRANSACTION_TIME time, REMINDER_DATE date, EMPLOYEE_ID integer);
create table SALES_TRANSACTIONS (ID integer generated always as identity primary key, PRODUCT_ID integer, INVOICE_NUMBER varchar(64),
    AMOUNT decimal(19,2), UNIT_PRICE decimal(19,2), ITEM_VAT_AMOUNT decimal(19,2), ITEM_TOTAL_PRICE decimal(19,2), EMPLOYEE_ID integer,
    TRANSACTION_DATE date, TRANSACTION_TIME time, EXPIRY_DATE date, BATCH_NO varchar(64), BUYING_PRICE decimal(19,2));

create table EXPENSES (ID integer generated always as identity primary key, TYPE varchar(16), NAME varchar(128) unique,
    DESCRIPTION varchar(1024), AMOUNT decimal(19,2), LAST_UPDATED_ON date, LAST_UPDATED_BY integer);
create table INCOMES (ID integer generated always as identity primary key, NAME varchar(128) unique, DESCRIPTION varchar(1024),
    AMOUNT decimal(19,2), LAST_UPDATED_ON date, LAST_UPDATED_BY integer);
create table VARIABLE_EXPENSES (ID integer generated always as identity primary key, EXPENSE_ID integer not null references EXPENSES(ID),
    AMOUNT decimal(19,2), EMPLOYEE_ID integer, EXPENSE_DATE date, NOTE varchar(1024));
create table VARIABLE_INCOMES (ID integer generated always as identity primary key, INCOME_ID integer not null references INCOMES(ID),
    AMOUNT decimal(19,2), EMPLOYEE_ID integer, INCOME_DATE date, NOTE varchar(1024));

create table NOTES (ID integer generated always as identity primary key, EMPLOYEE_ID integer, NOTE varchar(2048),
    CREATION_DATE date, REMINDER_DATE date);
create table WISH_CART (ID integer generated always as identity primary key, WISH_PRODUCT_ID integer not null references PRODUCTS(ID),
    WISH_QUANTITY decimal(19,2), CREATION_DATE date, REMINDER_DATE date);

insert into SYSTEM_VARIABLES values ('CLIENT_SHOP_NAME', 'Acme Shop'), ('CLIENT_ID', 'ACME-0001'), ('CLIENT_NAME', 'Acme Trading'),
    ('CLIENT_ADDRESS', '1 Main Street'), ('CLIENT_CONTACT', '0100000000'), ('CLIENT_POLICY', 'Sold goods are returned within 7 days with this receipt.'),
    ('INVOICE_PRINTING_ENABLED', 'TRUE'), ('ORDER_PRINTING_ENABLED', 'TRUE'), ('RECEIPT_PRINTER_NAME', 'ReceiptPrinter');
insert into ACCOUNTING_VARIABLES values ('Current Balance', 0);
insert into PERCENTAGE_VARIABLES values ('TAX_AND_CHARGES_PERCENTAGE', 0), ('FIXED_MRP_PERCENTAGE', 0);
insert into EXPENSES (TYPE, NAME, DESCRIPTION) values ('OTHER', 'Purchase Cost', 'Purchases of the month'),
    ('VARIABLE', 'Withdrawal', 'Money taken out of the shop'), ('VARIABLE', 'Rent', 'Shop rent'),
    ('VARIABLE', 'Salary', 'Employee salaries'), ('VARIABLE', 'Utilities', 'Electricity, water and phone');
insert into INCOMES (NAME, DESCRIPTION) values ('Sales Revenue', 'Sales of the month'), ('Others', 'Other incomes'),
    ('Deposit', 'Money put into the shop');
insert into CATEGORIES (CATEGORY_NAME) values ('Medicinals'), ('General');
insert into EMPLOYEES (NAME, ROLE, PHONE, EMAIL, ADDRESS, USERNAME, PASSWORD, SALARY)
    values ('Administrator', 'ADMIN', '', '', '', 'admin', 'admin', 0);
