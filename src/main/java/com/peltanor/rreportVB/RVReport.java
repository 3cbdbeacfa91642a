/*
 * Builds the editor window and holds the whole report: its areas are the children of reportPanel
 * in top-to-bottom order, and the report's own settings and database connection are fields here.
 * Menu items and toolbar toggles are wired to listener objects given this window, and the selected
 * toggle's action command tells an area what a click inserts. Changes to the set of areas or to
 * their heights end in resizeReport, which restacks the areas and sizes the rulers. saveReport and
 * openReport write and read the report as key=value lines: the report keys first, then each area
 * followed by its objects.
 */
package com.peltanor.rreportVB;

import com.peltanor.rreport.RArea;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The main window: menus, the toolbar of object classes and the report's areas stacked between the
 * rulers. It also holds the report's own properties.
 */
public class RVReport extends JFrame {

    static RVReport mainWindow;

    JMenuBar menuBar = new JMenuBar();
    JMenu menuFile = new JMenu();
    JMenu menuEdit = new JMenu();
    JMenu menuReport = new JMenu();
    JMenu menuFormat = new JMenu();
    JMenu menuView = new JMenu();
    JMenu menuHelp = new JMenu();
    JRadioButtonMenuItem jRadioButtonMenuItem1 = new JRadioButtonMenuItem();
    JRadioButtonMenuItem jRadioButtonMenuItem2 = new JRadioButtonMenuItem();
    JRadioButtonMenuItem jRadioButtonMenuItem3 = new JRadioButtonMenuItem();
    JRadioButtonMenuItem jRadioButtonMenuItem4 = new JRadioButtonMenuItem();
    ButtonGroup lookGroup = new ButtonGroup();
    /**
     * The look-and-feel item last applied successfully, selected again when a switch fails.
     */
    JRadioButtonMenuItem lookItem = jRadioButtonMenuItem1;

    JToolBar toolBar = new JToolBar();
    ButtonGroup toolGroup = new ButtonGroup();
    JToggleButton btnSelect = new JToggleButton();

    JPanel reportPanel = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    Rule ruleH = new Rule(Rule.HORIZONTAL);
    Rule ruleV = new Rule(Rule.VERTICAL);

    /**
     * The target of Paste, New area, Delete area and Group. It is set by presses in an area or on
     * its objects, and is null only when no area is left.
     */
    RVArea currentArea;
    propertiesForm properties;
    /**
     * Holds copies rather than the originals, so later edits to the originals do not change what
     * is pasted.
     */
    Vector clipboard = new Vector();
    File reportFile;
    /**
     * The program that openPage starts with a page path; it can be changed from the Help menu.
     */
    String browser = "xdg-open";

    // report properties
    double width = 19;
    /**
     * Taken from the screen for each new report and overwritten by a RESOL line when a file is
     * read.
     */
    int resolution;
    String pdfFile = "";
    String dbDriver = "", dbURL = "", dbUser = "", dbPassword = "";
    /**
     * Open while Active reads Yes and used to list tables and fields; only setPropDB_Active closes
     * it.
     */
    Connection connection;

