/*
 * Popup menu for the order screen, built from menu_order_function with icons forced on. The
 * constructor inflates the menu and installs the click handler, and setOrder and setListener
 * supply the order and the callback that receives it when the remove-order item is chosen.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.addeditorder;

import android.content.Context;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.lang.reflect.Field;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class OrderPopupMenu extends PopupMenu {
    /**
     * onRemoveOrder receives whatever was last passed to setOrder, which may be null.
     */
    private Order order;

    public OrderPopupMenu(Context context, View anchor) {
        super(context, anchor);
        initMenu(context);
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    private void initMenu(Context context) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            Menu menu = getMenu();
            menuInflater.inflate(R.menu.menu_order_function, menu);
            setOnMenuItemClickListener(new OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    try {
                        int id = item.getItemId();
                        // With no listener set, the click is consumed and nothing else happens.
                        if(listener != null) {
                            switch (id) {
                                case R.id.mnuRemoveOrder:
                                    listener.onRemoveOrder(order);
                                    break;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Returns true for every item, so every click counts as handled, including
                    // items with no case.
                    return true;
                }
            });

            // Dùng reflection để bật hiển thị icon trong popup menu
            Field popupField = OrderPopupMenu.class.getSuperclass().getDeclaredField("mPopup");
            popupField.setAccessible(true);
            ((MenuPopupHelper) popupField.get(this)).setForceShowIcon(true);

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Set after construction, so the click handler checks it for null on each click.
     */
    private OnRemoveOrderListener listener;

    public void setListener(OnRemoveOrderListener l) {
        listener = l;
    }

    public interface OnRemoveOrderListener {
        void onRemoveOrder(Order order);
    }
}
