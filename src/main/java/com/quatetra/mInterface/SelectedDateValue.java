/*
 * Callback interface that hands its implementer a selected date as a String.
 */
package com.quatetra.mInterface;

public interface SelectedDateValue {
    void getDateValue(String mSelectedDate);
}
