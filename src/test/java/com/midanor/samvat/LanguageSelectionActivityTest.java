/*
 * Checks the picker that the launcher opens, the language choice it stores, and the Settings
 * screen that leads back to it. Before each test the PromotionPrefs singleton is cleared and
 * AppHost.startProviders runs. Each test builds activities with Robolectric and reads which intent
 * each one started and whether it is finishing. HomeActivity is built only to read the locale it
 * gets.
 */
package com.midanor.samvat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.calendar.PromotionPrefs;
import locale.LocaleHelper;
import resources.ViewIds;

/** Start, the language picker and Settings. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionActivityTest {
    private Context context;

    @Before
    public void freshPrefs() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Reflection sets the private static field instance to null, so a PromotionPrefs kept from
        // an earlier test, with the flags that test changed, is not handed back here.
        java.lang.reflect.Field prefs = PromotionPrefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        AppHost.startProviders();
    }

    /**
     * setup runs the activity through create, start and resume, so any redirect done in those
     * callbacks is already recorded when the activity is returned.
     */
    private LanguageSelectionActivity launch(Intent intent) {
        return Robolectric.buildActivity(LanguageSelectionActivity.class, intent).setup().get();
    }

    @Test
    public void launcherShowsPickerFirstThenGoesHomeByItself() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        LanguageSelectionActivity first = launch(launcher);
        // On the first launch the picker stays open and starts nothing.
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());

        // Once this flag is false, the same launcher intent makes the picker start HomeActivity
        // and finish itself.
        PromotionPrefs.getInstance(context).setHomeFirst(false);
        LanguageSelectionActivity next = launch(launcher);
        assertEquals(HomeActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void choosingLanguageStoresItAndOpensHomeAndDoneCloses() {
        assertEquals("en", LocaleHelper.getLanguage(context));
        // Parallel arrays: pass i clicks views[i] and expects languages[i], so pass 0 clicks tv_ur
        // and expects hi, and pass 1 clicks tv_en and expects en.
        String[] languages = {"hi", "en"};
        int[] views = {ViewIds.tv_ur, ViewIds.tv_en};
        for (int i = 0; i < views.length; i++) {
            LanguageSelectionActivity picker = launch(new Intent(context, LanguageSelectionActivity.class).putExtra("status", false));
            picker.findViewById(views[i]).performClick();
            assertEquals(languages[i], LocaleHelper.getLanguage(context));
            Intent home = shadowOf(picker).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(picker.isFinishing());
            // Building HomeActivity from the very intent the picker started shows that the stored
            // language reaches the resources of the next activity.
            HomeActivity started = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
            assertEquals(languages[i], started.getResources().getConfiguration().getLocales().get(0).getLanguage());
        }

        LanguageSelectionActivity picker = launch(new Intent(context, LanguageSelectionActivity.class).putExtra("status", false));
        // Done closes the picker without opening Home.
        picker.findViewById(ViewIds.tv_done).performClick();
        assertTrue(picker.isFinishing());
        assertNull(shadowOf(picker).getNextStartedActivity());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(ViewIds.languageOption).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(LanguageSelectionActivity.class.getName(), opened.getComponent().getClassName());
        // The default of true makes this check fail if Settings leaves the status extra out.
        assertFalse(opened.getBooleanExtra("status", true));
    }

    @Test
    public void settingsStoresNotificationSwitchAndBackCloses() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch notifications = settings.findViewById(ViewIds.notificationSwitch);
        // Notifications start enabled, and each click flips the stored value, so two clicks return
        // it to true.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertFalse(PromotionPrefs.getInstance(context).isNotificationEnabled());
        notifications.performClick();
        assertTrue(PromotionPrefs.getInstance(context).isNotificationEnabled());
        settings.findViewById(ViewIds.settingsBack).performClick();
        assertTrue(settings.isFinishing());
    }
}
