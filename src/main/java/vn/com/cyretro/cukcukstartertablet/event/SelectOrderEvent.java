package vn.com.cyretro.cukcukstartertablet.event;

/**
 * Posted when the user moves to another order tab: the tab now selected and the tab being left.
 */
public class SelectOrderEvent {
    private int selectedPosition;
    private int position;
    private boolean handled;

    public SelectOrderEvent(int selectedPosition, int position) {
        this.selectedPosition = selectedPosition;
        this.position = position;
    }

    /**
     * The tab being left, whose order may need saving.
     */
    public int getPosition() {
        return position;
    }

    public void markHandled() {
        this.handled = true;
    }
}
