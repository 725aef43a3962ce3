/*
 * A popup menu of invoice actions that inflates its items, sends each click to an
 * InvoiceActionListener by item id, and uses reflection on PopupMenu's private popup helper so the
 * item icons are drawn. The listener is read at click time, so it can be set or replaced after
 * construction.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import android.content.Context;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import java.lang.reflect.Field;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoiceActionsPopupMenu extends PopupMenu {
    private InvoiceActionListener listener;

    public InvoiceActionsPopupMenu(Context context, View anchor) {
        super(context, anchor);
        setupMenu(context);
    }

    private void setupMenu(Context context) {
        try {
        getMenuInflater().inflate(R.menu.menu_invoice_function, this.getMenu());
        this.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                try {
                    // With no listener the click is still reported as handled, so nothing else
                    // reacts to it.
                    if (listener == null) return true;
                    switch (item.getItemId()) {

                        case R.id.mnuCancelInvoice:
                            listener.onCancelInvoice();
                            break;
                        case R.id.mnuEditInvoice:
                            listener.onEditInvoice();
                            break;
                        case R.id.mnuPrintInvoice:
                            listener.onPrintInvoice();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

            // Force menu icons to show through the private popup helper of PopupMenu
            Field mFieldPopup=InvoiceActionsPopupMenu.class.getSuperclass().getDeclaredField("mPopup");
            // The field is private in PopupMenu, so it must be made accessible before it can be
            // read.
            mFieldPopup.setAccessible(true);
            MenuPopupHelper mPopupHelper=(MenuPopupHelper)mFieldPopup.get(this);
            mPopupHelper.setForceShowIcon(true);
        }
        catch (Exception e)
        {
            // A failed field lookup lands here after the menu is already inflated and its click
            // listener set, so the menu still works, only without forced icons.
            AppUtils.logException(e);
        }
    }

    public interface InvoiceActionListener {


        void onEditInvoice();

        void onPrintInvoice();

        void onCancelInvoice();
    }

    public void setListener(InvoiceActionListener listener) {
        this.listener = listener;
    }

}
