/*
 * Fills a spinner with SchoolListData items. ArrayAdapter builds its standard single-line rows for
 * both the closed spinner and the drop-down, then setSchoolName replaces the text it put there
 * with the item's school name.
 */
package com.quatetra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quatetra.model.moe.SchoolListData;

import java.util.List;

/**
 * Shows the school names in the school spinner. getItem returns the SchoolListData itself.
 */
public class MOESpinnerSchoolAdapter extends ArrayAdapter<SchoolListData> {

    public MOESpinnerSchoolAdapter(Context context, List<SchoolListData> schoolList) {
        super(context, android.R.layout.simple_spinner_item, schoolList);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setSchoolName(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setSchoolName(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * The cast holds because both platform layouts given in the constructor are a bare TextView;
     * the text comes from getSchoolName, not from the item's toString.
     */
    private View setSchoolName(int position, View view) {
        ((TextView) view).setText(getItem(position).getSchoolName());
        return view;
    }
}
