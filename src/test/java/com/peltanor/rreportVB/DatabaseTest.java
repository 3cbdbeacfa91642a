/*
 * Tests the database part of the report properties against an in-memory H2 database.
 * DB_CLOSE_DELAY=-1 keeps that database alive after its connections close, so the tables stay for
 * the whole JVM run. connect() creates the tables, opens the report properties and switches
 * DB_Active with a driver and URL. The tests then check connection errors, the table list that
 * fills the area SQL, the SQL editor dialog, and the column list that a field offers.
 */
package com.peltanor.rreportVB;

import static com.peltanor.rreportVB.Gui.*;
import static com.peltanor.rreportVB.PropertiesTest.*;
import static org.junit.Assert.*;

import java.sql.DriverManager;
import java.sql.Statement;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.Test;

public class DatabaseTest {

    static final String URL = "jdbc:h2:mem:shop;DB_CLOSE_DELAY=-1";

    /** Report > Properties: closes the connection, then connects to url. */
    static RVReport connect(String url) throws Exception {
        // The tables are always created through URL and not through url, so the schema exists even
        // when the test passes a wrong url.
        Statement st = DriverManager.getConnection(URL).createStatement();
        // IF NOT EXISTS lets connect run again in the same test and in later tests.
        st.execute("CREATE TABLE IF NOT EXISTS CUSTOMERS(ID INT, NAME VARCHAR(20))");
        st.execute("CREATE TABLE IF NOT EXISTS ORDERS(ID INT, CUSTOMER INT, TOTAL DOUBLE)");
        RVReport report = start();
        menu("Report", "Properties...");
        // DB_Active is set to 1 before driver and URL are typed and to 0 afterwards. After a
        // successful connection the first test finds 0 selected, and after a failure it finds 1.
        choose("DB_Active", 1);
        type("DB_Driver", "org.h2.Driver");
        type("DB_URL", url);
        choose("DB_Active", 0);
        return report;
    }

    /**
     * Reads a property row as a combo box and joins its items with ";", for example
     * "CUSTOMERS;ORDERS;".
     */
    static String items(String row) {
        JComboBox c = (JComboBox) row(row);
        String s = "";
        for (int i = 0; i < c.getItemCount(); i++) s += c.getItemAt(i) + ";";
        return s;
    }

    @Test
    public void activeConnectsAndAWrongUrlShowsTheErrorAndReadsNo() throws Exception {
        CompletableFuture<String> said = answer("OK");
        RVReport report = connect("jdbc:h2:nowhere:x");
        // The error message from the failed connection starts with the "Database" line.
        assertTrue(said.get(10, TimeUnit.SECONDS).startsWith("Database\n"));
        assertNull(report.connection);
        assertEquals(1, ((JComboBox) row("DB_Active")).getSelectedIndex());
        connect(URL);
        // The second connect starts a new report, so the connection is read through the static
        // mainWindow field.
        assertNotNull(RVReport.mainWindow.connection);
        assertEquals(0, ((JComboBox) row("DB_Active")).getSelectedIndex());
    }

    @Test
    public void tableListFillsTheSqlAndTheEditorChangesIt() throws Exception {
        RVReport report = connect(URL);
        doubleClick(report.getArea(0).areaPanel);
        assertEquals("CUSTOMERS;ORDERS;", items("DB_list_tables"));
        // Item 1 is ORDERS, so the area SQL becomes a select of that whole table.
        choose("DB_list_tables", 1);
        assertEquals("SELECT * FROM ORDERS", ((RLargeTextField) row("DB_sel_table")).getText());
        // dots opens the row's editor dialog and passes it in. Only the OK edit is kept, while
        // CANCEL and closing the window leave the SQL unchanged.
        dots("DB_sel_table", d -> {
            find(d, JTextArea.class).setText("SELECT * FROM ORDERS\nWHERE TOTAL > 10");
            click(d, "OK");
        });
        dots("DB_sel_table", d -> {
            find(d, JTextArea.class).setText("DELETE FROM ORDERS");
            click(d, "CANCEL");
        });
        dots("DB_sel_table", d -> {
            find(d, JTextArea.class).setText("DELETE FROM ORDERS");
            d.dispatchEvent(new java.awt.event.WindowEvent(d, java.awt.event.WindowEvent.WINDOW_CLOSING));
        });
        // The line break typed in the editor is stored as a space.
        assertEquals("SELECT * FROM ORDERS WHERE TOTAL > 10", report.getArea(0).areaPanel.getPropDB_sel_table());
    }

    @Test
    public void fieldListsTheColumnsOfItsAreaSqlAndALineShowsNoDatabaseRows() throws Exception {
        connect(URL);
        RVObject field = open("Field");
        // The AS alias becomes the column label, so the field lists NAME and AMOUNT.
        field.area.areaPanel.setPropDB_sel_table("SELECT C.NAME, O.TOTAL AS AMOUNT FROM ORDERS O JOIN CUSTOMERS C ON C.ID = O.CUSTOMER");
        doubleClick(field);
        assertEquals("NAME;AMOUNT;", items("DB_list_fields"));
        choose("DB_list_fields", 1);
        assertEquals("AMOUNT", field.getPropDB_sel_field());
        assertEquals("AMOUNT", ((javax.swing.JTextField) row("DB_sel_field")).getText());
        // A line object shows no database rows at all.
        open("Line");
        assertNull(row("DB_list_fields"));
        assertNull(row("DB_sel_field"));
    }
}
