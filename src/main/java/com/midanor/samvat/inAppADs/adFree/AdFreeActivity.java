/*
 * Lets the user remove ads, either by buying the "ads.remove" item through billing or by opening
 * the download-offer screen. On creation and from the buy button, startPurchase checks
 * connectivity and the stored ad-free flag. Otherwise it shows a loader while the purchase history
 * is queried, and onHistorySuccess then records any earlier purchase and picks the details or the
 * offer layout. The purchase button starts the billing path, which the listener callbacks carry
 * on: SKU details open the billing flow, a completed purchase is acknowledged, and a successful
 * acknowledgement marks the user ad-free and closes the screen. Five binding layouts act as
 * exclusive states, switched by the show* helpers.
 */
package com.midanor.samvat.inAppADs.adFree;

import ads2.AdPreferences;

import app.calendar.AppUtils;

import bindings.ActivityAdFreeBinding;

import locale.LocaleHelper;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

import billing.AcknowledgeListener;
import billing.BillingListener;
import billing.PurchaseHistoryChecker;
import billing.PurchaseHistoryListener;
import billing.PurchaseListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener and as every billing listener, so results for connection,
 * purchase, acknowledgement and history come straight back to this activity.
 */
public class AdFreeActivity extends AppCompatActivity implements View.OnClickListener, BillingListener, PurchaseListener, AcknowledgeListener, PurchaseHistoryListener {
    Button bt_buy,bt_download;
    /**
     * Created in init with this activity as both context and listener; every billing call in this
     * class goes through it.
     */
    PurchaseHistoryChecker billingManager;

    ActivityAdFreeBinding binding;

    /**
     * Passes this activity as the AcknowledgeListener, so acknowledge_success or acknowledge_fail
     * follows.
     */
    private void acknowledge(Purchase purchase) {
        billingManager.acknowledgePurchase(purchase, this);
    }

    /**
     * Must run after the binding is set in onCreate, since it reads binding views, and before
     * startPurchase, which needs billingManager.
     */
    private void init() {
        binding.purchaseButton.setOnClickListener(this);
        binding.buyButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        // The download button is looked up by id rather than through the binding, so that id must
        // exist in the layout set in onCreate.
        bt_download = findViewById(ViewIds.downloadButton);
        bt_download.setOnClickListener(this);
        billingManager = new PurchaseHistoryChecker(this, this);
    }

