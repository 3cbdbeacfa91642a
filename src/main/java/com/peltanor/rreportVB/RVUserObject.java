package com.peltanor.rreportVB;

import com.peltanor.rreport.RUserObject;

import java.io.OutputStreamWriter;

public class RVUserObject extends RVObject {
   RUserObject rObjectField = new RUserObject();
   

   /**
    * The name is copied from the inherited robject before robject is replaced, so the new
    * RUserObject keeps the same name.
    */
   public RVUserObject() {
       
       rObjectField.name = robject.name;
       robject = rObjectField;

   }
   /**
    * Writes this object's CLASS line before the fields written by the parent export; a write
    * failure is printed and the parent export still runs.
    */
   public void export(java.io.OutputStreamWriter os) {
       try {
          char cr= 0x0d;
          char lf = 0x0a;
          
          updateCM();
          
          os.write("CLASS   =" + rObjectField.getUserClassName() + cr+lf);
      } catch (Exception e) {
          System.out.println("Error: " + e.getMessage());
      }
   
      super.export(os);
   }
   
   
   
   public void importLine(String key, String value) {
      super.importLine(key, value);
      if (key.compareTo("CLASS") == 0) setPropClass_Name(value);
   }
   
   protected void cloneFields(RVObject object) {
   
       super.cloneFields(object);
       
       RVUserObject cobject = (RVUserObject)object;
       
       // The copy's own RUserObject, which is also its robject, takes the class name, so the copy
       // keeps its name and its class name can change without touching this one.
       cobject.rObjectField.setUserClassName ( rObjectField.getUserClassName() );
       
   }
   
   public String getPropClass_Name() { return rObjectField.getUserClassName();}
   public void setPropClass_Name( String n) {rObjectField.setUserClassName( n ); }
   
   
}
