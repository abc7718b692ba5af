package com.zenteria.messmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/*
 * The way to the four detail screens: members, costs, meals and the monthly summary
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        open(R.id.memberDetailBtn, MemberDetailActivity.class);
        open(R.id.costDetailBtn, CostDetailActivity.class);
        open(R.id.mealDetailBtn, MealDetailActivity.class);
        open(R.id.monthlyDetailBtn, MonthlyDetailActivity.class);
    }

    //the button with this id starts the given screen
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DetailActivity.this, screen));
            }
        });
    }
}
