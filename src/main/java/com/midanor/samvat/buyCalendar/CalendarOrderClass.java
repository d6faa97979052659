/*
 * Holds one calendar order as public fields (quantity, total price, item id, payment or order id,
 * status and order date, plus contact details) for saving to Firebase.
 */
package com.midanor.samvat.buyCalendar;

public class CalendarOrderClass {
     public int count,price;
     public String id,paymentId,status,orderDate;
     public ContactDetailsClass detailsClass;

     public CalendarOrderClass(int count, int price, String id, String paymentId, String status, String orderDate, ContactDetailsClass detailsClass) {
          this.count = count;
          this.price = price;
          this.id = id;
          this.paymentId = paymentId;
          this.status = status;
          this.orderDate = orderDate;
          this.detailsClass = detailsClass;
     }
}
