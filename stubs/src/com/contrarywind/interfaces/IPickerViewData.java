// Stands in for Android-PickerView 4.x's IPickerViewData (com.contrarywind, not served by Maven Central):
// an option item that gives its own text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
