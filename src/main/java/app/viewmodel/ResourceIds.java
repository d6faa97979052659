/*
 * Holds one integer ID in a public static field that any code can reassign.
 */
package app.viewmodel;

public abstract class ResourceIds {

    public static int RESOURCE_ID = 0x7f09025a;

}
