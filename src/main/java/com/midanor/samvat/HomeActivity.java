/*
 * Drives the home screen. onCreate inflates the binding. setupViews then fills today's panchang
 * card and wires the tiles, the drawer toggle and the scroll button, and requestPromotions asks
 * the network for a menu promotion. JsonFetchTask replies through onSuccessRead or onFailRead,
 * keyed by the menu_promotion string. Only the first promoted app not already installed fills the
 * drawer header, which otherwise stays hidden. Tiles and drawer items each log to the EventTracker
 * before opening a screen, sharing, mailing or rating. The scroll listener, the button click and
 * rotateScrollButton all share the scrolledDown flag, and back press opens the exit promotion,
 * whose failure falls back to a confirm dialog.
 */
package com.midanor.samvat;

import ads2.AdController;
import ads2.AdResultListener;

import network.JsonFetchTask;
import network.ResponseListener;

import resources.AnimIds;
import resources.ColorIds;
import resources.DrawableIds;
import resources.StringIds;
import resources.ThemeIds;
import resources.ViewIds;

import bindings.HomeBinding;

import util.AppRater;
import app.calendar.AppUtils;
import app.calendar.DelayedClickListener;

import analytics.EventTracker;

import locale.LocaleHelper;

import rating.RateDialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;

import com.midanor.samvat.Shop.shopActivity;
import com.midanor.samvat.astrrology.AstrologyListActivity;
import com.midanor.samvat.mainFeatures.calendar.CalenderActivity;
import com.midanor.samvat.mainFeatures.festival.FestivalActivity;
import com.midanor.samvat.mainFeatures.holiday.HolidayActivity;
import com.midanor.samvat.panchang.PanchangBeen;
import com.midanor.samvat.panchang.PanchangUtils;
import com.midanor.samvat.panchang.PanchangamHelper;
import com.midanor.samvat.promotion.ExitPramotionDialog;
import com.midanor.samvat.promotion.pramotion;
import com.midanor.samvat.promotion.promotion_class;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Calendar;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeActivity extends BaseActivity implements AdResultListener, NavigationView.OnNavigationItemSelectedListener, ResponseListener, ExitPramotionDialog.failBack {

    /**
     * Set in onCreate before setupViews runs, since the drawer, toolbar and navigation view are
     * all reached through it.
     */
    public HomeBinding binding;
    private AdController adManager;

    public FloatingActionButton scrollButton;

    public ScrollView scrollView;

    private int lastScrollY;

    /**
     * The scroll listener, the button's click handler and rotateScrollButton all read this flag.
     * Because it starts true, the first rotateScrollButton call in setupViews turns the button to
     * 180 degrees and clears the flag.
     */
    private boolean scrolledDown = true;

    private ProgressDialog progressDialog;

    /**
     * Builds today's panchang data, which setupViews hands to showPanchangData.
     */
    private PanchangamHelper panchangHelper = new PanchangamHelper();

    /**
     * Created in setupViews; tile clicks read it through getTracker, while the drawer handlers
     * null-check it.
     */
    private EventTracker tracker;
    /**
     * Drawer header that carries the promotion; hidden in setupViews and made visible only by
     * installPromotion.
     */
    private View headerView;
    private pramotion promotion;
    private ExitPramotionDialog exitDialog;
    private String period = "day";
    /**
     * Reset to 0 whenever a drawer item or the promotion install button closes the drawer.
     */
    private int selectedMenu = 1;

    /**
     * Static bridge that lets the share tile's click action reach the private shareApp.
     */
    public static final void onShareClicked(HomeActivity activity) {

        activity.shareApp();

    }

    /**
     * Plays the slide-in animation on the scroll button with its duration forced to 500 ms; runs
     * on every resume and every button tap.
     */
    private final void animateScrollButton() {
            Animation slideInAnimation = AnimationUtils.loadAnimation(this, AnimIds.slideIn);
            slideInAnimation.setDuration(500);

            this.getScrollButton().startAnimation(slideInAnimation);

    }

    /**
     * Turns the button and flips the flag in one step. A true flag gives 180 degrees and becomes
     * false; a false flag gives 360 degrees and becomes true. Each call therefore leaves the flag
     * inverted.
     */
    private final void rotateScrollButton() {
        if (!this.scrolledDown) {
            this.getScrollButton().setRotation(360.0F);
            this.scrolledDown = true;
        } else {
            this.getScrollButton().setRotation(180.0F);
            this.scrolledDown = false;
        }
    }


    /**
     * Must run after the binding is set. It finds the views, creates the tracker and the progress
     * dialog, fills today's card and hides the drawer header until a promotion arrives.
     */
    private final void setupViews() {
            this.setScrollButton(this.findViewById(ViewIds.btn_scroll));
            this.setScrollView(this.findViewById(ViewIds.scrollbar));
            this.tracker = new EventTracker(this);
            this.progressDialog = new ProgressDialog(this);
            // The card is filled once here from the current time and is not refreshed on resume.
            PanchangBeen panchangData = this.panchangHelper.getPanchangData(Calendar.getInstance(), this);
            this.showPanchangData(panchangData);
            // Index 0 is the navigation view's first header; it stays hidden until onSuccessRead
            // finds a promotion to show.
            this.headerView = getBinding().navView.getHeaderView(0);
            this.headerView.setVisibility(View.GONE);
            // The toggle's navigation click is replaced below so the drawer opens from the END
            // side, the same side every closeDrawer call uses.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, getBinding().drawerLayout, getBinding().appBar.toolbar, StringIds.navigation_drawer_open, StringIds.navigation_drawer_close);


            toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeActivity.openDrawer(HomeActivity.this, v);
                }


            });

            getBinding().navView.setNavigationItemSelectedListener(this);
            // Each tile logs its view id and a label before acting. The tracker is already
            // non-null here because it was created earlier in this method, before any click can
            // arrive.
            this.findViewById(ViewIds.ll_calendar).setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
                @Override
                public void onClick(View v) {
                    HomeActivity.this.getTracker().track(v.getId(), "Calendar");
                    HomeActivity.this.startActivity(CalenderActivity.launcher.newIntent(HomeActivity.this));
                }
            }));
            this.findViewById(ViewIds.ll_festival).setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
                @Override
                public void onClick(View v) {
                    HomeActivity.this.getTracker().track(v.getId(), "Festival");
                    HomeActivity.this.startActivity(FestivalActivity.launcher.newIntent(HomeActivity.this));
                }
            }));
            this.findViewById(ViewIds.ll_holiday).setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
                @Override
                public void onClick(View v) {
                    HomeActivity.this.getTracker().track(v.getId(), "2020/Holidays");
                    HomeActivity.this.startActivity(HolidayActivity.Launcher.createIntent(HomeActivity.this));
                }
            }));
            this.findViewById(ViewIds.ll_astrology).setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
                @Override
                public void onClick(View v) {
                    HomeActivity.this.getTracker().track(v.getId(), "astrology");
                    HomeActivity.this.startActivity(new Intent(HomeActivity.this, AstrologyListActivity.class));
                }
            }));
            this.findViewById(ViewIds.ll_share).setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
                @Override
                public void onClick(View v) {
                    HomeActivity.this.getTracker().track(v.getId(), "share");
                    HomeActivity.onShareClicked(HomeActivity.this);
                }
            }));
            this.findViewById(ViewIds.ll_shop).setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
                @Override
                public void onClick(View v) {
                    HomeActivity.this.getTracker().track(v.getId(), "shop");
                    HomeActivity.this.startActivity(new Intent(HomeActivity.this, shopActivity.class));
                }
            }));
            // The menu icon opens the same END drawer as the toolbar toggle.
            this.findViewById(ViewIds.iv_menu).setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
                @Override
                public void onClick(View v) {
                    HomeActivity.this.getBinding().drawerLayout.openDrawer(GravityCompat.END);
                }
            }));
        // The listener is registered before the first rotation, and that rotation sets the
        // starting 180 degree turn with a false flag.
        addScrollListener();
        rotateScrollButton();

        // A false flag scrolls toward the bottom and sets the flag true; a true flag scrolls back
        // to offset 0 and clears it. Successive taps therefore alternate direction, although
        // scroll events also rewrite the flag through onScrollChanged.
        getScrollButton().setOnClickListener(clicked -> {
            animateScrollButton();

            // Toggle scroll position
            if (!scrolledDown) {
                getScrollView().smoothScrollTo(0, getScrollView().getBottom());
                scrolledDown = true;
            } else {
                getScrollView().smoothScrollTo(getScrollView().getBottom(), 0);
                scrolledDown = false;
            }
        });


    }

    /**
     * Opens the drawer from the END side; the clicked view plays no part.
     */
    private static final void openDrawer(HomeActivity activity, View it) {
        activity.getBinding().drawerLayout.openDrawer(GravityCompat.END);
    }


    /**
     * Acts only when adManager is already set; in that case it replaces the controller and queries
     * purchase history.
     */
    private final void reloadAd() {
        if (this.adManager != null) {
            this.adManager = new AdController(this);
            this.adManager.queryPurchaseHistory();
        }

    }

    /**
     * Sends the share_text resource as plain text through a system chooser, with a fixed literal
     * as the subject.
     */
    private final void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String shareBody = this.getResources().getString(StringIds.share_text);

        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        this.startActivity(Intent.createChooser(intent, "Share using"));
    }

    /**
     * Fills and shows the header only when the promotion is non-null and its package is not
     * installed; every other case hides it. The action button then opens the promotion's app link.
     */
    private final void installPromotion(promotion_class promotion) {
        if (!AppUtils.isPackageInstalled(promotion != null ? promotion.getAppPackage() : null, this)) {
            if (promotion != null) {
                this.headerView.setVisibility(View.VISIBLE);
                ((TextView) this.headerView.findViewById(ViewIds.tv_promo_title)).setText(promotion.getTitle());
                ((TextView) this.headerView.findViewById(ViewIds.tv_promo_desc)).setText(promotion.getDesc());
                ((Button) this.headerView.findViewById(ViewIds.btn_promo_action)).setText(promotion.getAction());
                // Picasso loads the promotion image into the header image view without blocking
                // this method.
                RequestCreator request = Picasso.get().load(promotion.getUrl_image());
                request.into((ImageView) this.headerView.findViewById(ViewIds.iv_promo_image));
                ((Button) this.headerView.findViewById(ViewIds.btn_promo_action))
                        .setOnClickListener(clicked -> onInstallClicked(this, promotion, clicked));
            } else {
                this.headerView.setVisibility(View.GONE);
            }
        } else {
            this.headerView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the selection and closes the drawer, then logs the fixed id 1 with menu_install
     * before opening the promotion's app URL. The tracker is null-checked the same way as in the
     * drawer handlers.
     */
    private static final void onInstallClicked(HomeActivity activity, promotion_class promotion, View view) {
        activity.selectedMenu = 0;
        activity.getBinding().drawerLayout.closeDrawer(GravityCompat.END);
        EventTracker eventTracker = activity.tracker;
        if (eventTracker != null) {
            eventTracker.track(1, "menu_install");
        }
        AppUtils.openUrl(promotion.getUrl_app(), activity);
    }

    /**
     * Day, month name and year come from the current time and are formatted with the en locale,
     * whatever language the app uses. Sunset, moonrise and moonset are read without their own null
     * checks, so they must be set whenever sunrise is.
     */
    private final void showPanchangData(PanchangBeen been) {
        TextView tv_date = this.findViewById(ViewIds.tv_date);
        TextView tv_monthName = this.findViewById(ViewIds.tv_month);
        TextView tv_year = this.findViewById(ViewIds.tv_year);
        TextView tv_sunrise = this.findViewById(ViewIds.tv_sunrise);
        TextView tv_sunset = this.findViewById(ViewIds.tv_sunset);
        TextView tv_moonRise = this.findViewById(ViewIds.tv_moonrise);
        TextView tv_moonset = this.findViewById(ViewIds.tv_moonset);
        CardView cv = this.findViewById(ViewIds.card_sun_moon);
        tv_date.setText(AppUtils.formatDateWithPattern(Calendar.getInstance(), "dd", "en"));
        tv_monthName.setText(AppUtils.formatDateWithPattern(Calendar.getInstance(), "MMMM", "en"));
        tv_year.setText(AppUtils.formatDateWithPattern(Calendar.getInstance(), "yyyy", "en"));
        // Without sunrise data the sun/moon card is hidden
        if (been.getSunrise() != null) {
            tv_sunrise.setText(been.getSunrise().toString());
            tv_sunset.setText(been.getSunset().toString());
            tv_moonRise.setText(been.getMoonrise().toString());
            tv_moonset.setText(been.getMoonset().toString());
            this.updatePanchangIcon();
        } else {
            cv.setVisibility(View.GONE);
        }
    }

    /**
     * Lets PanchangUtils choose the icon for the current date; reached only when sunrise data
     * exists.
     */
    private final void updatePanchangIcon() {
        ImageView imgView = this.findViewById(ViewIds.iv_panchang);
        PanchangUtils.setPanchangIcon(this, imgView, Calendar.getInstance());
    }

    /**
     * Sets the flag from the comparison, and rotateScrollButton then flips it. With lastScrollY at
     * its initial 0, an offset of 0 gives true, so the button turns to 180 and the flag ends
     * false. An offset of 120 gives false, so the button turns to 360 and the flag ends true.
     */
    private static final void onScrollChanged(HomeActivity activity) {
        activity.scrolledDown = activity.lastScrollY >= activity.getScrollView().getScrollY();

        activity.rotateScrollButton();

    }

    /**
     * With no network nothing is requested, and the header stays hidden as setupViews left it. The
     * menu_promotion string goes along as the request type that both result callbacks compare
     * against.
     */
    private final void requestPromotions() {
        if (AppUtils.isNetworkConnected(this)) {
            (new JsonFetchTask(this, this.getString(StringIds.promotion_url), this.getString(StringIds.menu_promotion), this)).execute();
        }

    }

    /**
     * setCancelable(false) keeps back press and outside touches from dismissing the dialog.
     * RateDialogListener ignores every action, so the rating result has no effect here. The dialog
     * is an android.app DialogFragment, so it is shown on the platform fragment manager.
     */
    private final void showRateDialog() {
        DialogFragment dialog = new RateDialog.Builder(this.getPackageName(), this.getString(StringIds.app_name))
                .setPrimaryColor(this.getResources().getColor(ColorIds.primary))
                .setAccentColor(this.getResources().getColor(ColorIds.accent))
                .setTextColor(this.getResources().getColor(ColorIds.textColor))
                .setIcon(DrawableIds.icon).setFeedbackEnabled(true).setFeedbackEmail(this.getString(StringIds.support_email))
                .setPositiveColor(this.getResources().getColor(ColorIds.primary))
                .setNegativeColor(this.getResources().getColor(ColorIds.primary))
                .setListener(new RateDialogListener())
                .build();
        dialog.setCancelable(false);
        dialog.show(this.getFragmentManager(), "custom-dialog");
    }

    /**
     * Shown when the exit promotion that back press opens fails. It is not cancelable: only Yes
     * finishes the activity, and No just cancels the dialog.
     */
    private final void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringIds.app_name);
        builder.setIcon(DrawableIds.alertIcon);
        builder.setMessage(this.getString(StringIds.exit_message)).setCancelable(false)
                .setPositiveButton(this.getString(StringIds.exit_yes), (dialog, id) -> exitApp(this, dialog, id))
                .setNegativeButton(this.getString(StringIds.exit_no), (dialog, id) -> cancelExit(dialog, id));
        Dialog alertDialog = builder.create();
        alertDialog.show();
    }

    private static final void exitApp(HomeActivity activity, DialogInterface dialog, int id) {
        activity.finish();
    }

    private static final void cancelExit(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Read by the tile click actions; null until setupViews runs.
     */
    public final EventTracker getTracker() {
        return this.tracker;
    }

    public final HomeBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(HomeBinding binding) {
        this.binding = binding;
    }

    public final FloatingActionButton getScrollButton() {
        return this.scrollButton;
    }

    public final void setScrollButton(FloatingActionButton scrollButton) {
        this.scrollButton = scrollButton;
    }

    /**
     * Registers on the scroll view's ViewTreeObserver so that every scroll change reaches
     * onScrollChanged. The scroll view must already be found, which setupViews does before calling
     * this.
     */
    public final void addScrollListener() {

            this.getScrollView().getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
             @Override
             public final void onScrollChanged() {
                                 HomeActivity.onScrollChanged(HomeActivity.this);
                              }
                             });

    }

    public final ScrollView getScrollView() {
        return this.scrollView;
    }

    public final void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Wraps the base context with LocaleHelper so the stored language applies to this activity's
     * resources.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
            super.attachBaseContext(LocaleHelper.wrap(newBase));

    }

    /**
     * Each recognised id logs to the tracker and performs its action. For any id, unknown ones
     * included, selectedMenu is reset, the drawer closes and true is returned, marking the item as
     * handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
            int id = item.getItemId();
            EventTracker eventTracker;
            if (id == ViewIds.nav_setting) {
                eventTracker = this.tracker;
                if (eventTracker != null) {
                    eventTracker.track(id, "menu_setting");
                }

                this.startActivity(new Intent(this, SettingsActivity.class));
            } else if (id == ViewIds.nav_astrology) {
                // In this branch the screen starts before the event is logged, the reverse of the
                // other branches.
                this.startActivity(new Intent(this, AstrologyListActivity.class));
                eventTracker = this.tracker;
                if (eventTracker != null) {
                    eventTracker.track(id, "menu_astrology");
                }
            } else if (id == ViewIds.nav_share) {
                eventTracker = this.tracker;
                if (eventTracker != null) {
                    eventTracker.track(id, "menu_share");
                }

                this.shareApp();
            } else if (id == ViewIds.nav_rate) {
                eventTracker = this.tracker;
                if (eventTracker != null) {
                    eventTracker.track(id, "menu_rate");
                }

                this.showRateDialog();
            } else if (id == ViewIds.nav_more) {
                eventTracker = this.tracker;
                if (eventTracker != null) {
                    eventTracker.track(id, "menu_more");
                }

                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")));
            } else if (id == ViewIds.nav_contact) {
                eventTracker = this.tracker;
                if (eventTracker != null) {
                    eventTracker.track(id, "menu_contact");
                }

                // Addressed to the support_email resource with the mail_subject subject.
                // setPackage limits the intent to that one package, so the chooser offers only
                // that app.
                Intent mailIntent = new Intent(Intent.ACTION_SEND);
                String[] recipients = new String[]{this.getString(StringIds.support_email)};
                mailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(StringIds.mail_subject));
                mailIntent.putExtra(Intent.EXTRA_TEXT, "");
                mailIntent.putExtra(Intent.EXTRA_CC, new String[]{"mailcc@mail.example"});
                mailIntent.setType("text/html");
                mailIntent.setPackage("com.google.android.gm");
                this.startActivity(Intent.createChooser(mailIntent, "Send mail"));
            } else if (id == ViewIds.nav_shop) {
                eventTracker = this.tracker;
                if (eventTracker != null) {
                    eventTracker.track(id, "menu_shop");
                }

                this.startActivity(new Intent(this, shopActivity.class));
            }

            this.selectedMenu = 0;
            this.getBinding().drawerLayout.closeDrawer(GravityCompat.END);
            return true;
        }


    /**
     * super is not called, so back press does not finish the activity directly. It opens the exit
     * promotion with this activity as the fail callback, and OnExitPramotionFail then shows the
     * confirm dialog.
     */
    @Override
    public void onBackPressed() {
        this.exitDialog = new ExitPramotionDialog(this, this);
    }

    /**
     * Order matters here. The theme is set before the content view inflates, the binding is set
     * before setupViews reads it, and setupViews creates headerView before any promotion result
     * can touch it.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(ThemeIds.appTheme);
        HomeBinding inflated = HomeBinding.inflate(this.getLayoutInflater());
        this.setBinding(inflated);
        this.setContentView(this.getBinding().getRoot());
        setSupportActionBar(binding.appBar.toolbar);

        this.setupViews();
        this.requestPromotions();
        this.promotion = new pramotion(this);
        this.reloadAd();
    }

    @Override
    protected void onDestroy() {
        // Drops the promotion and exit dialog references before the superclass teardown.
        this.promotion = null;
        this.exitDialog = null;
        super.onDestroy();
    }

    /**
     * Only a failed promotion request hides the header; failures for any other type are ignored.
     */
    @Override
    public void onFailRead( String message,  String type) {
        if (type.equals(this.getString(StringIds.menu_promotion))) {
            View header = this.headerView;
            if (header != null) {
                header.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Each return to the foreground refreshes the banner and replays the scroll button animation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.updateAd();
        this.animateScrollButton();
    }

    /**
     * The launch is recorded before shouldPrompt runs, so this start already counts. When it
     * returns true, the non-cancelable rate dialog appears.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AppRater.Helper rater = AppRater.helper;
        rater.onAppLaunch(this);
        if (rater.shouldPrompt(this, 3, 3)) {
            this.showRateDialog();
        }

    }

    /**
     * Everything is parsed inside one try. Malformed JSON, or a missing status or array key, for
     * any type only logs and leaves the header as it was.
     */
    @Override
    public void onSuccessRead( String response,  String type) {
        Log.e("response menu pramotion", response);
        Gson parser = new Gson();

        try {
            JSONObject object = new JSONObject(response);
            Log.e("response menu pramotion", object.toString());
            if (type.equals(this.getString(StringIds.menu_promotion))) {
                if (object.getBoolean("status")) {
                    JSONArray arr = object.getJSONArray("menuPromotion_array");
                    // An empty array makes getString(0) throw JSONException, which ends in the
                    // catch with the header unchanged.
                    Log.e("response menu pramotion", arr.getString(0));
                    int length = arr.length();
                    promotion_class promotionItem = null;

                    // Show the first promoted app that is not installed yet
                    for (int index = 0; index < length; ++index) {
                        JSONObject jobj = arr.getJSONObject(index);
                        Log.e("response in menu", jobj.toString());
                        if (object.length() > 0) {
                            promotionItem = parser.fromJson(jobj.toString(), promotion_class.class);
                        }


                            if (promotionItem != null) {
                                Log.e("response in menu ", promotionItem.getAppPackage());

                                // Worked case: three items whose first two packages are installed.
                                // Indexes 0 and 1 fall through, and index 2 calls installPromotion
                                // and returns. If all three are installed, index 2 passes the
                                // last-index test and hides the header instead.
                                if (!AppUtils.isPackageInstalled(promotionItem.getAppPackage(), this)) {
                                    this.installPromotion(promotionItem);
                                    return;
                                }

                                if (index == arr.length() - 1) {
                                    Log.e("response in menu", "in 1");
                                    View header = this.headerView;
                                    if (header != null) {
                                        header.setVisibility(View.GONE);
                                    }

                                }
                        } else {
                                // A null parse result hides the header, but the loop still goes
                                // on, so a later uninstalled item can show it again.
                                Log.e("response in menu", "in 2");
                                View header = this.headerView;
                                if (header != null) {
                                    header.setVisibility(View.GONE);
                                }
                        }

                    }

            } else {
                // A false status hides the header.
                Log.e("response in menu", "in 3");
                View header = this.headerView;
                if (header != null) {
                    header.setVisibility(View.GONE);
                }

            }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("response in menu", "in 4");
            Log.e("errpr in menu menu", "in");
        }

    }

    /**
     * Only a non-Google provider triggers an interstitial load, with this activity passed as the
     * listener. A null provider passes the first test and then makes requireNonNull throw
     * NullPointerException.
     */
    @Override
    public void onAdFailed(String provider) {
            if (!"Google".equals(provider)) {
                Objects.requireNonNull(provider);
                AdController.loadInterstitial(this, provider, this);
            }

    }

    public final void setHeaderView( View headerView) {
        this.headerView = headerView;
    }

    /**
     * Called by ExitPramotionDialog when the exit promotion fails; falls back to the confirm
     * dialog.
     */
    @Override
    public void OnExitPramotionFail() {
        this.showExitDialog();
    }
}
