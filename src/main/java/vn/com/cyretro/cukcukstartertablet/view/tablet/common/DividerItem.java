/*
 * Empty marker object that carries no data; only its type matters to the list.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.common;

public class DividerItem {

    public DividerItem() {
    }

}
