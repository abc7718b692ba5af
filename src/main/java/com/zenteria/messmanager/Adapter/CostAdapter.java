/*
 * Feeds a ListView with one row per cost entry from the list given to the constructor, inflating
 * cost_detail_row and filling four labelled text views. The list is kept by reference with no
 * copy, so changes to it appear on the next redraw.
 */
package com.zenteria.messmanager.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenteria.messmanager.R;
import com.zenteria.messmanager.model.CostModel;

import java.util.List;

public class CostAdapter extends BaseAdapter {
    Context context;
    List<CostModel> costModels = null;

    public CostAdapter(List<CostModel> costModels, Context context) {
        this.context = context;
        this.costModels = costModels;
    }

    @Override
    public int getCount() {
        return costModels.size();
    }

    @Override
    public Object getItem(int i) {
        return costModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id stays tied to an entry only while the list order
        // does not change.
        return i;
    }

    @Override
    public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        CostModel costModel = costModels.get(i);

        // A recycled row already has this layout, so inflation happens only when ListView has none
        // to reuse; passing false leaves attaching the row to ListView itself.
        if(view ==null){
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.cost_detail_row, viewGroup, false);

        }
        TextView nameTV = (TextView) view.findViewById(R.id.costRowNameTv);
        TextView amountTV = (TextView) view.findViewById(R.id.costRowAmountTv);
        TextView dayTV = (TextView) view.findViewById(R.id.costRowDayTv);
        TextView noteTV = (TextView) view.findViewById(R.id.costRowNoteTv);

        nameTV.setText("Name: "+costModel.getName());
        amountTV.setText("Amount: "+costModel.getAmount());
        // Parts are joined without zero padding, so day 5 of month 3 shows as 5-3 followed by the
        // year.
        dayTV.setText("Date: "+costModel.getDay()+"-"+costModel.getMonth()+"-"+costModel.getYear());
        noteTV.setText("Note: "+costModel.getNote());

        return view;
    }
}