    /**
     * Requests only the single "ads.remove" SKU; without a connection it shows a toast and never
     * touches the billing manager.
     */
    private void openPurchaseWidget() {
        if (AppUtils.isNetworkConnected(this)) {
            ArrayList<String> skuList = new ArrayList<String>();
            skuList.add("ads.remove");
            billingManager.launchPurchaseFlow(this, skuList);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(StringIds.noInternet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each show* helper makes exactly one of the five state layouts visible and hides the other
     * four. They post to the UI thread so they can be called from billing callbacks as well as
     * from the main thread.
     */
    private void showAdDetails() {
        runOnUiThread (new Runnable() {
            public void run() {
                binding.loaderLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.noNetLayout.setVisibility(View.GONE);
                binding.adDetailsLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showContent() {
        runOnUiThread (new Runnable() {
            public void run() {

                binding.loaderLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.noNetLayout.setVisibility(View.GONE);
                binding.adDetailsLayout.setVisibility(View.GONE);
            }
        });
    }

    private void showLoader() {
        runOnUiThread (new Runnable() {
            public void run() {

                binding.loaderLayout.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.noNetLayout.setVisibility(View.GONE);
                binding.adDetailsLayout.setVisibility(View.GONE);
            }
        });
    }

    private void showNonet() {
        runOnUiThread (new Runnable() {
            public void run() {
                binding.loaderLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.noNetLayout.setVisibility(View.VISIBLE);
                binding.adDetailsLayout.setVisibility(View.GONE);
            }
        });
    }

    private void showerror() {
        runOnUiThread (new Runnable() {
            public void run() {

                binding.loaderLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.VISIBLE);
                binding.noNetLayout.setVisibility(View.GONE);
                binding.adDetailsLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Picks the first screen state: offline shows the no-network layout, and a stored ad-free flag
     * shows the details layout. Otherwise the history query decides through onHistorySuccess or
     * onHistoryFails.
     */
    private void startPurchase() {
        if (AppUtils.isNetworkConnected(this)) {
            if(AdPreferences.getInstance(this).isAdFree()){
                showAdDetails();
            }else {
                // Check past purchases before offering the purchase again
                showLoader();
                billingManager.queryPurchaseHistory(this);
            }

        }else {
            showNonet();
        }

    }

    /**
     * Only informs the user; the current layout stays as it was.
     */
    @Override
    public void BillingConnectionFail(String message) {
        Toast.makeText(getApplicationContext(), "Check Your  Play Store \n" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void acknowledge_fail() {
        Toast.makeText(getApplicationContext(), "Purchase Failed", Toast.LENGTH_LONG).show();
    }

    /**
     * Grants ad-free only when d() of the acknowledged purchase contains "ads.remove". The type
     * "buy" sets it apart from the "downloads" reward stored by the offer screen. Any other
     * purchase leaves this screen open.
     */
    @Override
    public void acknowledge_success(Purchase purchase, BillingResult response) {

        if (purchase.d().contains("ads.remove")) {
            AdPreferences.getInstance(this).setAdFreeType("buy");
            AdPreferences.getInstance(this).setAdFree(true);
            AdPreferences.getInstance(this).setFirstLaunch(false);
            Toast.makeText(getApplicationContext(), getApplicationContext().getString(StringIds.purchaseSuccess), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * The offer screen returns RESULT_OK only after a redeem, so this screen closes with it. Close
     * or back returns without that result and keeps this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            finish();
        }
    }

    /**
     * The purchase button goes straight to billing, while the buy button reruns the connectivity,
     * flag and history checks first.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==ViewIds.purchaseButton){
            openPurchaseWidget();
        }else if(v.getId()== ViewIds.buyButton){
           startPurchase();
        }else if(v.getId()== ViewIds.downloadButton){
            startActivityForResult(new Intent(this, AdFreeWithDownloadsActivity.class), 0);
        }else if(v.getId()== ViewIds.closeButton){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_ad_free);
        init();
        startPurchase();

    }

    /**
     * Any history error switches to the error layout; no retry is made here.
     */
    @Override
    public void onHistoryFails(String _error) {
       showerror();
    }

    /**
     * Scans records until one whose e() contains "ads.remove" is found, then stores the same flags
     * as a fresh purchase. First launch is cleared even when nothing matches. The layout follows
     * the stored flag, so a user marked ad-free earlier still sees the details. An empty list
     * shows the purchase content.
     */
    @Override
    public void onHistorySuccess(BillingResult response, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
        for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecordList) {
            if (purchaseHistoryRecord.e().contains("ads.remove")) {
                AdPreferences.getInstance(this).setAdFree(true);
                AdPreferences.getInstance(this).setAdFreeType("buy");
                AdPreferences.getInstance(this).setFirstLaunch(false);

                break;
            }
        }
        AdPreferences.getInstance(this).setFirstLaunch(false);
        if(AdPreferences.getInstance(this).isAdFree()){
            showAdDetails();
        }else {
            showContent();
        }
    }

    /**
     * Only the first purchase in the list is acknowledged.
     */
    @SuppressLint("SwitchIntDef")
    @Override
    public void onSuceessPurchase(BillingResult response, List<Purchase> list) {
        acknowledge(list.get(0));
    }

    /**
     * Code 0 is the library's OK response. With a non-empty list, the first SKU, the only one
     * requested, opens the billing dialog; any other result is silently ignored.
     */
    @Override
    public void querySkuDetailsSuccess(BillingResult response, List<SkuDetails> skuDetailsList) {

        if (response.getResponseCode() == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
            Log.e("sku", "" + skuDetailsList.size());
            showBillingDialog(skuDetailsList.get(0));
        }
    }

    @Override
    public void querySkuDetailsEmpty(BillingResult response) {

    }


    /**
     * Checks connectivity again at launch time; a null SKU does nothing.
     */
    public void showBillingDialog( SkuDetails skuDetails) {
        if (AppUtils.isNetworkConnected(this)) {
            if (skuDetails != null) {

                billingManager.launchBillingFlow(skuDetails, AdFreeActivity.this);

            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(StringIds.noInternet), Toast.LENGTH_SHORT).show();
        }
    }

    public void BillingConnectionSuccess() {

    }
}
