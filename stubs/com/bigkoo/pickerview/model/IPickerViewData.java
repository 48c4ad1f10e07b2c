// Replacement for Android-PickerView 3.x (not served by a registry): the item interface its option pickers show.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
