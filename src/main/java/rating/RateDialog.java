/*
 * Builds a rating dialog entirely from its fragment arguments: Builder fills a Bundle with names,
 * colors, flags and the listener, build attaches it, and onCreateDialog reads it back to assemble
 * an optional icon, a title and a five-star bar inside an AlertDialog. OK passes the chosen star
 * count to rate, Cancel reports CANCELLED, and report calls the listener only when one was
 * supplied. Keeping every setting in the arguments lets the platform recreate the fragment with
 * the same look and the same listener.
 */
package rating;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Asks for a rating of one to five stars. Four or more opens the store page of the package; less
 * opens the feedback mail when feedback is enabled. The listener hears the action either way.
 */
public class RateDialog extends DialogFragment {
    /**
     * With a step size of 1 the bar gives only whole stars, so 4 and 5 count as high and 0 to 3 as
     * low.
     */
    private static final float HIGH_RATING = 4f;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must have been set, as Builder.build does; a RateDialog created without
        // them gets null here and fails on the first read.
        final Bundle args = getArguments();
        // Null when setListener was never called; report tolerates that.
        final RatingListener listener = args.getParcelable("listener");
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        // getInt returns 0 for a missing key, so without setIcon no image view is added.
        if (args.getInt("icon") != 0) {
            ImageView icon = new ImageView(getActivity());
            icon.setImageResource(args.getInt("icon"));
            content.addView(icon);
        }
        TextView title = new TextView(getActivity());
        title.setText(args.getString("appName"));
        // A color that was never set reads as 0, which is fully transparent, so the title text
        // would not show.
        title.setTextColor(args.getInt("textColor"));
        content.addView(title);
        final RatingBar ratingBar = new RatingBar(getActivity());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        // Filled stars take the accent color and the empty star background takes the primary
        // color.
        ratingBar.setProgressTintList(ColorStateList.valueOf(args.getInt("accentColor")));
        ratingBar.setProgressBackgroundTintList(ColorStateList.valueOf(args.getInt("primaryColor")));
        // Wrap-content width keeps the bar at exactly the five stars set above instead of
        // stretching to the layout width.
        content.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // OK reads the bar's rating at the moment of the click, not when the dialog was built.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> rate(args, listener, ratingBar.getRating()))
                .setNegativeButton(android.R.string.cancel, (d, which) -> report(listener, RatingListener.Action.CANCELLED, 0f))
                .create();
        // The dialog's buttons exist only once it is shown, so their colors are set in the show
        // listener rather than right after create.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(args.getInt("positiveColor"));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(args.getInt("negativeColor"));
        });
        return dialog;
    }

    private void rate(Bundle args, RatingListener listener, float rating) {
        // Example: 4 or 5 stars open the store page and report RATED; 3 stars with feedback
        // enabled open the mail chooser and report FEEDBACK; 3 stars with feedback off, or 0
        // stars, do nothing and the listener hears nothing.
        if (rating >= HIGH_RATING) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + args.getString("packageName"))));
            report(listener, RatingListener.Action.RATED, rating);
        } else if (args.getBoolean("feedbackEnabled")) {
            // ACTION_SENDTO with a mailto URI limits the choice to mail apps; the app name becomes
            // the mail subject.
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString("feedbackEmail")));
            mail.putExtra(Intent.EXTRA_SUBJECT, args.getString("appName"));
            startActivity(Intent.createChooser(mail, null));
            report(listener, RatingListener.Action.FEEDBACK, rating);
        }
    }

    /**
     * Static and null-safe, so every reporting path works whether or not a listener was given.
     */
    private static void report(RatingListener listener, RatingListener.Action action, float rating) {
        if (listener != null) {
            listener.onAction(action, rating);
        }
    }

    /**
     * Each setter writes one argument key and returns the builder for chaining; keys never set
     * read back as 0, false or null.
     */
    public static class Builder {
        private final Bundle args = new Bundle();

        /**
         * The package name forms the store link, and the app name is both the title and the
         * feedback mail subject.
         */
        public Builder(String packageName, String appName) {
            args.putString("packageName", packageName);
            args.putString("appName", appName);
        }

        public Builder setPrimaryColor(int color) {
            args.putInt("primaryColor", color);
            return this;
        }

        public Builder setAccentColor(int color) {
            args.putInt("accentColor", color);
            return this;
        }

        public Builder setTextColor(int color) {
            args.putInt("textColor", color);
            return this;
        }

        public Builder setIcon(int icon) {
            args.putInt("icon", icon);
            return this;
        }

        public Builder setFeedbackEnabled(boolean enabled) {
            args.putBoolean("feedbackEnabled", enabled);
            return this;
        }

        public Builder setFeedbackEmail(String email) {
            args.putString("feedbackEmail", email);
            return this;
        }

        public Builder setPositiveColor(int color) {
            args.putInt("positiveColor", color);
            return this;
        }

        public Builder setNegativeColor(int color) {
            args.putInt("negativeColor", color);
            return this;
        }

        public Builder setListener(RatingListener listener) {
            // The Bundle keeps the listener as a Parcelable, so an implementation must write and
            // rebuild itself correctly for the dialog to reach it after recreation.
            args.putParcelable("listener", listener);
            return this;
        }

        /**
         * Returns a fragment that is not yet shown; the caller still has to show it through a
         * FragmentManager.
         */
        public RateDialog build() {
            RateDialog dialog = new RateDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
