/*
 * Offers ad-free use as a reward for installing a list of apps fetched from the network. Each
 * onResume shows a spinner and fetches the list a second later. onSuccessRead parses the "apps"
 * array and counts the packages already installed. displayApplist then either lists the apps with
 * install buttons or shows the redeem button once all are installed. Redeeming stores the
 * "downloads" ad-free flags and returns RESULT_OK to the caller. The counters total and
 * downloadCont and the applist are shared between the fetch callbacks and the display methods.
 */
package com.midanor.samvat.inAppADs.adFree;

import ads2.AdPreferences;

import app.calendar.AppUtils;

import network.AppListFetcher;
import network.ResponseListener;

import locale.LocaleHelper;

import resources.LayoutIds;
import resources.ViewIds;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdFreeWithDownloadsActivity extends AppCompatActivity implements ResponseListener,ButtonClick_Listner,View.OnClickListener,DownloadsCallBack {
    CircularProgressBar circularProgressBar;
    TextView tv_count,tv_load;
    LinearLayout ly_content;
    /**
     * Rebuilt from scratch on each successful read and handed to a new adapter in showData.
     */
    private ArrayList<AppDownoladOffer_item> applist = new ArrayList<>();
    /**
     * total is the number of offered apps and downloadCont the number already installed;
     * displayApplist compares the two.
     */
    int total,downloadCont;
    Button bt_redem;
    RecyclerView recyclerView;
    /**
     * With 4 offered apps and 3 installed, 3 < 4 keeps the list and the ring shows 75%. With 4 of
     * 4, the redeem button appears at 100%. An empty array gives 0 of 0, which counts as completed
     * at 100%.
     */
    private void displayApplist() {
        if(downloadCont<total){
            downloadsPending();
        }else {
            downloadsCompleted();
        }
        circularProgressBar.setIndeterminateMode(false);
        // Percentage of offered apps that are already installed
        circularProgressBar.setProgressWithAnimation(total > 0 ? 100f*downloadCont/total : 100f);
        tv_load.setVisibility(View.GONE);

    }


    private void getDownloadAppList(){
           new AppListFetcher(this,this).fetch();
    }
    /**
     * Hides the redeem button while apps remain; the recycler view is set up again on each call.
     */
    private void showData() {
       ly_content.setVisibility(View.VISIBLE);
       bt_redem.setVisibility(View.GONE);
       tv_count.setText(downloadCont+"/"+total);
       recyclerView=findViewById(ViewIds.recyclerView);
       recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        appList_adapter appListAdapter = new appList_adapter(applist,this,this);
        recyclerView.setAdapter(appListAdapter);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void downloadsCompleted() {
        tv_count.setText(downloadCont+"/"+total);
        bt_redem.setVisibility(View.VISIBLE);
        ly_content.setVisibility(View.GONE);
    }

    @Override
    public void downloadsPending() {
      showData();
    }

    /**
     * Called by the adapter with the item's URL, which AppUtils converts before opening.
     */
    @Override
    public void installButton_click(String link) {
        AppUtils.openUrl(AppUtils.toUrl(link),this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.adFreeWithDownloads);
        circularProgressBar = findViewById(ViewIds.progressBar);
        tv_count = findViewById(ViewIds.countText);
        tv_load = findViewById(ViewIds.loadText);
        bt_redem=findViewById(ViewIds.redeemButton);
        ly_content=findViewById(ViewIds.contentLayout);
        bt_redem.setOnClickListener(this);
        findViewById(ViewIds.closeButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==ViewIds.redeemButton){
            AdPreferences.getInstance(this).setAdFree(true);
            AdPreferences.getInstance(this).setFirstLaunch(false);
            AdPreferences.getInstance(this).setAdFreeType("downloads");

            setResult(RESULT_OK);
            finish();
        }else if(v.getId()==ViewIds.closeButton){
            finish();
        }

    }

    /**
     * Stops the spinner and turns the loading text, still visible since onResume, into the error
     * message.
     */
    @Override
    public void onFailRead(String response, String URL) {
        circularProgressBar.setIndeterminateMode(false);
        tv_load.setText("Something Went Wrong");
    }

    /**
     * Runs each time the user returns, for example from the store after an install, so the
     * installed count is refreshed. The reset of downloadCont below comes after the post but
     * always runs before the delayed fetch starts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ly_content.setVisibility(View.GONE);
        tv_load.setVisibility(View.VISIBLE);
        circularProgressBar.setIndeterminateMode(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDownloadAppList();
            }
        }, 1000);
        downloadCont=0;
    }

    /**
     * Installed packages are counted and marked so the adapter disables their button. A JSON error
     * is only logged and leaves the spinner running.
     */
    @Override
    public void onSuccessRead(String response, String URL) {
        Gson jsonParser = new Gson();
        applist.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("apps");
            // Counts every entry, installed or not.
            total=jsonArray.length();
            for (int i = 0; i < jsonArray.length(); i++) {
                AppDownoladOffer_item app = jsonParser.fromJson(jsonArray.getString(i), AppDownoladOffer_item.class);
                Log.e("app list ",app.toString());
                if(!AppUtils.isPackageInstalled(app.getPackagename(),this)){
                    app.setInstallStatus(false);
                }else {
                    downloadCont++;
                    app.setInstallStatus(true);
                }
                applist.add(app);
            }
            displayApplist();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
