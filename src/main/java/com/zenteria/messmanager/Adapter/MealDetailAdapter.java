/*
 * Lists individual meal records using the cost_detail_row layout. Each row shows the member name,
 * the meal count in the costRowDayTv view and the day-month-year date in the costRowAmountTv view.
 * The note view is not set here.
 */
package com.zenteria.messmanager.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenteria.messmanager.R;
import com.zenteria.messmanager.model.MealModel;

import java.util.List;

public class MealDetailAdapter extends BaseAdapter {
    Context context;
    List<MealModel> mealModels = null;


    public MealDetailAdapter(Context context, List<MealModel> mealModels) {
        this.context = context;
        this.mealModels = mealModels;
    }

    @Override
    public int getCount() {
        return mealModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mealModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MealModel mealModel = mealModels.get(position);

        // A new row is inflated only when ListView offers none to recycle. A reused row already
        // has the cost_detail_row views looked up below.
        if(convertView ==null){
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.cost_detail_row, parent, false);

        }

        TextView nameTV = (TextView) convertView.findViewById(R.id.costRowNameTv);
        TextView amountTV = (TextView) convertView.findViewById(R.id.costRowAmountTv);
        TextView dayTV = (TextView) convertView.findViewById(R.id.costRowDayTv);
        TextView noteTV = (TextView) convertView.findViewById(R.id.costRowNoteTv);

        nameTV.setText("Name: "+mealModel.getName());
        // getMeal_count is concatenated as a double, so 2 meals appear as "Meal: 2.0" and half
        // meals as "Meal: 1.5".
        dayTV.setText("Meal: "+mealModel.getMeal_count());
        amountTV.setText("Date: "+mealModel.getDay()+"-"+mealModel.getMonth()+"-"+mealModel.getYear());

        return convertView;
    }
}
