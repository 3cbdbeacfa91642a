// Stands in for the report runtime (com.peltanor.rreport), which cannot be had; written from the
// designer's calls.
package com.peltanor.rreport;

/**
 * An image given by its location, kept as the text the user chose.
 */
public class RImageFile {

    String location;

    public RImageFile(String location) {
        this.location = location;
    }

    public String getUrlLocation() {
        return location;
    }
}
