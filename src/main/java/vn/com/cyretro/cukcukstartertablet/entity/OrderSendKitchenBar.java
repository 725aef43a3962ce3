/*
 * Pairs a reference ID with a booking flag. The constructor sets both, and the setters may change
 * either afterwards.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

public class OrderSendKitchenBar {

    private String refID;
    /**
     * Có phải là món đặt hay không
     */
    private boolean isBooking;

    /**
     * refID is stored as given, and a null is accepted.
     */
    public OrderSendKitchenBar(String refID, boolean isBooking) {
        this.refID = refID;
        this.isBooking = isBooking;
    }

    public String getRefID() {
        return refID;
    }

    public void setRefID(String refID) {
        this.refID = refID;
    }

    public boolean isBooking() {
        return isBooking;
    }

    public void setBooking(boolean booking) {
        isBooking = booking;
    }
}
