/*
 * Renders one summary row per member for a month from MonthlyModel objects, inflating monthly_row
 * when no recycled view is given. Each row sets six text views: the name plus five labelled
 * figures, four of them followed by " tk". Values are joined by plain string concatenation, so the
 * decimals shown are whatever the model returns.
 */
package com.zenteria.messmanager.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenteria.messmanager.R;
import com.zenteria.messmanager.model.MonthlyModel;

import java.util.List;

public class MonthlyAdapter extends BaseAdapter {
    Context context;
    List<MonthlyModel> monthlyModels = null;

    public MonthlyAdapter(Context context, List<MonthlyModel> monthlyModels) {
        this.context = context;
        this.monthlyModels = monthlyModels;
    }

    @Override
    public int getCount() {
        return monthlyModels.size();
    }

    @Override
    public Object getItem(int i) {
        return monthlyModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id is only meaningful for the current list order.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        MonthlyModel monthlyModel = monthlyModels.get(i);

        // Inflation happens only without a view to reuse, and false leaves attaching the row to
        // ListView.
        if(convertView==null){
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.monthly_row,viewGroup,false);

        }

        TextView nameTV = (TextView) convertView.findViewById(R.id.nameTvMonthly);
        TextView  totalCostTV = (TextView) convertView.findViewById(R.id.totalCostTVMonthly);
        TextView  totalMealTV = (TextView) convertView.findViewById(R.id.totalMealTVMonthly);
        TextView  mealRateTV = (TextView) convertView.findViewById(R.id.mealRateTVMonthly);
        TextView  totalExpTV = (TextView) convertView.findViewById(R.id.totalExpenseTVMonthly);
        TextView  balanceTV = (TextView) convertView.findViewById(R.id.balanceTvMonthly);

        nameTV.setText(monthlyModel.getName());
        // "Total Expense" shows getTotalCost, while "Cost for meal" further down shows
        // getTotalExpense. Keep this pairing in mind when changing a label or a layout id.
        totalCostTV.setText("Total Expense: "+monthlyModel.getTotalCost()+" tk");
        totalMealTV.setText("Total Meal: "+monthlyModel.getTotalMeal());
        mealRateTV.setText("Meal Rate: "+monthlyModel.getMealRate()+" tk");
        totalExpTV.setText("Cost for meal: "+monthlyModel.getTotalExpense()+" tk");
        // Doubles print in Java's default form, so 250.0 shows as "Balance: 250.0 tk" and a
        // negative value keeps its minus sign.
        balanceTV.setText("Balance: "+monthlyModel.getBalance()+" tk");

        return convertView;
    }
}
