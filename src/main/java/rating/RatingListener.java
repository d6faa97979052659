package rating;

import android.os.Parcelable;

/**
 * Hears what the user did in a RateDialog; Parcelable so it travels in the dialog's arguments.
 */
public interface RatingListener extends Parcelable {

    void onAction(Action action, float rating);

    enum Action {
        /** A high rating: the store page was opened. */
        RATED,
        /** A low rating: the feedback mail was opened when feedback is enabled. */
        FEEDBACK,
        /** The dialog was closed without rating. */
        CANCELLED
    }
}
