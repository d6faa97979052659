/*
 * Settings screen with a back button, a language option and a notification switch. The switch
 * starts checked only when PromotionPrefs reports notifications enabled, and each change is both
 * tracked through EventTracker and written back to PromotionPrefs. The language option opens
 * LanguageSelectionActivity with a boolean "status" extra of false.
 */
package com.midanor.samvat;

import resources.ViewIds;
import resources.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

import analytics.EventTracker;
import app.calendar.PromotionPrefs;
import locale.LocaleHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

public final class SettingsActivity extends BaseActivity implements View.OnClickListener {
    private final EventTracker eventTracker = new EventTracker(this);

    /**
     * A static helper called by the switch listener. Both branches log under the settingsBack view
     * id with an On/OFF label, then store the matching Boolean in the shared PromotionPrefs
     * instance.
     */
    private static final void onNotificationSwitchChanged(SettingsActivity activity, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (isChecked) {
            activity.eventTracker.track(ViewIds.settingsBack, "Notification_On");
            PromotionPrefs.getInstance(activity.getApplicationContext()).setNotificationEnabled(Boolean.TRUE);
        } else {
            activity.eventTracker.track(ViewIds.settingsBack, "Notification_OFF");
            PromotionPrefs.getInstance(activity.getApplicationContext()).setNotificationEnabled(Boolean.FALSE);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleHelper before any resources are looked up in
        // onCreate.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intrinsics.checkNotNull(v);
        if (v.getId() == ViewIds.settingsBack) {
            onBackPressed();
        } else if (v.getId() == ViewIds.languageOption) {
            startActivity(new Intent(this, LanguageSelectionActivity.class).putExtra("status", false));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySettings);
        Switch notificationSwitch = findViewById(ViewIds.notificationSwitch);
        Intrinsics.checkNotNullExpressionValue(notificationSwitch, "findViewById(...)");

        View backButton = findViewById(ViewIds.settingsBack);
        Intrinsics.checkNotNullExpressionValue(backButton, "findViewById(...)");
        View languageOption = findViewById(ViewIds.languageOption);
        Intrinsics.checkNotNullExpressionValue(languageOption, "findViewById(...)");
        // The switch is only ever set to checked here; when notifications are disabled, the
        // layout's own initial state remains.
        if (PromotionPrefs.getInstance(getApplicationContext()).isNotificationEnabled()) {
            notificationSwitch.setChecked(true);
        }
        backButton.setOnClickListener(this);
        languageOption.setOnClickListener(this);
        // The listener is attached after the initial setChecked, so restoring the saved state
        // neither records an event nor rewrites the preference.
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SettingsActivity.onNotificationSwitchChanged(SettingsActivity.this, compoundButton, isChecked);
            }
        });
    }
}
