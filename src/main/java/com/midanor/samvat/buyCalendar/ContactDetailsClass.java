/*
 * Carries the buyer's name, email, country, address, mobile number and pincode as public strings,
 * nested inside CalendarOrderClass when an order is saved.
 */
package com.midanor.samvat.buyCalendar;

public class ContactDetailsClass {
      public String name,emailId,country,address,mobileNumber,pincode;

      public ContactDetailsClass(String name, String emailId, String country, String address, String mobileNumber, String pincode) {
            this.name = name;
            this.emailId = emailId;
            this.country = country;
            this.address = address;
            this.mobileNumber = mobileNumber;
            this.pincode = pincode;
      }
}
