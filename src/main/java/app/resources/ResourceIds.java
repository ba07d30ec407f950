/*
 * Holds a fixed table of integer resource identifiers as a public array.
 */
package app.resources;

public final class ResourceIds {
    public static final int[] ids = {
    		2130903427,
    };
    
}
