/*
 * Shows the id of a just-stored calendar order and asks the user to confirm they saved it before
 * leaving. The id arrives in the "id" extra and is appended to the text already in tv_orderid. The
 * system back press and the on-screen back button both open the same confirmation dialog instead
 * of closing directly.
 */
package com.midanor.samvat.buyCalendar;

import resources.LayoutIds;
import resources.ViewIds;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import locale.LocaleHelper;

public class CalendarOrderDetailsActicity extends AppCompatActivity {

    private void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only Yes, which finishes the screen, or No, which dismisses the
        // dialog and stays, closes it.
        builder.setTitle("Confirm Details").setMessage("Confirm if you have save the order details .")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
        Dialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour; the screen closes only through Yes in the dialog.
        confirmDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_calendar_order_details);
        String orderid = getIntent().getStringExtra("id");
        TextView tv_orderid = findViewById(ViewIds.tv_orderid);
        // append keeps the layout's own label text in front of the id.
        tv_orderid.append(orderid);
        findViewById(ViewIds.order_details_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog();
            }
        });

    }
}
