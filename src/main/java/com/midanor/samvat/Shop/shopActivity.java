/*
 * Shop menu offering three choices. The ad-free and astrology options open their activities for a
 * result with request codes 1 and 2. Buy calendar checks the network, shows a blocking progress
 * dialog and starts a JsonFetchTask with a URL and key taken from string resources. The task
 * reports back through onSuccessRead or onFailRead, and both dismiss the dialog. A successful
 * reply's "shop_items" array is parsed into Calendar_item objects with Gson. BuyCalendarActivity
 * opens with the last parsed item only if that item's status is true; otherwise a toast says no
 * calendars are available.
 */
package com.midanor.samvat.Shop;

import network.ResponseListener;
import network.JsonFetchTask;

import resources.ViewIds;
import resources.LayoutIds;
import resources.StringIds;

import app.calendar.AppUtils;
import locale.LocaleHelper;
import com.google.gson.Gson;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.midanor.samvat.BaseActivity;
import com.midanor.samvat.astrrology.astrologySubscription.AstrologySubscriptionActivity;
import com.midanor.samvat.buyCalendar.BuyCalendarActivity;
import com.midanor.samvat.buyCalendar.Calendar_item;
import com.midanor.samvat.inAppADs.adFree.AdFreeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shopActivity extends BaseActivity implements  View.OnClickListener, ResponseListener {
    /**
     * Created in init, shown in loadShopItems and dismissed in both response callbacks.
     */
    ProgressDialog progressDialog;
LinearLayout adFreeButton,astrologyButton, fetchButton;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityShop);
        init();
    }
    private void init() {
        adFreeButton = (LinearLayout) findViewById(ViewIds.adFreeOption);
        astrologyButton = (LinearLayout) findViewById(ViewIds.astrologyOption);
        fetchButton = (LinearLayout) findViewById(ViewIds.buyCalendarOption);
        adFreeButton.setOnClickListener(this);
        fetchButton.setOnClickListener(this);
        astrologyButton.setOnClickListener(this);
        findViewById(ViewIds.shopBack).setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()== ViewIds.adFreeOption){
            Intent intent = new Intent(this, AdFreeActivity.class);
            startActivityForResult(intent,1);
        } else
         if(view.getId()== ViewIds.astrologyOption){
            Intent intent = new Intent(this, AstrologySubscriptionActivity.class);
            startActivityForResult(intent,2);
        } else
         if (view.getId()==ViewIds.buyCalendarOption){

            loadShopItems();
        } else if(view.getId()==ViewIds.shopBack){
             finish();
         }
    }
    private void loadShopItems() {
        // Without a connection, only a toast appears and the dialog is never shown.
        if (AppUtils.isNetworkConnected(this)) {
            progressDialog.setMessage("Loading...");
            // A non-cancelable dialog keeps the user on this screen until one of the response
            // callbacks dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The activity is passed both as the context and as the ResponseListener that receives
            // the result.
            new JsonFetchTask(shopActivity.this, getString(StringIds.shopRequestUrl), getString(StringIds.shopRequestKey), shopActivity.this).execute();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onSuccessRead(String result, String key) {
        progressDialog.dismiss();
        // A null result only dismisses the dialog, with no message to the user.
        if (result != null) {
            Log.e("shop act",result);
            Gson jsonParser = new Gson();
            try {
                JSONObject calArray = new JSONObject(result);
                JSONArray calendarArray = calArray.getJSONArray("shop_items");
                Calendar_item calendarItem = null;
                // Each element is parsed, but the variable is overwritten each time, so only the
                // last survives: with three items, index 2 is checked, and with an empty array the
                // item stays null and the toast shows.
                for (int i = 0; i < calendarArray.length(); i++) {

                   calendarItem = jsonParser.fromJson(calendarArray.getString(i), Calendar_item.class);
                    Log.e("shop data",calendarItem.toString());
                }
                if (calendarItem != null && calendarItem.isStatus()){
                    Intent intent=new Intent(this, BuyCalendarActivity.class).putExtra("item",calendarItem);
                    startActivity(intent);
                }else {
                    Toast.makeText(getApplicationContext(),"Calendars Not Available",Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }

    @Override
    public void onFailRead(String result, String key) {
        // A failed read dismisses the dialog without telling the user.
        progressDialog.dismiss();
    }
}
