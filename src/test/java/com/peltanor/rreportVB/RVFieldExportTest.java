/*
 * Checks the text export of one field. The base lines (name, position and size in cm) come first,
 * then the field's own keys. Each line is a key padded to eight characters, "=", and the value,
 * ending in CRLF.
 */
package com.peltanor.rreportVB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;

import org.junit.Test;

public class RVFieldExportTest {

    @Test
    public void fieldExportWritesBaseLinesThenItsOwnKeys() throws Exception {
        RVField field = new RVField();
        // Bounds of 1, 2, 3 and 1 cm in pixels; the export gives them back as 1.0, 2.0, 3.0 and
        // 1.0.
        field.setBounds(Rule.pixelsCM, 2 * Rule.pixelsCM, 3 * Rule.pixelsCM, Rule.pixelsCM);
        field.setPropDB_sel_field("PRICE");
        field.setPropFont_Color(new Color(255, 0, 0));
        field.setPropMultiLine(true);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        OutputStreamWriter out = new OutputStreamWriter(bytes);
        field.export(out);
        out.close();
        String text = bytes.toString();

        // The -1 limit keeps the empty piece after the last CRLF, which is checked as lines[18].
        String[] lines = text.split("\r\n", -1);
        assertEquals("NAME    =" + field.getPropName(), lines[0]);
        assertEquals("X       =1.0", lines[1]);
        assertEquals("Y       =2.0", lines[2]);
        assertEquals("WIDTH   =3.0", lines[3]);
        assertEquals("HEIGHT  =1.0", lines[4]);
        assertEquals("DBFIELD =PRICE", lines[5]);
        assertEquals("FCOLOR  =255,0,0", lines[6]);
        assertEquals("MULTILIN=1", lines[14]);
        assertEquals("EVAL    =0", lines[17]);
        assertEquals("", lines[18]);
        // Splitting on "\n" also gives 19 pieces, so every line break is a CRLF, with no lone "\n"
        // among them.
        assertEquals(19, text.split("\n", -1).length);
    }
}
