/*
 * Collects a buyer's contact details, quantity and shipping region for the calendar item passed in
 * the "item" extra, then starts an online payment for the computed total. The quantity and region
 * buttons update shared fields and call setPrice, which recomputes price and the proceed button
 * label. The proceed button validates the form in a fixed order, builds ContactDetailsClass and
 * hands the amount to PaymentGateway. storeData saves a CalendarOrderClass under Orders/<orderid>
 * in Firebase Realtime Database and, on success, opens the order details screen.
 */
package com.midanor.samvat.buyCalendar;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

import app.calendar.AppUtils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midanor.samvat.BaseActivity;
import com.google.firebase.database.FirebaseDatabase;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import locale.LocaleHelper;

import payment.PaymentGateway;

public class BuyCalendarActivity extends BaseActivity {

    EditText et_name, et_email, et_mobile, et_pincode, et_address;
    ImageView iv_one, iv_two, iv_three;
    Button bt_increase, bt_proceed, bt_decrease;
    TextView tv_quantity, tv_desc_country;
    Calendar_item calendar_item;
    PaymentGateway rozorPayBilling;
    /**
     * Total in rupees for the current quantity and region, kept current by setPrice; both
     * startPayment and storeData read it.
     */
    int price;
    /**
     * Shipping surcharge, added once per order rather than per calendar: zero for India or before
     * a region is picked, the item's extra price for other countries.
     */
    int extra_price;
    /**
     * Held between 1 and 10 by the decrease and increase buttons.
     */
    int quantitity;
    String country;
    /**
     * Must be true before payment can start; either region option sets it.
     */
    boolean countrySelection = false;
    ContactDetailsClass contactDetailsClass;
    CalendarOrderClass calendarOrderClass;

    private void init() {
        // The item comes from the "item" extra; the label below and setPrice both dereference it,
        // so the screen needs it present.
        calendar_item = (Calendar_item) getIntent().getSerializableExtra("item");
        rozorPayBilling = new PaymentGateway(this);
        extra_price = 0;
        et_name = findViewById(ViewIds.et_name);
        et_email = findViewById(ViewIds.et_email);
        et_mobile = findViewById(ViewIds.et_mobile);
        et_pincode = findViewById(ViewIds.et_pincode);
        et_address = findViewById(ViewIds.et_address);
        iv_one = findViewById(ViewIds.iv_one);
        iv_two = findViewById(ViewIds.iv_two);
        iv_three = findViewById(ViewIds.iv_three);
        bt_increase = findViewById(ViewIds.bt_increase);
        bt_decrease = findViewById(ViewIds.bt_decrease);
        tv_quantity = findViewById(ViewIds.tv_quantity);
        bt_proceed = findViewById(ViewIds.bt_proceed);
        tv_desc_country = findViewById(ViewIds.tv_desc_country);
        tv_desc_country.setText(getString(StringIds.extra_price_label) + " " + calendar_item.getExtraPrice() + "  ₹ ");
        quantitity = 1;
        tv_quantity.setText(String.valueOf(1));
    }

    private void setPrice() {
        // Example: item price 250, quantity 3 and other-country extra 100 give 250 * 3 + 100 =
        // 850.
        price = (calendar_item.getPrice() * quantitity) + extra_price;
        bt_proceed.setText(getString(StringIds.proceed_label) + " ( " + price + " ₹ )");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    private void showErrorToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_buy_calendar);
        init();
        setPrice();
        findViewById(ViewIds.bt_proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkConnected(BuyCalendarActivity.this)) {
                    // A null item makes the tap do nothing, with no message.
                    if (calendar_item != null) {
                        // Checks run in this order and the first failure shows its own toast: name
                        // non-empty, address longer than 30 characters, mobile exactly 10
                        // characters, pincode non-empty, email passing AppUtils.isValidEmail, then
                        // a region chosen.
                        if (et_name.getText().length() != 0) {
                            if (et_address.getText() != null && et_address.getText().length() > 30) {
                                if (et_mobile.getText().length() == 10) {
                                    if (et_pincode.getText().length() != 0) {
                                        if (et_email.getText() != null && AppUtils.isValidEmail(et_email.getText().toString())) {
                                            if (countrySelection) {
                                                // Kept in a field because storeData reads it later;
                                                // it stays null until a tap passes every check. For
                                                // an 850 rupee total the gateway receives 85000.
                                                contactDetailsClass = new ContactDetailsClass(et_name.getText().toString(), et_email.getText().toString(), country, et_address.getText().toString(), et_mobile.getText().toString(), et_pincode.getText().toString());
                                                // amount is passed in the smallest currency unit
                                                rozorPayBilling.startPayment(price * 100, calendar_item.getDesc(), et_email.getText().toString(), et_mobile.getText().toString());
                                            } else {
                                                showErrorToast("Please Select Country");
                                            }
                                        } else {
                                            showErrorToast("Please Enter Valid Email");
                                        }
                                    } else {
                                        showErrorToast("Please Enter Valid PinCode");
                                    }
                                } else {
                                    showErrorToast("Please Enter Valid Mobile Number");
                                }
                            } else {
                                showErrorToast("Please Enter Valid Address .Address Need Minimum 50 Charecters ");
                            }
                        } else {
                            showErrorToast("Please Enter Valid Name");
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getString(StringIds.no_network_message), Toast.LENGTH_SHORT).show();
                }
            }
        });

        bt_decrease.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // Quantity never drops below 1; the label and price refresh after each change.
                if (quantitity > 1) {
                    quantitity = quantitity - 1;
                    tv_quantity.setText(quantitity + "");
                    setPrice();
                } else {
                    Toast.makeText(getApplicationContext(), "Minimum Quantity is 1", Toast.LENGTH_SHORT).show();
                }
            }
        });

        bt_increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Upper bound of 10 calendars per order.
                if (quantitity < 10) {
                    quantitity = quantitity + 1;
                    tv_quantity.setText(quantitity + "");
                    setPrice();
                } else {
                    Toast.makeText(getApplicationContext(), "Maximum Quantity is 10", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(ViewIds.india_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countrySelection = true;
                country = "India";
                // Resetting the surcharge means switching from Other back to India removes it from
                // the total.
                extra_price = 0;
                setPrice();
            }
        });


        findViewById(ViewIds.other_country_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countrySelection = true;
                country = "Other";
                extra_price = calendar_item.getExtraPrice();
                setPrice();
            }
        });


    }

    @SuppressLint("SimpleDateFormat")
    public void storeData(String orderid) {
        // The non-cancelable dialog blocks input until the database write succeeds or fails.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        // Status starts as "initiate" and the date is today in dd-MMM-yyyy form. orderid is both
        // the database key and the record's paymentId field. contactDetailsClass must already be
        // set by a validated proceed tap.
        calendarOrderClass = new CalendarOrderClass(quantitity, price, calendar_item.getId(), orderid, "initiate", dateFormat.format(calendar.getTime()), contactDetailsClass);
        FirebaseDatabase.getInstance().getReference().child("Orders").child(orderid).setValue(calendarOrderClass).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                progressDialog.dismiss();
                // This screen finishes before the details screen opens, so going back from there
                // does not return to the form.
                finish();
                startActivity(new Intent(BuyCalendarActivity.this, CalendarOrderDetailsActicity.class).putExtra("id", orderid));
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
               // On failure only the dialog closes; the form stays open with its values.
               progressDialog.dismiss();
            }
        });
    }
}
