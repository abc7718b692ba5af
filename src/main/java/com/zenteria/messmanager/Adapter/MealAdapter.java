/*
 * Shows an editable meal count for each member, with plus and minus buttons that change the count
 * in steps of 0.5. getView caches each row's views in a ViewHolder stored as the row's tag.
 * updateQuantity writes the new count into the MealModel held in the adapter's list and into the
 * row's EditText, so the list itself ends up holding the counts the user set. Only the buttons
 * change the model; nothing here reads text typed into the field.
 */
package com.zenteria.messmanager.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenteria.messmanager.R;
import com.zenteria.messmanager.model.MealModel;
import com.zenteria.messmanager.model.ViewHolder;

import java.util.ArrayList;

public class MealAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<MealModel> mealModels;


    public MealAdapter(Context context, ArrayList<MealModel> mealModels) {
        this.context = context;
        this.mealModels = mealModels;
    }

    @Override
    public int getCount() {
        return mealModels.size();
    }

    @Override
    public MealModel getItem(int position) {
        return mealModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the position is the only thing that identifies an item.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final ViewHolder holder;

        // When a row is inflated, its views are looked up once and kept in the holder; recycled
        // rows get them back from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.meal_row, parent, false);
            holder = new ViewHolder();

            holder.memberName = (TextView) row.findViewById(R.id.name_meal_row);
            holder.btnPlus = (ImageButton) row.findViewById(R.id.btnPlus);
            holder.edTextMealCount = (EditText) row.findViewById(R.id.meal_amount_meal_row);
            holder.btnMinus = (ImageButton) row.findViewById(R.id.btnMinus);


            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        MealModel model = getItem(position);

        holder.memberName.setText("Name: "+model.getName());
        holder.edTextMealCount.setText(model.getMeal_count()+"");

        // Listeners are set on every bind, not only at inflation. Otherwise a recycled row would
        // keep the listener, and so the position, of the item it showed before.
        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               updateQuantity(position, holder.edTextMealCount, 0.5);
            }
        });

        holder.btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateQuantity(position, holder.edTextMealCount, -0.5);
            }
        });

        return row;
    }


    /**
     * Only the sign of plus_minus matters: any positive value adds 0.5 and anything else takes off
     * 0.5, so passing 1.0 still adds just 0.5. Example: from 1.0, minus gives 0.5, then 0.0, and a
     * third press leaves 0.0 because the decrease needs a count above zero.
     */
    private void updateQuantity(int position, EditText edTextQuantity, double plus_minus) {
        //Get the object from list
        MealModel mealModel = getItem(position);
        if (plus_minus > 0) {
            //Increase quantity
            mealModel.meal_count = mealModel.getMeal_count()+0.5;

        } else {
            //Only decrease while quantity is above 0
            if (mealModel.meal_count > 0)
                //decrease quantity;
            mealModel.meal_count = mealModel.meal_count-0.5;
        }
        // The double's string form is shown, so a count of 2 appears as "2.0".
        edTextQuantity.setText(mealModel.meal_count+"");
    }

}
