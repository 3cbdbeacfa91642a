/*
 * Builds a non-modal properties dialog with one editor row for each public getProp method of a
 * selected object, found by reflection, and writes edits back through the matching setProp method.
 * setObject clears and rebuilds the rows, keeping components and methodsREAD as parallel lists so
 * that index i ties an editor to its getter. loadComponent fills an editor from its getter, and
 * saveComponent converts the editor's content and calls the setter. Saves run when a text field
 * loses focus, a combo box fires, or a custom field reports a change; Refresh repaints the edited
 * object and reloads every editor.
 */
package com.peltanor.rreportVB;

import com.peltanor.rreport.RImageFile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class propertiesForm extends JDialog
   implements ActionListener,FocusListener, RFieldListener {

  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JPanel jPanel1 = new JPanel();
  JButton btnClose = new JButton();
  JPanel panel2 = new JPanel();
  /**
   * Set by setObject; every load and save reflects on this class and the object below, so
   * setObject must run before any editor event arrives.
   */
  Class currentClass;
  Object currentObject;
  /**
   * Parallel to methodsREAD: the editor at index i shows the getter at index i, and saveComponent
   * depends on that pairing.
   */
  Vector components=new Vector();
  Vector methodsREAD=new Vector();
  JButton btnApply = new JButton();

   public propertiesForm() {
     // The report's main window is the owner; if jbInit throws, the error is printed and the
     // dialog is still created, possibly with parts of its layout missing.
     super(RVReport.mainWindow);  
     try {
        jbInit();
     }
     catch(Exception e) {
        e.printStackTrace();
     }
    
     setModal(false);
     setResizable(true);

     
     
   }

   private void jbInit() throws Exception {
      getContentPane().setLayout(borderLayout1);
      // With no layout manager, setObject places every row by setBounds and sets the preferred
      // size itself so the scroll pane knows how far to scroll.
      panel2.setLayout(null);
      jPanel1.setMinimumSize(new Dimension(10, 40));
      jPanel1.setPreferredSize(new Dimension(10, 40));
      btnClose.setActionCommand("CLOSE");
      btnClose.setText("Close");
      btnClose.addActionListener(this);
      jScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
      jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      this.setTitle("Properties");
      btnApply.setActionCommand("APPLY");
      // The APPLY command is shown to the user as Refresh.
      btnApply.setText("Refresh");
      btnApply.addActionListener(this);
      getContentPane().add(jScrollPane1, BorderLayout.CENTER);
      jScrollPane1.getViewport().add(panel2, null);
      getContentPane().add(jPanel1, BorderLayout.SOUTH);
      jPanel1.add(btnApply, null);
      jPanel1.add(btnClose, null);
      this.setBounds(100, 100, 300, 400);
      this.setBackground(Color.lightGray);
      jScrollPane1.getViewport().setBackground(Color.lightGray);
      jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
 
   }


 /**
  * A double as its field shows it.
  */
 private static Double displayRounded(double d) {
        // Keeps three decimals: 2.34567 becomes 2345.67, rounds to 2346, and is returned as 2.346.
        d=Math.round(d*1000);
        return new Double(d/1000);
 }


 private void loadComponent(Object component, Method method) {
// Upper-cased return type name, such as INT, BOOLEAN or JAVA.LANG.STRING, used to pick a branch;
// the branches are separate ifs, but each combo branch needs a different return type, so at most
// one of them matches.
String returnType=method.getReturnType().getName().toUpperCase();



if (component instanceof JTextField) {
   JTextField txt=(JTextField)component;
   try {
      // A null argument list calls the no-argument getter; any failure, including a null result at
      // toString, is logged and the editor keeps its old content.
      Object result=method.invoke(currentObject,null);
      if (result instanceof Double) {
        double d=((Double)result).doubleValue();
        result=displayRounded(d);
      }
      txt.setText(result.toString());
      // The getPropName value also goes into the title, so the window shows which object is being
      // edited.
      if (method.getName().compareTo("getPropName")==0) this.setTitle("Properties of "+result.toString());
                           
   }
   catch (Exception e) {
      System.out.println("Error reading "+method.getName()+": "+e.getMessage());
   }  
}

if (component instanceof RLargeTextField) {
   RLargeTextField txt=(RLargeTextField)component;
   try {
      Object result=method.invoke(currentObject,null);
      txt.setText(result.toString());
                           
   }
   catch (Exception e) {
      System.out.println("Error reading "+method.getName()+": "+e.getMessage());
   }  
}

if (component instanceof JComboBox && returnType.compareTo("BOOLEAN")==0) {
   JComboBox combo=(JComboBox)component;
   
   try {
      Object result=method.invoke(currentObject,null);

      // Index 0 is Yes and index 1 is No, matching the items setObject adds.
      if (  ((Boolean)result).booleanValue()==true ) combo.setSelectedIndex(0);
                                 else combo.setSelectedIndex(1);
   }
   catch (Exception e) {
      System.out.println("Error reading "+method.getName()+": "+e.getMessage());
   }  
}

if (component instanceof JComboBox && returnType.compareTo("INT")==0) {
   JComboBox combo=(JComboBox)component;
   
   try {
      Object result=method.invoke(currentObject,null);
      int in=((Integer)result).intValue();
      // An index outside the list leaves the current selection alone.
      if ( in>=0 && in<combo.getItemCount() )  combo.setSelectedIndex(in);

   }
   catch (Exception e) {
      System.out.println("Error reading "+method.getName()+": "+e.getMessage());
   }  
}

if (component instanceof JComboBox && returnType.compareTo("JAVA.LANG.STRING")==0) {
   JComboBox combo=(JComboBox)component;
   
   try {
      Object result=method.invoke(currentObject,null);
      // A string that is not in the list does not change the selection of a non-editable combo
      // box.
      combo.setSelectedItem(result);

   }
   catch (Exception e) {
      System.out.println("Error reading "+method.getName()+": "+e.getMessage());
   }  
}

if (component instanceof RFontField) {
   RFontField f=(RFontField)component;
   try {
      Object result=method.invoke(currentObject,null);
      f.setMyFont((Font)result);
   }
   catch (Exception e) {
      System.out.println("Error reading "+method.getName()+": "+e.getMessage());
   }  
}

if (component instanceof RFileField) {
   RFileField f=(RFileField)component;
   try {
      Object result=method.invoke(currentObject,null);
      // A null file leaves the field showing what it had.
      if (result!=null) {
         if (result instanceof RImageFile) f.setFile(((RImageFile)result).getUrlLocation());
         if (result instanceof File) f.setFile(((File)result).getAbsolutePath());
      }
   }
   catch (Exception e) {
      System.out.println("Error reading "+method.getName()+": "+e.getMessage());
   }  
}

if (component instanceof RColorField) {
   RColorField f=(RColorField)component;
   try {
      Object result=method.invoke(currentObject,null);
      f.setColor((Color)result);
   }
   catch (Exception e) {
      System.out.println("Error reading "+method.getName()+": "+e.getMessage());
   }  
}
}
 
 
 /**
  * Finds the editor by identity; an object not in components, such as a combo still being filled,
  * is ignored.
  */
 private void saveComponent(Object component) {
    for (int i=0;i<components.size();i++) {
      if (components.elementAt(i) == component)  {
         saveComponent(component,(Method)methodsREAD.elementAt(i));
         break;
      }   
    }
 }
 
    
 private void saveComponent(Object component, Method method) {
String returnType=method.getReturnType().getName().toUpperCase();

Method writeM=null;
Class[] params=new Class[1];
params[0]=method.getReturnType();

try {
  // Strips the seven-character getProp prefix: getPropWidth leads to setPropWidth taking the
  // getter's return type. With no such setter the property is logged and left unsaved.
  writeM=currentClass.getMethod("setProp"+method.getName().substring(7,method.getName().length()),params);
}
catch (Exception e) {
  System.out.println("Error setting property: "+e.getMessage());
  return;
}

if (component instanceof JTextField) {
   JTextField txt=(JTextField)component;
   Object[] value=new Object[1];
   if (returnType.toUpperCase().compareTo("JAVA.LANG.STRING")==0) value[0]=txt.getText();
   try {
      if (returnType.toUpperCase().compareTo("INT")==0) value[0]=new Integer(txt.getText());   
      if (returnType.toUpperCase().compareTo("DOUBLE")==0) value[0]=new Double(txt.getText());   
      // Text that still shows the current value as displayRounded gives it writes that value back,
      // so its other decimals stay.
      if (value[0] instanceof Double) {
         // For example, a stored 1.23456 is shown as 1.235; if the text still reads 1.235, the
         // setter gets 1.23456 instead of the shortened value.
         Object old=method.invoke(currentObject,null);
         if (txt.getText().compareTo(displayRounded(((Double)old).doubleValue()).toString())==0) value[0]=old;
      }
   }
   catch (Exception e) {
      // A parse error is only logged; the setter call below still runs with whatever value[0]
      // holds.
      System.out.println("Error converting "+txt.getText()+": "+e.getMessage());
   }  
   
   try {
      writeM.invoke(currentObject,value);
   }
   catch (Exception e) {
      System.out.println("Error writing "+method.getName()+": "+e.getMessage());
   }  
}

if (component instanceof RLargeTextField) {
   RLargeTextField txt=(RLargeTextField)component;
   Object[] value=new Object[1];
   if (returnType.toUpperCase().compareTo("JAVA.LANG.STRING")==0) value[0]=txt.getText();
   try {
      writeM.invoke(currentObject,value);
   }
   catch (Exception e) {
      System.out.println("Error writing "+method.getName()+": "+e.getMessage());
   }  
}

if (component instanceof JComboBox && returnType.toUpperCase().compareTo("BOOLEAN")==0) {
   JComboBox combo=(JComboBox)component;
   Object[] value=new Object[1];
   // Index 0 is Yes, so true; any other index, including -1 for no selection, gives false.
   if (combo.getSelectedIndex()==0) value[0]=new Boolean(true);
    else value[0]=new Boolean(false);
   try {
      writeM.invoke(currentObject,value);
   }
   catch (Exception e) {
      System.out.println("Error writing "+method.getName()+": "+e.getMessage());
   }  
}


if (component instanceof JComboBox && returnType.toUpperCase().compareTo("INT")==0) {
   JComboBox combo=(JComboBox)component;
   Object[] value=new Object[1];
   // The selected position itself is the stored int, so list order must match the property's
   // numbering.
   value[0]=new Integer(combo.getSelectedIndex());
   try {
      writeM.invoke(currentObject,value);
   }
   catch (Exception e) {
      System.out.println("Error writing "+method.getName()+": "+e.getMessage());
   }  
}

if (component instanceof JComboBox && returnType.toUpperCase().compareTo("JAVA.LANG.STRING")==0) {
   JComboBox combo=(JComboBox)component;
   Object[] value=new Object[1];
   value[0]=combo.getSelectedItem();
   try {
      writeM.invoke(currentObject,value);
   }
   catch (Exception e) {
      System.out.println("Error writing "+method.getName()+": "+e.getMessage());
   }  
}

if (component instanceof RFontField) {
   RFontField f=(RFontField)component;
   Object[] value=new Object[1];
   value[0]=f.getMyFont();
   try {
      writeM.invoke(currentObject,value);
   }
   catch (Exception e) {
      System.out.println("Error writing "+method.getName()+": "+e.getMessage());
   }  
}


if (component instanceof RFileField) {
   RFileField f=(RFileField)component;
   Object[] value=new Object[1];
   value[0]=null;
   // An empty path stores null; otherwise the getter's return type decides between an RImageFile
   // and a File.
   if (f.getFile().length()>0) {
     if (returnType.toUpperCase().compareTo("COM.PELTANOR.RREPORT.RIMAGEFILE")==0)
        value[0]=new RImageFile(f.getFile()); 
        else value[0]=new File(f.getFile());
     }
     
   try {
      writeM.invoke(currentObject,value);
   }
   catch (Exception e) {
      System.out.println("Error writing "+method.getName()+": "+e.getMessage());
   }  
}

if (component instanceof RColorField) {
   RColorField f=(RColorField)component;
   Object[] value=new Object[1];
   value[0]=f.getColor();
   try {
      writeM.invoke(currentObject,value);
   }
   catch (Exception e) {
      System.out.println("Error writing "+method.getName()+": "+e.getMessage());
   }  
}





  // After these two properties are saved, the editor is refilled from the getter so it shows the
  // value the object now reports.
  if (method.getName().compareTo("getPropDB_Active")==0) {
     loadComponent(component,method);
  }
  
  if (method.getName().compareTo("getPropPDF_file")==0) {
     loadComponent(component,method);
  }
 
}
 

// property name -> bit mask of area types in which the property is hidden
private String [][] invisibleProperties={
   {"Group_by","-65"},
   {"Group_footer","-65"},
   {"Group_header","-65"},   
   {"Group_page_header","-65"},
   {"Header_area","-193"},
   {"New_Page","259"},
   {"Test_Repetitions","271"},
   {"DB_list_tables","268"},
   {"DB_sel_table","268"},
   {"DB_super_area","-193"},
   {"DB_link_to","-193"},
   {"DB_link_from","-193"}
   
   
}
;




/**
 * Replaces every row with editors for obj's properties, each filled from its getter.
 */
public void setObject(Object obj) {
Class objectClass=obj.getClass();
currentClass=objectClass;
currentObject=obj;

Vector sortedMethods=new Vector();

int propertyFlags=0; // area types in which the current property is hidden
// Stays 0 for objects other than area panels, so the mask test below hides nothing for them.
int objectType=0;

if (obj instanceof RVAreaPanel) {
   RVAreaPanel areaPanel=(RVAreaPanel)obj;
   objectType=areaPanel.area.runtimeArea.getAreaType();
}

JLabel lbl;
JComponent txt;
JComboBox combo;

this.setTitle("Properties");
// Emptying the panel and both lists together keeps the new rows' indices aligned.
panel2.removeAll();
components.removeAllElements();
methodsREAD.removeAllElements();

// Labels sit at x 5 and editors at x 135, both 130 by 20, with rows 21 pixels apart.
int y=0;
int w=130;
int h=20;

Method[] ms=objectClass.getMethods();

for (int i=0;i<ms.length;i++) {
  String mName=ms[i].getName();
  if (mName.indexOf("getProp")==0) { 
    String propName=mName.substring(7,mName.length());
    propertyFlags=0;
    for (int k=0;k<this.invisibleProperties.length;k++) {
      if ( invisibleProperties[k][0].compareTo(propName)==0 )   {
          // Properties not in the table keep flags 0 and are always shown.
          propertyFlags=Integer.parseInt(invisibleProperties[k][1]);
          break;
      }
    }

    
    // Hidden when the property's mask shares any bit with the area type.
    if ((propertyFlags & objectType)==0) {
        // Sorted inserting in sortedMethods list .......................
        int j=0;
        // Insertion sort by case-sensitive property name: with Color and Width already listed,
        // Height goes in at index 1. Setting j to -1 marks an insert, so the method is not
        // appended again.
        for (j=0;j<sortedMethods.size();j++) {
           Method tmp=(Method)sortedMethods.elementAt(j);
           String tmpName=tmp.getName().substring(7,tmp.getName().length());
           if (propName.compareTo(tmpName)<0) {
               sortedMethods.insertElementAt(ms[i],j);
               j=-1;
               break;
           }
        }
        if (j!=-1) sortedMethods.addElement(ms[i]);
    }
  }  
}
// End of sorted  inserting in sortedMethods list .......................
  
  
for (int i=0;i<sortedMethods.size();i++) {
  Method method=(Method)sortedMethods.elementAt(i);
  String mName=method.getName();
  if (mName.indexOf("getProp")==0) {   
  String propName=mName.substring(7,mName.length());
  String lblProp=propName;
  // Only the first two underscores become spaces: DB_sel_table is labelled DB sel table, while a
  // third underscore stays.
  int p=lblProp.indexOf("_");
  if (p>=0) lblProp=lblProp.substring(0,p)+" "+lblProp.substring(p+1,lblProp.length());
  p=lblProp.indexOf("_");
  if (p>=0) lblProp=lblProp.substring(0,p)+" "+lblProp.substring(p+1,lblProp.length());

  boolean skip=false;
  // Database field properties are left out for objects that are not database-aware, and skipped
  // rows take no vertical space.
  if (propName.compareTo("DB_sel_field")==0 && obj instanceof RVObject && !((RVObject)obj).getDBAware()) skip=true;
  if (propName.compareTo("DB_list_fields")==0 && obj instanceof RVObject && !((RVObject)obj).getDBAware()) skip=true;
  
  if (!skip) {
  lbl=new JLabel(lblProp+"..............................");
  lbl.setBounds(5,y,w,h);
  panel2.add(lbl);

  // checks if there is a VB list on the component
  String[] comboList=null;

  String returnType=method.getReturnType().getName();
  // Int and string properties may offer choices through a getList method named after the property;
  // any failure leaves comboList null and the row falls back to a text field.
  if (returnType.toUpperCase().compareTo("INT")==0 || returnType.toUpperCase().compareTo("JAVA.LANG.STRING")==0 ) {
     Method listMethod=null;
     Class[] params2=new Class[0];
     Object[] paramsObj=new Object[0];
     try {
        listMethod=currentClass.getMethod("getList"+propName,params2);
        comboList=(String [])listMethod.invoke(obj,paramsObj);  
     }
     catch (Exception e) {
        comboList=null;
     }
     
  }

  if (comboList!=null) {
     combo=new JComboBox();
     combo.setBounds(5+w,y,w,h);
     combo.setName(propName);
     combo.setActionCommand("COMBOCHANGED");      
     // Items are added before the combo joins components, so an action event fired while filling
     // it finds no entry in saveComponent and writes nothing.
     combo.addActionListener(this);
     panel2.add(combo);
     for (int j=0;j<comboList.length;j++) combo.addItem(comboList[j]);
     components.addElement(combo);
     methodsREAD.addElement(method);
     loadComponent(combo,method);
  }

  if (comboList==null && ((method.getReturnType().getName().toUpperCase().compareTo("JAVA.LANG.STRING")==0) || (method.getReturnType().getName().toUpperCase().compareTo("INT")==0) || (method.getReturnType().getName().toUpperCase().compareTo("DOUBLE")==0))) {
     // The selected-table property gets a larger text field that reports changes through
     // RFieldChanged rather than on focus loss.
     if (mName.indexOf("getPropDB_sel_table")==0) {
         txt=new RLargeTextField(RVReport.mainWindow,150);
         ((RLargeTextField)txt).listener=this;
         txt.setName(propName);
     }
     else {
        txt=new JTextField();
        // Plain text fields save their content when they lose focus.
        txt.addFocusListener(this);
        txt.setName(propName);
        // Group header and footer are shown but cannot be edited here.
        if (propName.compareTo("Group_header")==0) 
          txt.setEnabled(false);  
        if (propName.compareTo("Group_footer")==0) 
          txt.setEnabled(false);  
     }
     
     txt.setBounds(5+w,y,w,h);
     panel2.add(txt);
     components.addElement(txt);
     methodsREAD.addElement(method);
     loadComponent(txt,method);
  }

  if (method.getReturnType().getName().toUpperCase().compareTo("BOOLEAN")==0) {
     combo=new JComboBox();
     combo.setBounds(5+w,y,w,h);
     combo.setName(propName);
     combo.setActionCommand("COMBOCHANGED");      
     combo.addActionListener(this);
     panel2.add(combo);
     combo.addItem("Yes");
     combo.addItem("No");
     components.addElement(combo);
     methodsREAD.addElement(method);
     loadComponent(combo,method);
  }



  if (method.getReturnType().getName().toUpperCase().compareTo("JAVA.AWT.FONT")==0) {
     RFontField f=new RFontField(RVReport.mainWindow);
     f.setBounds(5+w,y,w,h);
     f.setName(propName);
     f.listener=this;
     panel2.add(f);
     components.addElement(f);
     methodsREAD.addElement(method);
     loadComponent(f,method);
  }

  if (method.getReturnType().getName().toUpperCase().compareTo("COM.PELTANOR.RREPORT.RIMAGEFILE")==0 || method.getReturnType().getName().toUpperCase().compareTo("JAVA.IO.FILE")==0 ) {
     // File properties keep the full path; image properties do not.
     boolean fullPath=  (method.getReturnType().getName().toUpperCase().compareTo("COM.PELTANOR.RREPORT.RIMAGEFILE")!=0);
     RFileField f=new RFileField(RVReport.mainWindow,fullPath,150);
     f.setBounds(5+w,y,w,h);
     f.setName(propName);
     f.listener=this;
     panel2.add(f);
     components.addElement(f);
     methodsREAD.addElement(method);
     loadComponent(f,method);
  }

  if (method.getReturnType().getName().toUpperCase().compareTo("JAVA.AWT.COLOR")==0) {
     RColorField f=new RColorField(RVReport.mainWindow);
     f.setBounds(5+w,y,w,h);
     f.setName(propName);
     f.listener=this;
     panel2.add(f);
     components.addElement(f);
     methodsREAD.addElement(method);
     loadComponent(f,method);
  }



  // Rows advance only when shown; a property whose type matches no branch still takes a labelled
  // row without an editor.
  y=y+h+1;
  }
  }
}
   // The panel's height equals the total row height, so the always-visible vertical scroll bar
   // covers every row.
   panel2.setPreferredSize(new Dimension(this.getSize().width,y));
   this.paint(this.getGraphics());

}

public void actionPerformed(ActionEvent event) {
  String ac=event.getActionCommand();
  
  // Close only hides the dialog; its rows and current object stay for the next time it is shown.
  if (ac.compareTo("CLOSE")==0) {
     this.setVisible(false);
  }

  if (ac.compareTo("APPLY")==0) {
     // Lets the edited object redraw itself, then rereads every editor so the rows show what the
     // getters now return.
     if (currentObject instanceof RVReport) ((RVReport)currentObject).resizeReport();
     if (currentObject instanceof RVAreaPanel) ((RVAreaPanel)currentObject).paint(((RVAreaPanel)currentObject).getGraphics());
     if (currentObject instanceof RVObject) ((RVObject)currentObject).area.areaPanel.paint(((RVObject)currentObject).area.areaPanel.getGraphics());
     reloadComponents();
  }
  
  
  if (ac.compareTo("COMBOCHANGED")==0) {
     // A combo change is saved at once; list choices then refresh the dependent field, so changing
     // DB_list_tables reloads DB_sel_table.
     saveComponent(event.getSource());
     Component source=(Component)event.getSource();
     
     if (source.getName().compareTo("DB_list_tables")==0) {
        reloadComponent("DB_sel_table");
     }
     
     if (source.getName().compareTo("DB_list_fields")==0) {
        reloadComponent("DB_sel_field");
     }
     
     
  }

}

/**
 * Reloads by name, relying on each row being named after its property.
 */
private void reloadComponents() {
   for (int i=0;i<components.size();i++) {
     Component component=(Component)components.elementAt(i);
     reloadComponent(component.getName());
   }
}

private void reloadComponent(String name) {
   for (int i=0;i<components.size();i++) {
     Component component=(Component)components.elementAt(i);
     // Stops at the first editor with a matching name.
     if (component.getName().compareTo(name)==0)  {
          loadComponent(component,(Method)methodsREAD.elementAt(i));
          break;
     }
   }
}

public void focusGained(FocusEvent e) {
}

public void focusLost(FocusEvent e) {
// Focus loss is the moment a plain text field's edit is committed.
saveComponent(e.getSource());
}

public void RFieldChanged(Object source, String name) {
  // Custom fields call this after a change, which saves them the same way as other editors.
  saveComponent(source);
}
}
