/*
 * Opens a DatePickerDialog at today's date and passes the chosen date, formatted as yyyy-MM-dd, to
 * the SelectedDateValue given to the constructor.
 */
package com.quatetra.utility;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.quatetra.mInterface.SelectedDateValue;

import java.util.Calendar;
import java.util.Locale;

/**
 * The platform date picker, starting at today. Hands the picked date back as yyyy-MM-dd.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private SelectedDateValue mSelectedDateValue;

    public DatePickerFragment(SelectedDateValue selectedDateValue) {
        mSelectedDateValue = selectedDateValue;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        return new DatePickerDialog(requireActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based, so it is shifted by one: month 0 with day 9 becomes
        // -01-09, and %04d pads a short year with zeros. Locale.US keeps the digits ASCII whatever
        // the device locale.
        mSelectedDateValue.getDateValue(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
    }
}
