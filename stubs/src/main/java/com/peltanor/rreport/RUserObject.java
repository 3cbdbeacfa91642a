// Stands in for the report runtime (com.peltanor.rreport), which cannot be had; written from the
// designer's calls.
package com.peltanor.rreport;

/**
 * An object of a user class named by userClassName; it has nothing of its own to draw at design
 * time.
 */
public class RUserObject extends RObject {

    String userClassName = "";

    public String getUserClassName() {
        return userClassName;
    }

    public void setUserClassName(String name) {
        userClassName = name;
    }
}
