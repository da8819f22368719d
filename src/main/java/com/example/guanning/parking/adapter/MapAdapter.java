/*
 * Adapts PoiInfo search results to Android's two-line list rows, with the place's name on the
 * first line and its address on the second.
 */
package com.example.guanning.parking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * A row per place found by the search, with its name and address.
 */
public class MapAdapter extends ArrayAdapter<PoiInfo> {
    public MapAdapter(Context context, List<PoiInfo> list) {
        // Naming text1 as the field lets ArrayAdapter inflate and reuse the rows; the text it puts
        // there is replaced in getView.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row, and then both lines are set from the same
        // item.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).address);
        return view;
    }
}
