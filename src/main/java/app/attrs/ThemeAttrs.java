/*
 * Holds one public static array of integer attribute ids; any code that reads entries by position
 * depends on this fixed order.
 */
package app.attrs;

public abstract class ThemeAttrs {

    public static final int[] attributeIds = {
            16842948,
            16842987,
            16842993,
            2130903500,
            2130903501,
            2130903502,
            2130903503,
            2130903504,
            2130903652,
            2130903952,
            2130904021,
            2130904032
    };
}
