package com.example.guanning.parking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.guanning.parking.R;
import com.example.guanning.parking.beans.Deal;
import com.example.guanning.parking.listener.OnDeleteListener;
import com.solo.library.OnClickSlideItemListener;

import java.util.List;

/**
 * A row per Deal with how long ago it began and a delete control. The list is the caller's own, so
 * a delete removes the Deal there too.
 */
public class HomeDealAdapter extends ArrayAdapter<Deal> {
    private OnDeleteListener onDeleteListener;
    private OnClickSlideItemListener onClickSlideItemListener;

    public HomeDealAdapter(Context context, List<Deal> list) {
        super(context, R.layout.item_home_deal, R.id.tv_deal, list);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnClickSlideItemListener(OnClickSlideItemListener onClickSlideItemListener) {
        this.onClickSlideItemListener = onClickSlideItemListener;
    }

    /**
     * Redraws the rows, so each shows the time up to now.
     */
    public void refreshText() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        Deal deal = getItem(position);
        long seconds = (System.currentTimeMillis() - deal.start_time) / 1000;
        ((TextView) view.findViewById(R.id.tv_deal)).setText(getContext().getString(R.string.deal_row, deal.parking_name, deal.car_number, seconds / 3600, seconds / 60 % 60, seconds % 60));
        // The rows do not slide, so no ISlide is handed on.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSlideItemListener.onItemClick(null, v, position);
            }
        });
        view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(getItem(position));
                onDeleteListener.delete();
            }
        });
        return view;
    }
}
