/*
 * Supplies a ListView with one row per member from the given list, reusing recycled rows and
 * filling them with labelled name and phone text. HomeActivity uses it for the member picker in
 * the cost dialog.
 */
package com.zenteria.messmanager.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenteria.messmanager.R;
import com.zenteria.messmanager.model.MemberModel;

import java.util.List;

/**
 * Binds MemberModel entries to member_row rows, one per member with name and phone.
 */
public class MemberListAdapter extends BaseAdapter {
    Context context;
    /**
     * The list is stored as passed in, so later changes to it show on the next redraw, and it must
     * not be null once the ListView asks for the count.
     */
    List<MemberModel> memberModels = null;

    public MemberListAdapter(List<MemberModel> memberModels, Context context) {
        this.context = context;
        this.memberModels = memberModels;
    }

    @Override
    public int getCount() {
        return memberModels.size();
    }

    @Override
    public Object getItem(int i) {
        return memberModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MemberModel memberModel = memberModels.get(i);

        // A recycled row is reused as is; only a missing one is inflated, with attachToRoot false
        // so the ListView adds it itself.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.member_row, viewGroup, false);
        }
        TextView nameTV = (TextView) view.findViewById(R.id.memberRowNameTv);
        TextView phoneTV = (TextView) view.findViewById(R.id.memberRowPhoneTv);

        // Both fields are set on every call, so a reused row never keeps the previous member's
        // text.
        nameTV.setText("Name: " + memberModel.getMemberName());
        phoneTV.setText("Phone: " + memberModel.getPhoneNo());

        return view;
    }
}
