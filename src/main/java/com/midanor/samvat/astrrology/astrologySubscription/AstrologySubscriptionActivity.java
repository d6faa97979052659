/*
 * Lets the user buy one of four astrology subscription plans, or shows the current subscription
 * when one exists. On start it checks the network and queries purchase history; onHistorySuccess
 * stores the subscribed flag in SubscriptionPreferences and picks the subscribed panel or the plan
 * list. A plan tap logs an analytics event and queries details for a single product id. The
 * returned details launch the purchase flow, a successful purchase is acknowledged, and the
 * acknowledgement stores the flag and product before the activity finishes. Every billing step
 * goes through one PurchaseHistoryChecker, which calls back into the listener methods here.
 */
package com.midanor.samvat.astrrology.astrologySubscription;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

import app.calendar.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import analytics.EventTracker;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import locale.LocaleHelper;

import billing.AcknowledgeListener;
import billing.BillingListener;
import billing.PurchaseHistoryChecker;
import billing.PurchaseHistoryListener;
import billing.SkuDetailsListener;

import prefs.SubscriptionPreferences;

public class AstrologySubscriptionActivity extends AppCompatActivity implements View.OnClickListener, BillingListener, SkuDetailsListener, AcknowledgeListener, PurchaseHistoryListener {

    LinearLayout loaderLayout, contentLayout, errorLayout, noNetLayout,subscribedLayout;
    PurchaseHistoryChecker billingManager;
    TextView billingDateText;
    /**
     * Optional "type" extra from the caller; here it only decides whether the horoscope type view
     * is shown.
     */
    String planType;

    EventTracker analyticsHelper;

