// Stands in for the report runtime (com.peltanor.rreport), which cannot be had; written from the
// designer's calls.
package com.peltanor.rreport;

/**
 * A component the user programs; it has nothing of its own to draw at design time.
 */
public class RUserComponent extends RObject {
}
