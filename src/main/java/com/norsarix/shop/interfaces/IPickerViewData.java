/*
 * Declares one method that returns the text a picker shows for an item.
 */
package com.norsarix.shop.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
