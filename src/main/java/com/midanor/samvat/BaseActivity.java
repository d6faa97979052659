/*
 * Base activity whose updateAd shows a banner through a new AdController.
 */
package com.midanor.samvat;

import ads2.AdController;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public void updateAd() {
        new AdController(this).showBanner();
    }
}
