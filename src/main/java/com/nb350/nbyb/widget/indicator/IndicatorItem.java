/*
 * Holds an indicator label and its selected flag.
 */
package com.nb350.nbyb.widget.indicator;

public class IndicatorItem {
    private String text;
    private boolean selected;

    public IndicatorItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Package-private, so only the indicator package, through selectItem, changes the selection.
     */
    void setSelected(boolean selected) {
        this.selected = selected;
    }
}
