/*
 * Turns each String[] line added to the adapter into a list row, writing its first field to itemX
 * and its second to itemY. A row is inflated from the given layout only when no recycled row is
 * passed in.
 */
package com.drabevio.stanxy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows the lines of an imported CSV file, one row each with its X and Y.
 */
public class ItemArrayAdapter extends ArrayAdapter<String[]> {
    private final int resource;

    public ItemArrayAdapter(Context context, int resource) {
        super(context, resource);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        // Each line needs at least two fields; a shorter array throws at line[1].
        String[] line = getItem(position);
        ((TextView) row.findViewById(R.id.itemX)).setText(line[0]);
        ((TextView) row.findViewById(R.id.itemY)).setText(line[1]);
        return row;
    }
}
