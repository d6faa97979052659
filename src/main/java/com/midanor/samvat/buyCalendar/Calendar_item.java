/*
 * A calendar offer with an id, a description, a whole-number price and extra price, and a status
 * flag; it has only getters, and being Serializable it can be passed whole between components.
 */
package com.midanor.samvat.buyCalendar;

import java.io.Serializable;

public class Calendar_item implements Serializable {
    private String id, desc;
    private int price, extra_price;
    private boolean status;

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public int getPrice() {
        return price;
    }

    public int getExtraPrice() {
        return extra_price;
    }

    public boolean isStatus() {
        return status;
    }
}
