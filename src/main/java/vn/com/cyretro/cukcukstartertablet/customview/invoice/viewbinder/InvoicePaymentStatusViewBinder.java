/*
 * Shows an invoice's payment status as a stamp icon in a RecyclerView row. Unlike its sibling
 * binders it has no print mode: createViewHolder always inflates a single layout. onBindViewHolder
 * casts the item to PaymentStatus and passes it through bindItem to ViewHolder.showStatus, which
 * picks the drawable and the visibility.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentStatus;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InvoicePaymentStatusViewBinder extends ItemViewBinder {
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.view_invoice_payment_status, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                    @NonNull Object item) {
        // The adapter item is the PaymentStatus enum value itself, not a wrapper model; any other
        // type throws ClassCastException.
        bindItem((ViewHolder) holder, (PaymentStatus) item);
    }

    protected void bindItem(@NonNull ViewHolder viewHolder,
                            @NonNull PaymentStatus status) {
        viewHolder.showStatus(status);
    }

    public class ViewHolder extends ItemViewHolder {
        @BindView(R.id.ivStatus)
        AppCompatImageView ivStatus;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void showStatus(PaymentStatus status) {
            try {
                // A null status makes the switch throw NullPointerException. The catch below logs
                // it, and the icon stays as the last bind left it.
                switch (status) {
                    case PAID:
                        // Visibility is set again in each case because a recycled holder may still
                        // be GONE from an earlier row whose status had no icon.
                        ivStatus.setVisibility(View.VISIBLE);
                        ivStatus.setImageResource(R.drawable.ic_payment_status_paid);
                        break;
                    case CANCELLED:
                        ivStatus.setVisibility(View.VISIBLE);
                        ivStatus.setImageResource(R.drawable.ic_payment_status_cancaled);
                        break;
                    // Every other status hides the icon with GONE so it takes no space. For
                    // example, a row that showed PAID and is rebound to such a status loses its
                    // stamp.
                    default:
                        ivStatus.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }
}
