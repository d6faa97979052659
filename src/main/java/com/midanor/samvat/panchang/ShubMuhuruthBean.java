/*
 * Plain data holder for one entry: display strings for date, raw date, day and week, an int type,
 * and three lists of muhurat, nakshatra and tithi text. It extends BaseObservable and is
 * Serializable, and its getters and setters only read and assign.
 */
package com.midanor.samvat.panchang;

import androidx.databinding.BaseObservable;

import java.io.Serializable;
import java.util.List;

public class ShubMuhuruthBean extends BaseObservable implements Serializable {
    public String date;
    public String rawdate;
    public String day;
    public String week;
    public int type;
    /**
     * The lists stay null until set. The getters return the stored list itself, so changes made
     * through it reach this bean.
     */
    private List<String> Muhurat;
    private List<String> Nakshatra;
    private List<String> Tithi;


    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public List<String> getMuhurat() {
        return Muhurat;
    }

    public List<String> getNakshatra() {
        return Nakshatra;
    }

    public String getRawdate() {
        return rawdate;
    }

    public List<String> getTithi() {
        return Tithi;
    }

    public int getType() {
        return type;
    }

    public String getWeek() {
        return week;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMuhurat(List<String> muhurat) {
        Muhurat = muhurat;
    }

    public void setNakshatra(List<String> nakshatra) {
        Nakshatra = nakshatra;
    }

    public void setRawdate(String rawdate) {
        this.rawdate = rawdate;
    }

    public void setTithi(List<String> tithi) {
        Tithi = tithi;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Prints only date and the three lists, one per line; rawdate, day, week and type are left
     * out.
     */
    @Override
    public String toString() {
        return "date=" + date + ",\n" +
                "Muhurat=" + Muhurat + ",\n " +
                "Nakshatra=" + Nakshatra + ", \n" +
                "Tithi=" + Tithi;
    }
}
