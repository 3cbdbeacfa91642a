package com.peltanor.rreportVB;

/**
 * Told by a row editor of the properties dialog that its value has changed.
 */
interface RFieldListener {

    /**
     * source is the editor that changed; name is its component name.
     */
    void RFieldChanged(Object source, String name);
}
