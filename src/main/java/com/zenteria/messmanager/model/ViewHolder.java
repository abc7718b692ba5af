/*
 * Plain container of public widget references: one name label, one editable count field and two
 * image buttons.
 */
package com.zenteria.messmanager.model;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class ViewHolder {

    public TextView memberName;
    public EditText edTextMealCount;

    public ImageButton btnPlus, btnMinus;
}
