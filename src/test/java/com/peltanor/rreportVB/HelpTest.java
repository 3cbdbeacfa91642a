/*
 * Tests the Help menu. A browser command is set through the Help > Browser... dialog, and the
 * tests then check that each help item runs that command with its page's absolute path. They also
 * check that a command that cannot start is reported in a dialog that names it.
 */
package com.peltanor.rreportVB;

import static com.peltanor.rreportVB.Gui.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JTextField;

import org.junit.Test;

public class HelpTest {

    static void browser(String command) throws Exception {
        start();
        // Set up before the menu call, because the modal dialog keeps menu waiting until OK closes
        // it.
        CompletableFuture<String> said = answer(d -> {
            find(d, JTextField.class).setText(command);
            click(d, "OK");
        });
        menu("Help", "Browser...");
        assertTrue(said.get(10, TimeUnit.SECONDS).contains("Command that opens a web page"));
    }

    @Test
    public void helpItemsRunTheBrowserWithTheirPages() throws Exception {
        File out = File.createTempFile("pages", ".txt"), script = File.createTempFile("browser", ".sh");
        // Each run of the script appends its first argument as one line to out, so the file
        // records every page the designer asked for.
        Files.write(script.toPath(), ("#!/bin/sh\necho \"$1\" >> " + out + "\n").getBytes());
        script.setExecutable(true);
        browser(script.getPath());
        menu("Help", "Visual Builder help");
        menu("Help", "RReport help");
        menu("Help", "JavaDoc");
        List<String> pages = Files.readAllLines(out.toPath());
        // The browser runs as a separate process, so lines arrive late. This polls up to 100
        // times, 100 ms apart, until all three pages are in.
        for (int i = 0; i < 100 && pages.size() < 3; i++, Thread.sleep(100)) pages = Files.readAllLines(out.toPath());
        assertTrue(pages.contains(new File("target/reports/apidocs/index.html").getAbsolutePath()));
        for (String page : new String[] {"docs/VisualBuilder.html", "docs/RReport.html"}) {
            assertTrue(pages.contains(new File(page).getAbsolutePath()));
            assertTrue(new File(page).isFile());
        }
    }

    @Test
    public void aBrowserThatCannotStartShowsTheError() throws Exception {
        browser("no-such-browser");
        // A second dialog is expected: the error raised when the browser command cannot be run.
        CompletableFuture<String> said = answer("OK");
        menu("Help", "RReport help");
        assertTrue(said.get(10, TimeUnit.SECONDS).contains("no-such-browser"));
    }
}
