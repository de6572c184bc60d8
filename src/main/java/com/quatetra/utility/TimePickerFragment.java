/*
 * Opens a TimePickerDialog at the current hour and minute, in 24- or 12-hour style as the device
 * setting says, and passes the chosen time to the SelectedTimeValue given to the constructor.
 */
package com.quatetra.utility;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.quatetra.mInterface.SelectedTimeValue;

import java.util.Calendar;
import java.util.Locale;

/**
 * The platform time picker, starting at now. Hands the picked time back as HH:mm.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    private SelectedTimeValue mSelectedTimeValue;

    public TimePickerFragment(SelectedTimeValue selectedTimeValue) {
        mSelectedTimeValue = selectedTimeValue;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        return new TimePickerDialog(requireActivity(), this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // hourOfDay runs from 0 to 23 whatever the dialog's style, so 2:05 PM arrives as 14 and 5
        // and is sent as "14:05"; Locale.US keeps the digits ASCII.
        mSelectedTimeValue.getTimeValue(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
    }
}
