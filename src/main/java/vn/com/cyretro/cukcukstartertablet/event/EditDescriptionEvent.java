package vn.com.cyretro.cukcukstartertablet.event;

/**
 * Asks to edit the note of one order line: the line's id and its current note.
 */
public class EditDescriptionEvent {
    private String orderId;
    private String description;

    public EditDescriptionEvent(String orderId, String description) {
        this.orderId = orderId;
        this.description = description;
    }

    /**
     * The order detail id of the line.
     */
    public String getOrderId() {
        return orderId;
    }

    public String getDescription() {
        return description;
    }
}
