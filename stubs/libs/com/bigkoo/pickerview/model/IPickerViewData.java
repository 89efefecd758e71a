/*
 * Stands in for IPickerViewData of Android-PickerView (com.bigkoo.pickerview), which no registry
 * serves: an item that a picker shows by its text.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
