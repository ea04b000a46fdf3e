/*
 * Holds two static int arrays of attribute ids, with seven and two entries, for use by other
 * classes.
 */
package app.attrs;

public abstract class ThemeAttributes {
    public static final int[] styleAttributes = {
        16842931,
        2130903653,
        2130903654,
        2130903655,
        2130903704,
        2130903714,
        2130903715
    };
    public static final int[] sizeAttributes = {
        2130903642,
        2130904050
    };
}
