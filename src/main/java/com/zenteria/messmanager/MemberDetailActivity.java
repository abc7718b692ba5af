package com.zenteria.messmanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenteria.messmanager.Adapter.MemberListAdapter;
import com.zenteria.messmanager.database.AddMemberManager;
import com.zenteria.messmanager.model.MemberModel;

import java.util.ArrayList;
import java.util.List;

/* all the added-member details shows here
* member can be deleted from here
*/
public class MemberDetailActivity extends AppCompatActivity {

    AddMemberManager addMemberManager;
    AlertDialog.Builder builder;
    ListView memberListView;
    MemberModel memberModel;
    List<MemberModel> memberModels = new ArrayList<>();
    MemberListAdapter memberListAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_detail);

        //initialize global objects
        memberListView = (ListView) findViewById(R.id.memberListView);
        addMemberManager = new AddMemberManager(getApplicationContext());
        memberModel = new MemberModel();

        //data was processed in this method
        displayData();
    }

    //List item was loaded and processed in the method
    public void displayData() {
        memberModels = new ArrayList<>();
        memberModels.clear();
        // Detaching the adapter first means no stale rows remain while the list is reloaded.
        memberListView.setAdapter(null);
        //retive data from the database
        memberModels = addMemberManager.getAllMembers();

        if (!memberModels.isEmpty()) {
            memberListAdapter = new MemberListAdapter(memberModels, getApplicationContext());
            memberListView.setAdapter(memberListAdapter);

            // Here a single tap, not a long press, opens the delete prompt.
            memberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    //alert to delete a member or not
                    builder = new AlertDialog.Builder(MemberDetailActivity.this);
                    builder.setTitle("Caution");
                    builder.setIcon(R.drawable.ic_warning_black_24dp);
                    builder.setMessage("Do you want to delete '" + memberModels.get(position).getMemberName().toString() + "' ?");
                    //positive button to delete the member from the database
                    builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //delete the member from the database
                            addMemberManager = new AddMemberManager(MemberDetailActivity.this);
                            // The list is fetched again and the tapped position is applied to it,
                            // so it must come back in the same order as the displayed list.
                            memberModels = addMemberManager.getAllMembers();
                            new MemberListAdapter(memberModels, MemberDetailActivity.this);
                            int id = memberModels.get(position).getId();
                            addMemberManager.deleteMember(id);

                            // The name is read from the list fetched before the delete, so it is
                            // still available for the message.
                            Toast.makeText(MemberDetailActivity.this, "Succesfully deleted '" + memberModels.get(position).getMemberName().toString() + "'", Toast
                                    .LENGTH_SHORT)
                                    .show();

                            //dismiss/close the dialog
                            dialog.dismiss();
                            //reload the updated list data
                            displayData();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
        }else {
            //if no member was added, then go back to the home screen
            Toast.makeText(this, "Member list empty", Toast.LENGTH_SHORT).show();
            // This branch is also reached after deleting the last member, because displayData runs
            // again. finish removes this screen so that back does not return to an empty list.
            Intent intent = new Intent(MemberDetailActivity.this,HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