    public RVReport() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // newReport needs the panel and rulers that jbInit sets up, so it runs afterwards.
        newReport();
    }

    public static void main(String[] args) {
        mainWindow = new RVReport();
        mainWindow.setVisible(true);
    }

    private void jbInit() throws Exception {
        this.setSize(new Dimension(800, 600));
        // Closing is left to the QuitWindowListener added next.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new QuitWindowListener(this));

        menuFile.setText("File");
        addItem(menuFile, new JMenuItem("New"), new ItemNewListener(this));
        addItem(menuFile, new JMenuItem("Open..."), new ItemOpenListener(this));
        addItem(menuFile, new JMenuItem("Save"), new ItemSaveListener(this));
        addItem(menuFile, new JMenuItem("Save as..."), new ItemSaveAsListener(this));
        addItem(menuFile, new JMenuItem("Quit"), new ItemQuitListener(this));
        menuEdit.setText("Edit");
        addItem(menuEdit, new JMenuItem("Copy"), new ItemCopyListener(this));
        addItem(menuEdit, new JMenuItem("Cut"), new ItemCutListener(this));
        addItem(menuEdit, new JMenuItem("Paste"), new ItemPasteListener(this));
        menuReport.setText("Report");
        addItem(menuReport, new JMenuItem("New area"), new ItemNewAreaListener(this));
        addItem(menuReport, new JMenuItem("Delete area"), new ItemDeleteAreaListener(this));
        addItem(menuReport, new JMenuItem("Group"), new ItemGroupListener(this));
        addItem(menuReport, new JMenuItem("Report header"), new ItemHeaderReportListener(this));
        addItem(menuReport, new JMenuItem("Page header"), new ItemHeaderPageListener(this));
        addItem(menuReport, new JMenuItem("Page footer"), new ItemFooterPageListener(this));
        addItem(menuReport, new JMenuItem("Report footer"), new ItemFooterReportListener(this));
        addItem(menuReport, new JMenuItem("Background"), new ItemBackgroundListener(this));
        addItem(menuReport, new JMenuItem("Properties..."), new ItemReportPropertiesListener(this));
        menuFormat.setText("Format");
        addItem(menuFormat, new JMenuItem("Front"), new ItemFrontListener(this));
        addItem(menuFormat, new JMenuItem("Back"), new ItemBackListener(this));
        addItem(menuFormat, new JMenuItem("Top"), new ItemTopListener(this));
        addItem(menuFormat, new JMenuItem("Bottom"), new ItemBottomListener(this));
        addItem(menuFormat, new JMenuItem("Left"), new ItemLeftListener(this));
        addItem(menuFormat, new JMenuItem("Right"), new ItemRightListener(this));
        addItem(menuFormat, new JMenuItem("Wider"), new ItemWiderListener(this));
        addItem(menuFormat, new JMenuItem("Narrower"), new ItemNarrowerListener(this));
        addItem(menuFormat, new JMenuItem("Shorter"), new ItemShorterListener(this));
        addItem(menuFormat, new JMenuItem("Higher"), new ItemHigherListener(this));
        menuView.setText("View");
        jRadioButtonMenuItem1.setText("Metal");
        jRadioButtonMenuItem1.setSelected(true);
        jRadioButtonMenuItem2.setText("Motif");
        jRadioButtonMenuItem3.setText("Windows");
        jRadioButtonMenuItem4.setText("System");
        addItem(menuView, jRadioButtonMenuItem1, new RadioButtonMenuItem1Listener(this));
        addItem(menuView, jRadioButtonMenuItem2, new RadioButtonMenuItem2Listener(this));
        addItem(menuView, jRadioButtonMenuItem3, new RadioButtonMenuItem3Listener(this));
        addItem(menuView, jRadioButtonMenuItem4, new RadioButtonMenuItem4Listener(this));
        lookGroup.add(jRadioButtonMenuItem1);
        lookGroup.add(jRadioButtonMenuItem2);
        lookGroup.add(jRadioButtonMenuItem3);
        lookGroup.add(jRadioButtonMenuItem4);
        menuHelp.setText("Help");
        addItem(menuHelp, new JMenuItem("Browser..."), new ItemBrowserListener(this));
        addItem(menuHelp, new JMenuItem("Visual Builder help"), new ItemHelpVBListener(this));
        addItem(menuHelp, new JMenuItem("RReport help"), new ItemHelpRReportListener(this));
        addItem(menuHelp, new JMenuItem("JavaDoc"), new ItemJavaDocListener(this));
        addItem(menuHelp, new JMenuItem("About"), new ItemAboutListener(this));
        menuBar.add(menuFile);
        menuBar.add(menuEdit);
        menuBar.add(menuReport);
        menuBar.add(menuFormat);
        menuBar.add(menuView);
        menuBar.add(menuHelp);
        this.setJMenuBar(menuBar);

        // the action command of each toggle is the class a click in an area inserts
        addTool(btnSelect, "Select", "SELECT");
        addTool(new JToggleButton(), "Field", "RVField");
        addTool(new JToggleButton(), "Line", "RVLine");
        addTool(new JToggleButton(), "Rectangle", "RVRectangle");
        addTool(new JToggleButton(), "Triangle", "RVTriangle");
        addTool(new JToggleButton(), "Graph", "RVGraph");
        addTool(new JToggleButton(), "User component", "RVUserComponent");
        addTool(new JToggleButton(), "User object", "RVUserObject");
        // Select starts chosen, so the first click in an area selects rather than inserts.
        btnSelect.setSelected(true);

        // With no layout manager, resizeReport places each area itself by setBounds.
        reportPanel.setLayout(null);
        jScrollPane1.getViewport().add(reportPanel, null);
        jScrollPane1.setColumnHeaderView(ruleH);
        jScrollPane1.setRowHeaderView(ruleV);
        this.getContentPane().add(toolBar, BorderLayout.NORTH);
        this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);
    }

    private void addItem(JMenu menu, JMenuItem item, ActionListener listener) {
        item.addActionListener(listener);
        menu.add(item);
    }

    private void addTool(JToggleButton button, String text, String className) {
        button.setText(text);
        button.setActionCommand(className);
        toolGroup.add(button);
        toolBar.add(button);
    }

    /**
     * An empty report with one detail area, Area1, and no file name.
     */
    void newReport() {
        reportPanel.removeAll();
        width = 19;
        resolution = Toolkit.getDefaultToolkit().getScreenResolution();
        pdfFile = "";
        reportFile = null;
        this.setTitle("RReport Visual Builder");
        // The panel was just emptied, so Area1 becomes the only area.
        currentArea = addArea("Area1", RArea.DETAIL, 0);
    }

    int getAreaCount() {
        // Only addArea adds to reportPanel, so its children count the areas and getArea can cast
        // them.
        return reportPanel.getComponentCount();
    }

    RVArea getArea(int i) {
        return (RVArea) reportPanel.getComponent(i);
    }

    RVArea addArea(String name, int type, int index) {
        RVArea area = new RVArea(this, name, type);
        // The index is the position from the top; adding at it pushes the later areas down.
        reportPanel.add(area, index);
        resizeReport();
        return area;
    }

    /**
     * The first free name Area1, Area2, ...
     */
    String newAreaName() {
        // Finds the lowest unused number, so after deleting Area2 from Area1 to Area3 the next
        // area is Area2 again. Names set by hand that are not of the AreaN form never block a
        // number.
        for (int n = 1; ; n++) {
            boolean used = false;
            for (int i = 0; i < getAreaCount(); i++)
                if (getArea(i).runtimeArea.name.compareTo("Area" + n) == 0) used = true;
            if (!used) return "Area" + n;
        }
    }

    /**
     * Sizes every area from the report width and its height, stacks them, and sizes the rulers.
     */
    public void resizeReport() {
        int w = RVObject.toPixels(width);
        int y = 0;
        for (int i = 0; i < getAreaCount(); i++) {
            RVArea area = getArea(i);
            // Each area is as tall as its caption plus its height converted to pixels; a 20-pixel
            // caption and 1.5 cm at 40 pixels per cm give 80 pixels.
            int h = area.caption.getPreferredSize().height + RVObject.toPixels(area.runtimeArea.height);
            area.setBounds(0, y, w, h);
            // Redoes the area's layout at once, so its panel fills the new size before painting.
            area.validate();
            y = y + h;
        }
        // The preferred size tells the scroll pane how far to scroll.
        reportPanel.setPreferredSize(new Dimension(w, y));
        ruleH.setWidth(w);
        ruleV.setHeight(y);
        jScrollPane1.revalidate();
        jScrollPane1.repaint();
    }

    Vector getSelectedObjects() {
        Vector selected = new Vector();
        for (int i = 0; i < getAreaCount(); i++) {
            RVAreaPanel panel = getArea(i).areaPanel;
            for (int j = 0; j < panel.getComponentCount(); j++) {
                // Area panels receive only objects from addObject and Paste, so every child is an
                // RVObject.
                RVObject obj = (RVObject) panel.getComponent(j);
                if (obj.selected) selected.addElement(obj);
            }
        }
        return selected;
    }

    void deselectAll() {
        Vector selected = getSelectedObjects();
        // Only the flags are cleared; callers repaint afterwards.
        for (int i = 0; i < selected.size(); i++) ((RVObject) selected.elementAt(i)).selected = false;
    }

    void showProperties(Object obj) {
        // One dialog is made on first use and then reused for the report, the areas and the
        // objects.
        if (properties == null) properties = new propertiesForm();
        properties.setObject(obj);
        properties.setVisible(true);
    }

    void showError(String title, String message) {
        JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
    }

    // File ..........................................................

    void itemNew_actionPerformed(ActionEvent e) {
        newReport();
    }

    void itemOpen_actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser(".");
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) openReport(chooser.getSelectedFile());
    }

    void itemSave_actionPerformed(ActionEvent e) {
        // A report that has never been saved or opened has no file, so Save asks for one.
        if (reportFile == null) itemSaveAs_actionPerformed(e);
        else saveReport(reportFile);
    }

    void itemSaveAs_actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser(".");
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) saveReport(chooser.getSelectedFile());
    }

    void itemQuit_actionPerformed(ActionEvent e) {
        System.exit(0);
    }

    /**
     * Writes the report keys, then each area with its objects from back to front.
     */
    void saveReport(File file) {
        try {
            char cr ='\r';
            char lf ='\n';
            // The writer uses the platform's default charset, which is the same default that
            // openReport's FileReader reads with.
            OutputStreamWriter report = new OutputStreamWriter(new FileOutputStream(file));
            report.write("WIDTH   =" + width+cr+lf);
            report.write("RESOL   =" + resolution+cr+lf);
            report.write("PDFFILE =" + pdfFile+cr+lf);
            report.write("DBDRIVER=" + dbDriver+cr+lf);
            report.write("DBURL   =" + dbURL+cr+lf);
            report.write("DBUSER  =" + dbUser+cr+lf);
            report.write("DBPASSWD=" + dbPassword+cr+lf);
            for (int i = 0; i < getAreaCount(); i++) {
                RVAreaPanel panel = getArea(i).areaPanel;
                panel.export(report);
                // Objects are written back to front because index 0 is the front; reading adds
                // each object at index 0 in file order, which restores the same stacking.
                for (int j = panel.getComponentCount() - 1; j >= 0; j--) {
                    RVObject obj = (RVObject) panel.getComponent(j);
                    // The simple class name is what addObject resolves when the file is read back.
                    report.write("OBJECT  =" + obj.getClass().getSimpleName()+cr+lf);
                    obj.export(report);
                }
            }
            report.close();
            // The file and title change only after a complete write, so a failure keeps the old
            // file name.
            reportFile = file;
            this.setTitle("RReport Visual Builder - " + file.getName());
        } catch (Exception ex) {
            showError("Save", ex.getMessage());
        }
    }

    /**
     * Reads a report written by saveReport. A file that can't be read leaves the open report as it
     * was.
     */
    void openReport(File file) {
        Vector lines = new Vector();
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            String line;
            while ((line = in.readLine()) != null) lines.addElement(line);
            in.close();
        } catch (Exception ex) {
            showError("Open", ex.getMessage());
            return;
        }
        // newReport resets the width, PDF file and resolution before the report keys override
        // them, and its Area1 is removed at once, so only areas from the file remain.
        newReport();
        reportPanel.removeAll();
        RVArea area = null;
        RVObject obj = null;
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int p = line.indexOf("=");
            if (p < 0) continue;
            // Keys are trimmed of their padding, so "HEIGHT  =2.5" gives the key HEIGHT, while
            // values are kept as they are, spaces included.
            String key = line.substring(0, p).trim();
            String value = line.substring(p + 1);
            try {
                // An AREA line starts a new block at the bottom, as a detail area until its TYPE
                // line, and ends any object block before it.
                if (key.compareTo("AREA") == 0) {
                    area = addArea(value, RArea.DETAIL, getAreaCount());
                    obj = null;
                }
                else if (key.compareTo("OBJECT") == 0) obj = area.areaPanel.addObject(value);
                else if (obj != null) obj.importLine(key, value);
                else if (area != null) area.areaPanel.importLine(key, value);
                else importLine(key, value);
            } catch (Exception ex) {
                // A bad line is only printed and reading goes on. An OBJECT line before any AREA
                // fails on the null area, leaving obj null, so the keys after it go to the
                // report's importLine.
                System.out.println("Error reading "+line+": "+ex.getMessage());
            }
        }
        // The first area becomes current, or none if the file had no AREA line.
        currentArea = (getAreaCount() > 0) ? getArea(0) : null;
        reportFile = file;
        this.setTitle("RReport Visual Builder - " + file.getName());
        // The width and heights were set directly while reading, so the areas are stacked once
        // here.
        resizeReport();
    }

    public void importLine(String key, String value) {
        // Each line is checked against every key, and an unknown key changes nothing.
        if (key.compareTo("WIDTH") == 0) width = Double.parseDouble(value);
        if (key.compareTo("RESOL") == 0) resolution = Integer.parseInt(value);
        if (key.compareTo("PDFFILE") == 0) pdfFile = value;
        if (key.compareTo("DBDRIVER") == 0) dbDriver = value;
        if (key.compareTo("DBURL") == 0) dbURL = value;
        if (key.compareTo("DBUSER") == 0) dbUser = value;
        if (key.compareTo("DBPASSWD") == 0) dbPassword = value;
    }

    // Edit ..........................................................

    RVObject cloneObject(RVObject obj) {
        try {
            // The copy comes from the class's no-argument constructor, so it gets a new default
            // name, and it has no area until it is pasted.
            RVObject copy = (RVObject) obj.getClass().newInstance();
            obj.cloneFields(copy);
            return copy;
        } catch (Exception e) {
            System.out.println("Error copying: "+e.getMessage());
            return null;
        }
    }

    void itemCopy_actionPerformed(ActionEvent e) {
        Vector selected = getSelectedObjects();
        // A new Vector is made each time, so Copy with nothing selected empties the clipboard.
        clipboard = new Vector();
        for (int i = 0; i < selected.size(); i++) clipboard.addElement(cloneObject((RVObject) selected.elementAt(i)));
    }

    void itemCut_actionPerformed(ActionEvent e) {
        itemCopy_actionPerformed(e);
        Vector selected = getSelectedObjects();
        for (int i = 0; i < selected.size(); i++) {
            RVObject obj = (RVObject) selected.elementAt(i);
            // Each object is removed through its own area, since a selection can span several
            // areas.
            obj.area.areaPanel.remove(obj);
        }
        repaint();
    }

    /**
     * Puts fresh copies of the clipboard 10 pixels down and right into the current area, from back
     * to front so that they stack as the originals did.
     */
    void itemPaste_actionPerformed(ActionEvent e) {
        if (currentArea == null) return;
        for (int i = clipboard.size() - 1; i >= 0; i--) {
            // Each paste clones again, so pasting twice gives independent objects and leaves the
            // clipboard unchanged.
            RVObject copy = cloneObject((RVObject) clipboard.elementAt(i));
            copy.area = currentArea;
            // The offset is taken from the original's position, so every paste of one clipboard
            // lands at the same 10-pixel offset, even in another area.
            copy.setLocation(copy.getX() + 10, copy.getY() + 10);
            copy.updateCM();
            currentArea.areaPanel.add(copy, 0);
        }
        repaint();
    }

    // Report ........................................................

    void itemNewArea_actionPerformed(ActionEvent e) {
        int index = getAreaCount();
        // The new area goes directly below the current one, or at the bottom when there is none.
        if (currentArea != null) index = reportPanel.getComponentZOrder(currentArea) + 1;
        currentArea = addArea(newAreaName(), RArea.DETAIL, index);
    }

    void itemDeleteArea_actionPerformed(ActionEvent e) {
        if (currentArea == null) return;
        reportPanel.remove(currentArea);
        // After a delete, the top area becomes current.
        currentArea = (getAreaCount() > 0) ? getArea(0) : null;
        resizeReport();
    }

    /**
     * Adds an area of a kind that a report has once at most; a second one is refused.
     */
    void addKindArea(int type, int index) {
        for (int i = 0; i < getAreaCount(); i++) {
            // Kinds are compared by area type, so a renamed area still counts.
            if (getArea(i).runtimeArea.getAreaType() == type) {
                JOptionPane.showMessageDialog(this, "The report has a " + RVArea.kindName(type) + " already.");
                return;
            }
        }
        currentArea = addArea(newAreaName(), type, index);
    }

    void itemHeaderReport_actionPerformed(ActionEvent e) {
        addKindArea(RArea.REPORT_HEADER, 0);
    }

    void itemHeaderPage_actionPerformed(ActionEvent e) {
        int index = 0;
        // A page header goes at the top, or just below a report header when one is first.
        if (getAreaCount() > 0 && getArea(0).runtimeArea.getAreaType() == RArea.REPORT_HEADER) index = 1;
        addKindArea(RArea.PAGE_HEADER, index);
    }

    void itemFooterPage_actionPerformed(ActionEvent e) {
        // Page footers, report footers and backgrounds are appended below whatever areas exist.
        addKindArea(RArea.PAGE_FOOTER, getAreaCount());
    }

    void itemFooterReport_actionPerformed(ActionEvent e) {
        addKindArea(RArea.REPORT_FOOTER, getAreaCount());
    }

    void itemBackground_actionPerformed(ActionEvent e) {
        addKindArea(RArea.BACKGROUND, getAreaCount());
    }

    /**
     * A group header above the current detail area and a group footer below it.
     */
    void itemGroup_actionPerformed(ActionEvent e) {
        if (currentArea == null || currentArea.runtimeArea.getAreaType() != RArea.DETAIL) {
            JOptionPane.showMessageDialog(this, "A group is made on a detail area.");
            return;
        }
        RVArea detail = currentArea;
        // The detail's position from the top, since the component order of reportPanel is the
        // stacking order.
        int index = reportPanel.getComponentZOrder(detail);
        // Inserting the header at the detail's index pushes the detail to index + 1, so the footer
        // at index + 2 lands just below it; a detail at 1 gives header 1, detail 2 and footer 3.
        // The second newAreaName call already sees the header's name.
        RVArea header = addArea(newAreaName(), RArea.GROUP_HEADER, index);
        RVArea footer = addArea(newAreaName(), RArea.GROUP_FOOTER, index + 2);
        // The detail refers to its group areas by name.
        detail.runtimeArea.groupHeader = header.runtimeArea.name;
        detail.runtimeArea.groupFooter = footer.runtimeArea.name;
    }

    void itemReportProperties_actionPerformed(ActionEvent e) {
        showProperties(this);
    }

    // Format ........................................................

    void itemFront_actionPerformed(ActionEvent e) {
        Vector selected = getSelectedObjects();
        for (int i = 0; i < selected.size(); i++) {
            RVObject obj = (RVObject) selected.elementAt(i);
            // Z-order 0 is the front of the object's own area panel.
            obj.area.areaPanel.setComponentZOrder(obj, 0);
        }
        repaint();
    }

    void itemBack_actionPerformed(ActionEvent e) {
        Vector selected = getSelectedObjects();
        for (int i = 0; i < selected.size(); i++) {
            RVObject obj = (RVObject) selected.elementAt(i);
            // The last index is the back, drawn under every other object of that area.
            obj.area.areaPanel.setComponentZOrder(obj, obj.area.areaPanel.getComponentCount() - 1);
        }
        repaint();
    }

    /**
     * Aligns the selected objects on side 0 top, 1 bottom, 2 left or 3 right: top and left to the
     * smallest edge among them, bottom and right to the largest.
     */
    void align(int side) {
        Vector selected = getSelectedObjects();
        // The first object always sets edge, because the check below accepts any value when i is
        // 0.
        int edge = 0;
        for (int i = 0; i < selected.size(); i++) {
            RVObject obj = (RVObject) selected.elementAt(i);
            int v = obj.getY();
            if (side == 1) v = obj.getY() + obj.getHeight();
            if (side == 2) v = obj.getX();
            if (side == 3) v = obj.getX() + obj.getWidth();
            // Sides 0 and 2 are even and keep the minimum, while 1 and 3 are odd and keep the
            // maximum; right edges of 120 and 150 both align to 150.
            if (i == 0 || (side % 2 == 0 && v < edge) || (side % 2 == 1 && v > edge)) edge = v;
        }
        for (int i = 0; i < selected.size(); i++) {
            RVObject obj = (RVObject) selected.elementAt(i);
            if (side == 0) obj.setLocation(obj.getX(), edge);
            // Moves the top so that top plus height equals the edge; a 30-pixel-high object on
            // edge 150 goes to y 120.
            if (side == 1) obj.setLocation(obj.getX(), edge - obj.getHeight());
            if (side == 2) obj.setLocation(edge, obj.getY());
            if (side == 3) obj.setLocation(edge - obj.getWidth(), obj.getY());
            obj.updateCM();
        }
        repaint();
    }

    void resizeSelected(int dw, int dh) {
        Vector selected = getSelectedObjects();
        for (int i = 0; i < selected.size(); i++) {
            RVObject obj = (RVObject) selected.elementAt(i);
            // Each step adds its pixels to the current size as given.
            obj.setSize(obj.getWidth() + dw, obj.getHeight() + dh);
            obj.updateCM();
        }
        repaint();
    }

    void itemTop_actionPerformed(ActionEvent e) {
        align(0);
    }

    void itemBottom_actionPerformed(ActionEvent e) {
        align(1);
    }

    void itemLeft_actionPerformed(ActionEvent e) {
        align(2);
    }

    void itemRight_actionPerformed(ActionEvent e) {
        align(3);
    }

    void itemWider_actionPerformed(ActionEvent e) {
        // Wider and Narrower change only the width, and Shorter and Higher only the height, by one
        // pixel per use.
        resizeSelected(1, 0);
    }

    void itemNarrower_actionPerformed(ActionEvent e) {
        resizeSelected(-1, 0);
    }

    void itemShorter_actionPerformed(ActionEvent e) {
        resizeSelected(0, -1);
    }

    void itemHigher_actionPerformed(ActionEvent e) {
        resizeSelected(0, 1);
    }

    // View ..........................................................

    /**
     * Applies a look and feel to the open windows; one this system lacks shows the error and the
     * previous item is selected again.
     */
    void setLook(String className, JRadioButtonMenuItem item) {
        try {
            UIManager.setLookAndFeel(className);
            // Running components keep their old UI until their trees are updated, and the
            // properties dialog is a separate window, so it is updated separately.
            SwingUtilities.updateComponentTreeUI(this);
            if (properties != null) SwingUtilities.updateComponentTreeUI(properties);
            lookItem = item;
        } catch (Exception ex) {
            showError("Look and feel", ex.getMessage());
            // The button group has already moved the selection to the item clicked, so the last
            // working item is selected again.
            lookItem.setSelected(true);
        }
    }

    void jRadioButtonMenuItem1_actionPerformed(ActionEvent e) {
        setLook("javax.swing.plaf.metal.MetalLookAndFeel", jRadioButtonMenuItem1);
    }

    void jRadioButtonMenuItem2_actionPerformed(ActionEvent e) {
        setLook("com.sun.java.swing.plaf.motif.MotifLookAndFeel", jRadioButtonMenuItem2);
    }

    void jRadioButtonMenuItem3_actionPerformed(ActionEvent e) {
        setLook("com.sun.java.swing.plaf.windows.WindowsLookAndFeel", jRadioButtonMenuItem3);
    }

    void jRadioButtonMenuItem4_actionPerformed(ActionEvent e) {
        setLook(UIManager.getSystemLookAndFeelClassName(), jRadioButtonMenuItem4);
    }

    // Help ..........................................................

    void itemBrowser_actionPerformed(ActionEvent e) {
        String command = JOptionPane.showInputDialog(this, "Command that opens a web page:", browser);
        // Cancel returns null and keeps the current command.
        if (command != null) browser = command;
    }

    /**
     * Runs the browser command with the page's absolute path.
     */
    void openPage(String page) {
        try {
            // The command is the program name alone, with the page's absolute path as its single
            // argument, so a relative page resolves against the working directory.
            new ProcessBuilder(new String[] {browser, new File(page).getAbsolutePath()}).start();
        } catch (Exception ex) {
            showError("Browser", ex.getMessage());
        }
    }

    void itemHelpVB_actionPerformed(ActionEvent e) {
        openPage("docs/VisualBuilder.html");
    }

    void itemHelpRReport_actionPerformed(ActionEvent e) {
        openPage("docs/RReport.html");
    }

    void itemJavaDoc_actionPerformed(ActionEvent e) {
        openPage("target/reports/apidocs/index.html");
    }

    void itemAbout_actionPerformed(ActionEvent e) {
        new about().setVisible(true);
    }

    // Properties of the report ......................................

    public double getPropWidth() {
        return width;
    }
    public void setPropWidth(double w) {
        // Only the field changes; the areas take the new width the next time resizeReport runs.
        width = w;
    }

    public int getPropResolution() {
        return resolution;
    }
    public void setPropResolution(int r) {
        resolution = r;
    }

    public String getPropPDF_file() {
        return pdfFile;
    }
    public void setPropPDF_file(String s) {
        pdfFile = s;
    }

    public String getPropDB_Driver() {
        return dbDriver;
    }
    public void setPropDB_Driver(String s) {
        dbDriver = s;
    }

    public String getPropDB_URL() {
        return dbURL;
    }
    public void setPropDB_URL(String s) {
        dbURL = s;
    }

    public String getPropDB_User() {
        return dbUser;
    }
    public void setPropDB_User(String s) {
        dbUser = s;
    }

    public String getPropDB_Password() {
        return dbPassword;
    }
    public void setPropDB_Password(String s) {
        dbPassword = s;
    }

    public boolean getPropDB_Active() {
        return connection != null;
    }

    /**
     * Yes loads the driver and connects; a failure shows its message and leaves it No. No closes the
     * connection.
     */
    public void setPropDB_Active(boolean active) {
        // Yes with a connection already open, or No with none, does nothing.
        if (active && connection == null) {
            try {
                // Loading the driver class by name lets a driver that registers itself on load
                // become known to DriverManager.
                Class.forName(dbDriver);
                connection = DriverManager.getConnection(dbURL, dbUser, dbPassword);
            } catch (Exception ex) {
                showError("Database", ex.getMessage());
            }
        }
        if (!active && connection != null) {
            try {
                connection.close();
            } catch (Exception ex) {
                System.out.println("Error closing: "+ex.getMessage());
            }
            // Cleared even when close fails, so Active then reads No.
            connection = null;
        }
    }
}
