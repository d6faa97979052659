/*
 * Lets the user switch the app language between "en" and "hi", then opens HomeActivity. A click
 * saves the locale through LocaleHelper, marks the choice in the adapter and calls openHome, which
 * resets the promotion preferences and finishes this screen. If it is started with the "status"
 * extra true, or with no extra, it skips straight to home unless isHomeFirst is set.
 */
package com.midanor.samvat;

import bindings.LanguageSelectionBinding;

import app.calendar.PromotionPrefs;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

import locale.LanguageAdapter;
import locale.LanguageClickListener;
import locale.LocaleHelper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

public class LanguageSelectionActivity extends AppCompatActivity implements LanguageClickListener {
    ProgressDialog progressDialog;
    LanguageSelectionBinding binding;
    LanguageAdapter languageAdapter;


    private boolean statusChecked;


    /**
     * Guarded so onDestroy can call it whether or not the dialog was ever shown.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Clears both promotion dates and turns off the home-first flag, so later launches with status
     * true go straight to home; this screen then finishes.
     */
    private void openHome() {
        PromotionPrefs.getInstance(this).setExitPromotionDate(null);
        PromotionPrefs.getInstance(this).setMenuPromotionDate(null);
        PromotionPrefs.getInstance(this).setHomeFirst(false);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }








    @Override
    protected void attachBaseContext(Context newBase) {
        Log.e("LanguageSelectionActivi", "attachBaseContext: " );
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }


    @Override
    public void onClick(View v) {
        // The tv_ur view selects "hi"; tv_done closes the screen without changing the language.
        if (v.getId() == ViewIds.tv_en) {
            Log.e("in", "tv_en" );
            changeLanguage("en");
        } else if (v.getId() == ViewIds.tv_ur) {
            Log.e("in", "tv_ur" );
            changeLanguage("hi");
        }else if (v.getId() == ViewIds.tv_done){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding  = DataBindingUtil.setContentView(this, LayoutIds.activity_language_selection);
         progressDialog = new ProgressDialog(LanguageSelectionActivity.this);
            progressDialog.setMessage(getString(StringIds.progress_message));

        binding.setClickListener(this);
        languageAdapter = new LanguageAdapter();
        languageAdapter.setSelectedLanguage(LocaleHelper.getLanguage(this));
        binding.setAdapter(languageAdapter);
            // Defaults to true, so a plain launch skips this screen unless the home-first flag is
            // set.
            statusChecked = getIntent().getBooleanExtra("status", true);

            if (statusChecked) {
                if (!PromotionPrefs.getInstance(this).isHomeFirst()) {
                    openHome();
                }
            }


        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            dismissProgress();
        }


        /**
         * The progress dialog stays up until onDestroy dismisses it, because openHome finishes
         * this activity right after the locale is saved.
         */
        public void changeLanguage(String lang) {

            progressDialog.show();
            LocaleHelper.setLocale(LanguageSelectionActivity.this, lang);
            languageAdapter.setSelectedLanguage(LocaleHelper.getLanguage(LanguageSelectionActivity.this));
            openHome();


        }



    }
