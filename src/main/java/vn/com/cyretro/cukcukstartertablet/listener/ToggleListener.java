/*
 * Receives the new checked state whenever a toggle changes.
 */
package vn.com.cyretro.cukcukstartertablet.listener;

public interface ToggleListener {
    void onToggled(boolean isChecked);
}
