/*
 * Shows a dialog that promotes another app on exit, filled from a JSON list fetched over the
 * network. The constructor starts the fetch and shows the dialog at once, so the loading layout
 * appears first. Later, onSuccessRead or onFailRead either fills the promotion layout from the
 * first entry whose package is not installed, or closes the dialog and calls the caller's
 * failBack. Once the promotion is shown, one button opens the promoted app's URL and another
 * dismisses the dialog and finishes the activity.
 */
package com.midanor.samvat.promotion;

import network.JsonFetchTask;
import network.ResponseListener;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

import app.calendar.AppUtils;

import analytics.EventTracker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * The dialog is the listener for its own fetch, so its two read callbacks drive everything that
 * happens after construction.
 */
public class ExitPramotionDialog extends Dialog implements ResponseListener {

    private Activity activity;
    /**
     * OnExitPramotionFail is called on each path that shows nothing: a failed read, a false
     * status, an empty or fully installed list, a null parsed entry, or a JSONException.
     */
    private failBack callBack;
    private EventTracker analytics;

    /**
     * The activity is kept for resource strings, package checks, opening URLs and finishing it
     * from the exit button.
     */
    public ExitPramotionDialog(Activity activity, failBack callBack) {
        super(activity);
        analytics = new EventTracker(activity);
        this.activity = activity;
        this.callBack = callBack;
        // The result is reported through onSuccessRead or onFailRead along with the tag passed
        // here, which onSuccessRead compares against the same string resource.
        new JsonFetchTask(activity, activity.getString(StringIds.exit_promotion_url), activity.getString(StringIds.exit_promotion_tag), this).execute();
        // show() runs onCreate first, so loading_layout and promotion_layout exist by the time
        // showPramotionDialog looks them up.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_exit_promotion);
    }

    @Override
    public void onDetachedFromWindow() {
        if (isShowing()) {
            dismiss();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // The window takes the full width while its height follows the content; requireNonNull
        // throws at once if there is no window.
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onSuccessRead(String result, String tag) {
        promotion_class promotionData = null;
        Gson parser = new Gson();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            if (tag.equals(activity.getString(StringIds.exit_promotion_tag))) {
                if (jsonObject.getBoolean("status")) {
                    JSONArray data = jsonObject.getJSONArray("exit_promotion");
                    // For an empty array this branch closes and reports failure, and the loop
                    // below then runs zero times.
                    if (data.length() == 0) {
                        close();
                        callBack.OnExitPramotionFail();
                    }

                    // Show the first promoted app that is not installed yet
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject dataObject = data.getJSONObject(i);

                        if (dataObject != null && jsonObject.length() > 0) {
                            promotionData = parser.fromJson(dataObject.toString(), promotion_class.class);
                        }
                        if (promotionData != null) {
                            // Installed apps are skipped. Only when the last entry is also
                            // installed does the dialog close and report failure, as it does for an
                            // empty array.
                            if (AppUtils.isPackageInstalled(promotionData.getAppPackage(), activity)) {
                                // With three entries all installed, i reaches 2, which equals 3 -
                                // 1, so failure is reported once. If entries 0 and 1 are installed
                                // but 2 is not, entry 2 is shown instead.
                                if (i == data.length() - 1) {
                                    close();
                                    callBack.OnExitPramotionFail();
                                }
                            } else {
                                showPramotionDialog(promotionData);
                                // Stopping here means only one entry ever fills the views.
                                break;
                            }
                        } else {
                            close();
                            callBack.OnExitPramotionFail();
                        }
                    }
                } else {
                    close();
                    callBack.OnExitPramotionFail();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            close();
            callBack.OnExitPramotionFail();
        }

    }

    @Override
    public void onFailRead(String errMsg, String tag) {
        // A failed read is handled like an unusable response: the dialog closes, then failBack is
        // called.
        close();
        callBack.OnExitPramotionFail();
    }

    /**
     * Implemented by the caller to learn that no exit promotion was shown.
     */
    public interface failBack {
        void OnExitPramotionFail();
    }

    /**
     * Dismisses only while the dialog is on screen, so any failure path can call it.
     */
    private void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Replaces the loading view with the promotion view, wires the three click targets, and fills
     * the text and banner from the chosen entry.
     */
    private void showPramotionDialog(promotion_class object) {
        final promotion_class promotionData = object;
        findViewById(ViewIds.loading_layout).setVisibility(View.GONE);
        findViewById(ViewIds.promotion_layout).setVisibility(View.VISIBLE);
        ImageView bannerImageView = findViewById(ViewIds.promotion_image);
        bannerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A banner tap is tracked and dismisses the dialog even when url_app is empty,
                // whereas the open button below does nothing without a URL.
                analytics.track(ViewIds.promotion_image,"pramotion_image");
                dismiss();
                if (promotionData != null && promotionData.getUrl_app() != null && promotionData.getUrl_app().length() > 0) {
                    AppUtils.openUrl(AppUtils.toUrl(promotionData.getUrl_app()), activity);
                }
            }
        });
        TextView title = findViewById(ViewIds.title_text);
        TextView desc = findViewById(ViewIds.exit_description_text);
        findViewById(ViewIds.open_app_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (promotionData != null && promotionData.getUrl_app() != null && promotionData.getUrl_app().length() > 0) {
                    AppUtils.openUrl(AppUtils.toUrl(promotionData.getUrl_app()), activity);
                    dismiss();
                }
            }
        });

        findViewById(ViewIds.exit_app_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the host activity as well as the dialog.
                dismiss();
                activity.finish();
            }
        });

        // A null title or desc leaves the layout's own text in place.
        if (promotionData.getTitle() != null) {
            title.setText(promotionData.getTitle());
        }
        if (promotionData.getDesc() != null) {
            desc.setText(promotionData.getDesc());
        }
        if (promotionData.getUrl_image() != null && promotionData.getUrl_image().length() > 0) {
            // Picasso loads the banner into the image view; with no image URL the view keeps what
            // the layout sets.
            Picasso.get().load(promotionData.getUrl_image()).into(bannerImageView);
        }
    }
}
