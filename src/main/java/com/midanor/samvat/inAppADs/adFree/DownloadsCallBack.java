/*
 * Callback with two signals: downloads completed and downloads still pending.
 */
package com.midanor.samvat.inAppADs.adFree;

public interface DownloadsCallBack {
    void downloadsCompleted();

    void downloadsPending();
}
