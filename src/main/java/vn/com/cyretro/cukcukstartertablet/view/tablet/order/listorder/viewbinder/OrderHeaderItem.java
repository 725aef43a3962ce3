/*
 * Fieldless marker value; OrderHeaderViewBinder casts its list items to this type.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder.viewbinder;

public class OrderHeaderItem {

    public OrderHeaderItem() {
    }
}
