/*
 * Binds invoice entities into list rows and keeps track of which row is selected.
 * inflateViewHolder builds a holder from the item layout, and bindViewHolder hands each invoice to
 * that holder. The holder fills in the number, amount, status, order number, date and time, and
 * marks its row as selected or not. All holders of one binder share selectedPosition. A row click
 * moves it and asks the adapter to redraw the old and new rows.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice.viewbinder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentStatus;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class InvoiceViewBinder extends ItemViewBinder<SAInvoice, InvoiceViewBinder.InvoiceViewHolder> {

    private Context context;
    private OnInvoiceSelectedListener listener;
    /**
     * Starts at 0, so the first row shows as selected before any click.
     */
    private int selectedPosition = 0;

    public InvoiceViewBinder(Context context, OnInvoiceSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only the field changes here. Rows already on screen keep their look until they are bound
     * again.
     */
    public void resetSelection() {
        selectedPosition = 0;
    }

    @NonNull
    @Override
    protected InvoiceViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new InvoiceViewHolder(inflater.inflate(R.layout.item_invoice, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull InvoiceViewHolder holder, @NonNull SAInvoice item) {
        holder.bind(item);
    }

    class InvoiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_invoice_number)
        TextView tvInvoiceNumber;
        @BindView(R.id.tv_invoice_state)
        TextView tvInvoiceState;
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.tv_total_money)
        TextView tvTotalMoney;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.csRootView)
        LinearLayout layoutRoot;

        SAInvoice invoice;

        InvoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(SAInvoice item) {
            invoice = item;
            tvInvoiceNumber.setText(item.getRefNo());
            tvTotalMoney.setText(NumberFormatter.formatAmount(item.getTotalAmount()));

            // The row is selected when its current adapter position equals the shared
            // selectedPosition, so a recycled view drops its old selected look.
            itemView.setSelected(selectedPosition == getAdapterPosition());
            String status = "";
            // Each listed status sets both the text and the colour. For a value outside these four
            // cases the text stays empty and the colour is left unchanged.
            switch (PaymentStatus.getPaymentStatus(item.getPaymentStatus())) {
                case CANCELLED:
                    status = context.getString(R.string.list_bill_status_cancelled);
                    showPinkState();
                    break;
                case DEBIT:
                    status = context.getString(R.string.list_bill_status_debit);
                    showGreenState();
                    break;
                case PAID:
                    // A PAID invoice flagged as a cancel invoice is shown as cancelled in pink,
                    // like CANCELLED.
                    if (item.isCancelInvoice()){
                        status = context.getString(R.string.list_bill_status_cancelled);
                        showPinkState();
                    }
                    else {
                        status = context.getString(R.string.list_bill_status_paid);
                        showGreenState();
                    }
                    break;
                case NOT_PAY:
                    status = context.getString(R.string.list_bill_status_not_paid);
                    showGreenState();
                    break;
            }
            tvInvoiceState.setText(status);
            tvOrderNumber.setText(item.getOrderNo());
            tvDate.setText(AppUtils.formatDate(item.getRefDate(), "dd/MM/yyyy"));
            tvTime.setText(AppUtils.formatDate(item.getRefDate(), "HH:mm"));

            // The listener is set again on every bind and captures this bind's item, so a click
            // always reports the invoice currently shown.
            layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onInvoiceSelected(item);
                        // Example: with row 2 selected, a click on row 5 sets lastPosition to 2
                        // and selectedPosition to 5, then rebinds both rows so 2 unselects and 5
                        // selects. Without a listener the click changes nothing.
                        int lastPosition = selectedPosition;
                        selectedPosition = getAdapterPosition();
                        getAdapter().notifyItemChanged(lastPosition);
                        getAdapter().notifyItemChanged(selectedPosition);
                    }
                }
            });
        }

        /**
         * Colour lookup errors are logged and the text keeps its previous colour.
         */
        private void showGreenState() {
            try {
                int colorBlack = context.getResources().getColor(R.color.black);
                tvInvoiceState.setTextColor(context.getResources().getColor(R.color.green));
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }

        private void showPinkState() {

            try {
                int colorPink = context.getResources().getColor(R.color.pink);
                tvInvoiceState.setTextColor(colorPink);
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    }

    public interface OnInvoiceSelectedListener {
        void onInvoiceSelected(SAInvoice category);
    }

}
