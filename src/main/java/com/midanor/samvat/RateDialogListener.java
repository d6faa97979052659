/*
 * Rating listener handed to the rate dialog; it holds no state, writes nothing to a Parcel and
 * ignores every rating action it receives.
 */
package com.midanor.samvat;

import android.os.Parcel;

import rating.RatingListener;

public final class RateDialogListener implements RatingListener {

    RateDialogListener() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Holds no state to write
    }

    @Override
    public void onAction(RatingListener.Action action, float rating) {
        // Rating actions are ignored
    }
}
