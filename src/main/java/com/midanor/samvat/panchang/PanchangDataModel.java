/*
 * Mutable holder for a date, two flags and a day count; each field has a plain getter and setter
 * and stays null, false or 0 until it is set, and nothing here keeps both flags from being true at
 * once.
 */
package com.midanor.samvat.panchang;

import java.util.Date;

/**
 * An amavasya or pournima day and the day count PanchangUtils derives from it.
 */
public class PanchangDataModel {
    private Date date;
    private boolean amavasya;
    private boolean pournima;
    /**
     * Stays 0 until setDays is called, so a 0 cannot tell an unset count from a real count of
     * zero.
     */
    private int days;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isAmavasya() {
        return amavasya;
    }

    public void setAmavasya(boolean amavasya) {
        this.amavasya = amavasya;
    }

    public boolean isPournima() {
        return pournima;
    }

    public void setPournima(boolean pournima) {
        this.pournima = pournima;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
