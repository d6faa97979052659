/*
 * Lists four horoscope periods and sends a tap to either the horoscope screen or the subscription
 * screen, depending on a stored subscription flag. On creation it checks the network, shows a
 * loader and asks PurchaseHistoryChecker for purchase history. The result comes back through
 * onHistorySuccess or onHistoryFails, which update SubscriptionPreferences and swap in the content
 * or error panel. The period tapped is kept in planType and passed on as the "type" extra, with
 * the value day, week, month or year. The retry button runs the same history check again.
 */
package com.midanor.samvat.astrrology;

import resources.LayoutIds;
import resources.ViewIds;

import app.calendar.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.midanor.samvat.BaseActivity;
import com.midanor.samvat.astrrology.astrologySubscription.AstrologySubscriptionActivity;
import com.midanor.samvat.mainFeatures.horoscope.HoroscopeTabActivity;

import java.util.List;

import locale.LocaleHelper;

import billing.BillingListener;
import billing.PurchaseHistoryChecker;
import billing.PurchaseHistoryListener;

import prefs.SubscriptionPreferences;

public class AstrologyListActivity extends BaseActivity implements View.OnClickListener, BillingListener, PurchaseHistoryListener {

    LinearLayout loaderLayout, contentLayout, errorLayout,noNetLayout;
    PurchaseHistoryChecker billingManager;
    /**
     * Set by onClick just before openNextScreen reads it; null until the first period tap.
     */
    String planType;

    private void init() {
        loaderLayout = findViewById(ViewIds.loader_layout);
        contentLayout = findViewById(ViewIds.content_layout);
        errorLayout = findViewById(ViewIds.error_layout);
        noNetLayout = findViewById(ViewIds.no_net_layout);
        // Created with this activity as both context and listener; loadData replaces it with a
        // fresh instance on every online call.
        billingManager = new PurchaseHistoryChecker(this, this);
    }

    private void showContent() {
        loaderLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private void showLoader() {
        loaderLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
    }
    private void showNonet() {
        loaderLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.VISIBLE);
    }

    private void showerror() {
        loaderLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
    }

    private boolean isSubscribed(){
        return SubscriptionPreferences.getInstance(this).isSubscribed();
    }

    /**
     * With no connection it shows the no-network panel and makes no billing call; retry_button
     * calls this again.
     */
    private void loadData(){
        if(AppUtils.isNetworkConnected(this)){
            showLoader();
            billingManager = new PurchaseHistoryChecker(this,this);
            billingManager.queryPurchaseHistory(this);
        }else{
            showNonet();
        }
    }

    private void openNextScreen(){
        // Reads the flag last written to SubscriptionPreferences rather than querying billing, so
        // a tap reflects whatever onHistorySuccess or an earlier session stored.
        if(isSubscribed()){
            startActivity(new Intent(this,HoroscopeTabActivity.class).putExtra("type",planType));
        }else{
            startActivity(new Intent(this, AstrologySubscriptionActivity.class).putExtra("type",planType));
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The activity attaches the context returned by LocaleHelper.wrap instead of the raw base
        // context, so resource lookups go through that wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == ViewIds.daily_horoscope){
            planType = "day";
            openNextScreen();
        }else if(view.getId() == ViewIds.weekly_horoscope){
            planType = "week";
            openNextScreen();
        }else if(view.getId() == ViewIds.monthly_horoscope){
            planType = "month";
            openNextScreen();
        }else if(view.getId() == ViewIds.yearly_horoscope){
            planType = "year";
            openNextScreen();
        }else if(view.getId() == ViewIds.retry_button){
            loadData();
        } else if (view.getId() == ViewIds.astrology_list_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_astrology_list);
        // init must run before loadData because loadData toggles the panels that init looks up.
        init();
        loadData();
        findViewById(ViewIds.daily_horoscope).setOnClickListener(this);
        findViewById(ViewIds.monthly_horoscope).setOnClickListener(this);
        findViewById(ViewIds.weekly_horoscope).setOnClickListener(this);
        findViewById(ViewIds.yearly_horoscope).setOnClickListener(this);
        findViewById(ViewIds.retry_button).setOnClickListener(this);
        findViewById(ViewIds.astrology_list_back).setOnClickListener(this);
    }

    @Override
    public void BillingConnectionFail(String msg) {

    }

    @Override
    public void onHistorySuccess(BillingResult billingResult, List purchaseHistoryRecordList) {
        // Records are scanned in order and the loop stops at the first whose e() value contains
        // any of the four astrology product strings, leaving the flag true. Each non-matching
        // record before it writes false, and an empty list writes nothing, so the earlier stored
        // value stands.
        for (Object purchaseHistoryRecord : purchaseHistoryRecordList) {
            PurchaseHistoryRecord record = (PurchaseHistoryRecord) purchaseHistoryRecord;
            if (record.e().contains("astrology_1month") || record.e().contains("astrology_3month") || record.e().contains("astrology_6month") || record.e().contains("astrology_12month")) {
                SubscriptionPreferences.getInstance(this).setSubscribed(true);
                break;
            }
            SubscriptionPreferences.getInstance(this).setSubscribed(false);
        }
        // Content is shown whatever the scan found; the flag only matters later, when a period is
        // tapped.
        showContent();
    }

    @Override
    public void onHistoryFails(String msg) {
        showerror();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateAd();
    }
}
