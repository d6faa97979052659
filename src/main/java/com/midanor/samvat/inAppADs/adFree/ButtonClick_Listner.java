/*
 * Callback that receives a link string when an install button is clicked.
 */
package com.midanor.samvat.inAppADs.adFree;

public interface ButtonClick_Listner {
    void installButton_click(String link);
}
