/*
 * Shows a non-cancelable promotion dialog for another app, filled from a JSON list that the
 * constructor fetches before showing the loading layout. The read callbacks either fill the
 * promotion layout from the first entry whose package is not installed, or close the dialog.
 * Today's date is stored through PromotionPrefs when a promotion is shown, when the list is empty
 * or fully installed, and when the read fails. Closes caused by a false status, a null entry or a
 * JSON error store nothing. Unlike the exit dialog, there is no failure callback.
 */
package com.midanor.samvat.promotion;

import network.JsonFetchTask;
import network.ResponseListener;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

import app.calendar.AppUtils;
import app.calendar.PromotionPrefs;

import analytics.EventTracker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public class pramotion extends Dialog implements ResponseListener {

    private Activity activity;
    private EventTracker analytics;

    public pramotion(Activity activity) {
        super(activity);
        analytics = new EventTracker(activity);
        this.activity = activity;
        // The result comes back through onSuccessRead or onFailRead, tagged with the promotion_tag
        // string.
        new JsonFetchTask(activity, activity.getString(StringIds.promotion_url), activity.getString(StringIds.promotion_tag), this).execute();
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_promotion);
        // Back presses and outside taps no longer cancel, so the dialog leaves only through its
        // buttons, the banner, or a close from the read callbacks.
        setCancelable(false);
    }

    @Override
    public void onDetachedFromWindow() {
        // close() dismisses the dialog only if it is still showing as the window detaches.
        close();
        super.onDetachedFromWindow();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onSuccessRead(String result, String tag) {
       // Logs the full response text at error level under a fixed tag.
       Log.e("response in pramotion ",result);
        promotion_class promotionData = null;
        Gson parser = new Gson();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            // A different tag leaves the loading layout up and stores no date.
            if (tag.equals(activity.getString(StringIds.promotion_tag))) {
                if (jsonObject.getBoolean("status")) {
                    JSONArray data = jsonObject.getJSONArray("promotion_array");
                    // An empty list is handled as every listed app installed.
                    if (data.length() == 0) {
                        updatePramotionStatus();
                        close();
                    }
                    // Show the first promoted app that is not installed yet
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject dataObject = data.getJSONObject(i);

                        if (dataObject != null && jsonObject.length() > 0) {
                            promotionData = parser.fromJson(dataObject.toString(), promotion_class.class);
                        }
                        if (promotionData != null) {
                            if (AppUtils.isPackageInstalled(promotionData.getAppPackage(), activity)) {
                                // Only when the last entry is installed does this branch store the
                                // date and close. For example, with two entries both installed, i
                                // = 1 equals 2 - 1.
                                if (i == data.length() - 1) {
                                    updatePramotionStatus();
                                    close();
                                }
                            } else {
                                // Showing also stores the date, at the end of showPramotionDialog.
                                showPramotionDialog(promotionData);
                                break;
                            }
                        } else {
                            // A null parse result closes the dialog without storing a date.
                            close();
                        }
                    }
                } else {
                    close();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error closes the dialog without storing a date, unlike onFailRead.
            close();
            Log.e("errpr in exit pramotion", "in");
        }
    }

    @Override
    public void onFailRead(String errMsg, String tag) {
        close();
        // A failed read still stores today's date, just as an empty list does.
        updatePramotionStatus();
    }

    private void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Wires the banner, cancel and action targets, fills the text and image, then stores today's
     * date. The date therefore records that a promotion was shown, before any tap.
     */
    private void showPramotionDialog(promotion_class obj) {
        final promotion_class promotionData = obj;
        findViewById(ViewIds.loading_layout).setVisibility(View.GONE);
        findViewById(ViewIds.promotion_layout).setVisibility(View.VISIBLE);
        final ImageView bannerImageView = findViewById(ViewIds.promotion_image);
        bannerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.track(ViewIds.promotion_image,"pramotion_image");
                // This method is only called with a non-null entry, so only the URL needs checking
                // here.
                if (promotionData.getUrl_app() != null && promotionData.getUrl_app().length() > 0) {
                    AppUtils.openUrl(AppUtils.toUrl(promotionData.getUrl_app()), activity);
                }
                // The dialog is dismissed after the URL is opened, and also when there was no URL.
                dismiss();
            }
        });
        TextView title = findViewById(ViewIds.title_text);
        TextView desc = findViewById(ViewIds.description_text);
        Button cancel = findViewById(ViewIds.cancel_button);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only records the event and closes; the date was already stored when the
                // dialog was filled.
                analytics.track(ViewIds.cancel_button,"pramotion_cancel");
                dismiss();
            }
        });
        Button action = findViewById(ViewIds.action_button);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.track(ViewIds.action_button,"pramotion_action");
                if (promotionData.getUrl_app() != null && promotionData.getUrl_app().length() > 0) {
                    AppUtils.openUrl(AppUtils.toUrl(promotionData.getUrl_app()), activity);
                }
                dismiss();
            }
        });

        if (promotionData.getTitle() != null) {
            title.setText(promotionData.getTitle());
        }
        if (promotionData.getDesc() != null) {
            desc.setText(promotionData.getDesc());
        }
        if (promotionData.getUrl_image() != null && promotionData.getUrl_image().length() > 0) {
            Picasso.get().load(promotionData.getUrl_image()).into(bannerImageView);
        }
        updatePramotionStatus();
    }

    private void updatePramotionStatus() {
        // Formats the current moment as yyyy-MM-dd in the default time zone. The stored value has
        // day granularity, and repeated calls on the same day write the same string.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        PromotionPrefs.getInstance(activity).setPromotionDate(formatter.format(date));
    }
}
