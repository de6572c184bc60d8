/*
 * Callback interface that hands its implementer a selected time as a String.
 */
package com.quatetra.mInterface;

public interface SelectedTimeValue {
    void getTimeValue(String mSelectedTime);
}
