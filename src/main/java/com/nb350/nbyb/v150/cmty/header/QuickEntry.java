/*
 * Plain data pair of a drawable resource id and a text label for one cell of the quick-entry grid.
 */
package com.nb350.nbyb.v150.cmty.header;

public class QuickEntry {

    public QuickEntry(int iconRes, String label) {
        this.iconRes = iconRes;
        this.label = label;
    }

    public int iconRes;
    public String label;

}
