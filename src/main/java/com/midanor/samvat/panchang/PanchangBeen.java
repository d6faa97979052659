package com.midanor.samvat.panchang;

/**
 * One day of a Day_View month, as Gson reads it. A bean made with new has no values, which Home
 * reads as "no panchang data".
 */
public class PanchangBeen {
    private String tithi;
    private String sunrise;
    private String sunset;
    private String moonrise;
    private String moonset;

    public String getTithi() {
        return tithi;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public String getMoonrise() {
        return moonrise;
    }

    public String getMoonset() {
        return moonset;
    }
}