    private void init() {
        analyticsHelper = new EventTracker(this);
        loaderLayout = findViewById(ViewIds.loader_layout);
        contentLayout = findViewById(ViewIds.content_layout);
        errorLayout = findViewById(ViewIds.error_layout);
        noNetLayout = findViewById(ViewIds.no_net_layout);
        subscribedLayout = findViewById(ViewIds.subscribed_layout);
        billingDateText = findViewById(ViewIds.tv_billing_date);
        billingManager = new PurchaseHistoryChecker(this, this);
        planType = getIntent().getStringExtra("type");
        // A caller that passes no "type" extra gets the horoscope type view hidden.
        if (planType != null) {
            findViewById(ViewIds.horoscope_type_view).setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds.horoscope_type_view).setVisibility(View.GONE);
        }
    }

    private void showContent() {
        loaderLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        subscribedLayout.setVisibility(View.GONE);
    }

    private void showLoader() {
        loaderLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        subscribedLayout.setVisibility(View.GONE);
    }

    private void showNonet() {
        loaderLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.VISIBLE);
        subscribedLayout.setVisibility(View.GONE);
    }

    private void showerror() {
        loaderLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
        subscribedLayout.setVisibility(View.GONE);
    }

    /**
     * Issues the history query, then shows the loader; the result replaces the loader through
     * onHistorySuccess or onHistoryFails. Offline it shows the no-network panel and queries
     * nothing.
     */
    private void loadData(){
        if(AppUtils.isNetworkConnected(this)){
            billingManager.queryPurchaseHistory(this);
            showLoader();
        }else{
            showNonet();
        }
    }

    @Override
    public void BillingConnectionFail(String msg) {
        // The billing connection message is shown as a short toast, and the visible panel is left
        // as it is.
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
    }
    @Override
    public void querySkuDetailsSuccess(BillingResult billingResult, List skuDetailsList) {
        // response code 0 means the query succeeded
        if (billingResult.getResponseCode() == 0) {
            // Only the first entry is used, which matches onClick asking for one product id per
            // query; a null or empty list, or any non-zero response code, leaves the screen
            // unchanged.
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                Log.e("sku", skuDetailsList.size() + "");
                SkuDetails details = (SkuDetails) skuDetailsList.get(0);
                showBillingDialog(details);

            }
        }
    }

    @Override
    public void querySkuDetailsEmpty(BillingResult billingResult) {

    }

    /**
     * The network is checked again because time passes between the tap and this callback; with
     * null details nothing is launched.
     */
    public void showBillingDialog(SkuDetails details) {
        if (AppUtils.isNetworkConnected(this)) {
            if (details != null) {
                billingManager.launchPurchaseFlow(details, this);
            }
        }else{
            Toast.makeText(getApplicationContext(),getResources().getString(StringIds.no_internet_message),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuceessPurchase(BillingResult billingResult, List purchases) {
        Toast.makeText(getApplicationContext(),"Success",Toast.LENGTH_SHORT).show();
        // Only the first purchase in the list is acknowledged; the outcome arrives through
        // acknowledge_success or acknowledge_fail.
        billingManager.acknowledgePurchase((Purchase) purchases.get(0),this);
    }

    @Override
    public void acknowledge_success(Purchase purchase, BillingResult billingResult1) {
        Toast.makeText(getApplicationContext(),"Subscription Success",Toast.LENGTH_SHORT).show();
        // Stores the flag and the first value of the purchase's d() list, then closes this screen.
        SubscriptionPreferences.getInstance(this).setSubscribed(true);
        SubscriptionPreferences.getInstance(this).setSubscribedSku((String) purchase.d().get(0));
        finish();
    }

    private void showSubscribedState(){
        loaderLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        subscribedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void acknowledge_fail() {
        // The stored flag is left untouched and the screen stays open, so the user can pick a plan
        // again.
        Toast.makeText(getApplicationContext(),"Subscription Failed",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void onClick(View view) {
        // Each plan button takes the same path: log an analytics event, build a one-element
        // product id list, and query its details, whose reply arrives in querySkuDetailsSuccess.
        if (view.getId() == ViewIds.one_month_plan) {
            analyticsHelper.track(6,"astro_month");
            List<String> skuList = new ArrayList<>();
            skuList.add("astrology_1month");
            billingManager.querySkuDetails(this, skuList);
        }  else if (view.getId() == ViewIds.three_month_plan) {
            analyticsHelper.track(5,"astro_three");
            List<String> skuList = new ArrayList<>();
            skuList.add("astrology_3month");
            billingManager.querySkuDetails(this, skuList);
        } else if (view.getId() == ViewIds.six_month_plan) {
            analyticsHelper.track(4,"astro_six");
            List<String> skuList = new ArrayList<>();
            skuList.add("astrology_6month");
            billingManager.querySkuDetails(this, skuList);
        } else if (view.getId() == ViewIds.twelve_month_plan) {
            analyticsHelper.track(2,"astro_year");
            List<String> skuList = new ArrayList<>();
            skuList.add("astrology_12month");
            billingManager.querySkuDetails(this, skuList);
        }else if(view.getId() == ViewIds.retry_button){
            loadData();
        } else if (view.getId() == ViewIds.subscription_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_astrology_subscription);
        // init must run first because it creates billingManager and finds the panels that loadData
        // toggles.
        init();
        loadData();
        findViewById(ViewIds.one_month_plan).setOnClickListener(this);
        findViewById(ViewIds.three_month_plan).setOnClickListener(this);
        findViewById(ViewIds.six_month_plan).setOnClickListener(this);
        findViewById(ViewIds.twelve_month_plan).setOnClickListener(this);
        findViewById(ViewIds.retry_button).setOnClickListener(this);
        findViewById(ViewIds.subscription_back).setOnClickListener(this);
        findViewById(ViewIds.horoscope_type_view).setOnClickListener(this);
    }

    @Override
    public void onHistorySuccess(BillingResult billingResult, List purchaseHistoryRecordList) {
        // Stops at the first record whose e() value contains one of the four plan ids, after
        // setting the billing date label and the flag to true. Each record before it sets the flag
        // to false; an empty list leaves the previously stored flag as it was.
        for (Object o : purchaseHistoryRecordList) {
            PurchaseHistoryRecord record = (PurchaseHistoryRecord) o;
            if (record.e().contains("astrology_1month") || record.e().contains("astrology_3month") || record.e().contains("astrology_6month") || record.e().contains("astrology_12month")) {
                // The pattern gives day, short month name, two-digit year and a 12-hour clock time
                // for the value from b().
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy , hh : mm");
                billingDateText.setText("Billing From : " + sdf.format(record.b()));
                SubscriptionPreferences.getInstance(this).setSubscribed(true);
                break;
            } else {
                SubscriptionPreferences.getInstance(this).setSubscribed(false);
            }
        }
        // The panel choice reads the flag back from preferences, so with an empty history it
        // follows the value saved by an earlier run.
        if (SubscriptionPreferences.getInstance(this).isSubscribed()) {
            showSubscribedState();
        } else {
            showContent();
        }
    }

    @Override
    public void onHistoryFails(String msg) {
        showerror();
    }
}
