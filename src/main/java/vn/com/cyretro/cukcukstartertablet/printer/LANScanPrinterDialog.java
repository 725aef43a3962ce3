/*
 * Shows a dialog that scans the local network for printers and lets the user pick one by IP. A
 * scan starts once the activity is created, and again when the user touches the loading area. Each
 * device the finder reports is posted to the UI thread, dropped if its IP is already listed, and
 * otherwise appended to foundPrinters, which the adapter shows as-is. Tapping a row records its IP
 * and position, and the OK button passes that IP to the registered listener before dismissing. The
 * scanning flag, status text and spinner views are shared between startScan and the finder
 * callbacks.
 */
package vn.com.cyretro.cukcukstartertablet.printer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.BindingDialogFragment;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.ListDividerDecoration;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class LANScanPrinterDialog extends BindingDialogFragment {
    /**
     * Receives the chosen IP on OK and may stay null, in which case OK just dismisses.
     */
    private LANScanPrinterDialog.OnPrinterSelectedListener listener;
    /**
     * Position of the tapped row; -1 means nothing is selected, so no row shows a check.
     */
    private int selectedIndex = -1;
    /**
     * IP of the tapped row; it is still null if OK is pressed before any row is tapped.
     */
    private String selectedIp;
    private SearchPrinterAdapter printerAdapter;

    private View processView;
    private ImageView processIcon;
    private TextView statusText;

    /**
     * The adapter holds this same list instance after updatePrinters, so additions here are what
     * the rows display.
     */
    private ArrayList<PrinterFinder.PrinterDevice> foundPrinters = new ArrayList<>();
    /**
     * Set in startScan and cleared only by onPrintersFound; while it is true, more requests to
     * scan are ignored.
     */
    private boolean scanning = false;

    public static LANScanPrinterDialog newInstance() {
        LANScanPrinterDialog fragment = new LANScanPrinterDialog();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // The first scan starts here rather than in initViews, so the status and spinner views
        // already exist when startScan touches them.
        super.onActivityCreated(bundle);
        try {
            startScan();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void initViews(View view) {
        try {
            CCIconButton btnClose = view.findViewById(R.id.btn_close);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            CCIconButton btnOk = view.findViewById(R.id.btn_ok);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        confirmSelection();
                        dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            ImageView imgClose = view.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            processView = view.findViewById(R.id.process);
            processIcon = view.findViewById(R.id.iv_process);
            statusText = view.findViewById(R.id.tvStatus);
            // The idle state shows the static icon with a prompt; startScan swaps in the progress
            // view while a scan runs.
            statusText.setText(R.string.scan_ip_scan_ip);
            processView.setVisibility(View.GONE);
            processIcon.setVisibility(View.VISIBLE);
            View layoutLoading = view.findViewById(R.id.layout_loading);
            RecyclerView rvPrinter = view.findViewById(R.id.rv_printer);
            // The adapter starts with a null list, and getItemCount reports 0 until the first
            // printer arrives.
            printerAdapter = new LANScanPrinterDialog.SearchPrinterAdapter(null);
            rvPrinter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rvPrinter.setAdapter(printerAdapter);
            // Draws a divider drawable between the rows; the second argument is passed through to
            // ListDividerDecoration as given.
            rvPrinter.addItemDecoration(new ListDividerDecoration(
                    getResources().getDrawable(R.drawable.divider), 1));

            // Touching the loading area starts a new scan
            layoutLoading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startScan();
                }
            });

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    @Override
    protected int getDialogWidth() {
        // 60%
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null)
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // If getActivity() is null the metrics stay zero and the width is 0; on a 1920 px wide
        // display the result is (int)(1920 * 0.6) = 1152.
        return (int) (displayMetrics.widthPixels * 0.6);
    }


    /**
     * Switches the UI to its busy state and asks the shared PrinterFinder to scan. Results arrive
     * through two callbacks: one per device, and one when the scan is done.
     */
    private void startScan() {
        try {
            // The guard keeps a second touch on the loading area from starting overlapping scans
            // while one is running.
            if (scanning) return;
            statusText.setText(R.string.print_common_scanning_device);
            processView.setVisibility(View.VISIBLE);
            processIcon.setVisibility(View.GONE);
            scanning = true;
            PrinterFinder.getInstance().startScan(getActivity(), new PrinterFinder.OnPrinterFoundListener() {
                @Override
                public void onPrinterFound(PrinterFinder finder, final PrinterFinder.PrinterDevice device) {
                    try {
                        // The list and adapter are changed only inside this runnable on the UI
                        // thread; the code does not show which thread calls onPrinterFound.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Drops repeats by IP. For example, a printer reported twice
                                    // at the same address stays listed once.
                                    if (!isPrinterFound(device.ipAddress)) {
                                        foundPrinters.add(device);
                                        // The same list reference is passed back each time, and
                                        // notifyDataSetChanged redraws every row.
                                        printerAdapter.updatePrinters(foundPrinters);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        });

                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void onPrintersFound(PrinterFinder finder, List<PrinterFinder.PrinterDevice> devices) {
                    try {

                        processView.setVisibility(View.GONE);
                        processIcon.setVisibility(View.VISIBLE);
                        statusText.setText(R.string.print_common_touch_scan_device);
                        scanning = false;
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Searches foundPrinters in order. TextUtils.equals treats two nulls as equal, so a null ip
     * matches a stored device whose ipAddress is null, and null entries are skipped.
     */
    private boolean isPrinterFound(String ip) {
        if (foundPrinters != null && foundPrinters.size() > 0) {
            for (int i = 0; i < foundPrinters.size(); i++) {
                if (foundPrinters.get(i) != null && TextUtils.equals(foundPrinters.get(i).ipAddress, ip))
                    return true;
            }
        }
        return false;
    }


    /**
     * Passes selectedIp to the listener and logs any exception it throws, so the OK handler still
     * dismisses afterwards.
     */
    private void confirmSelection() {
        try {
            if (listener != null)
                listener.onPrinterSelected(selectedIp);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void setListener(LANScanPrinterDialog.OnPrinterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public String getDialogTag() {
        return LANScanPrinterDialog.class.getSimpleName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_scan_printer;
    }

    /**
     * Shows each device's IP, with a check on the selected position. It is an inner class because
     * rows read and write the dialog's selection fields.
     */
    public class SearchPrinterAdapter extends RecyclerView.Adapter<LANScanPrinterDialog.SearchPrinterAdapter.SearchPrinterViewHolder> {
        private List<PrinterFinder.PrinterDevice> printers;

        SearchPrinterAdapter(List<PrinterFinder.PrinterDevice> printers) {
            this.printers = printers;
        }

        @NonNull
        @Override
        public LANScanPrinterDialog.SearchPrinterAdapter.SearchPrinterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                                                                    int i) {
            View viewItemProcess = LayoutInflater.from(getContext()).inflate(R.layout.item_scan_printer_dialog,
                    viewGroup, false);
            return new LANScanPrinterDialog.SearchPrinterAdapter.SearchPrinterViewHolder(viewItemProcess);
        }

        @Override
        public void onBindViewHolder(@NonNull LANScanPrinterDialog.SearchPrinterAdapter.SearchPrinterViewHolder printViewHolder, int i) {
            // Shows only the IP. Row i corresponds to printers.get(i), so the list must not shrink
            // between getItemCount and binding.
            printViewHolder.bindPrinter(printers.get(i).getIpAddress(), i);
        }

        @Override
        public int getItemCount() {
            return printers != null ? printers.size() : 0;
        }

        /**
         * Replaces the backing list and redraws every row; it does not compute a diff.
         */
        public void updatePrinters(List<PrinterFinder.PrinterDevice> printers) {
            this.printers = printers;
            notifyDataSetChanged();
        }

        class SearchPrinterViewHolder extends ItemViewHolder {

            @BindView(R.id.layout_root)
            LinearLayout layoutRoot;
            @BindView(R.id.tv_ip)
            TextView tvIP;
            @BindView(R.id.iv_check)
            ImageView ivCheck;

            SearchPrinterViewHolder(@NonNull View itemView) {
                super(itemView);
            }


            /**
             * Because holders are reused, the click listener is replaced on every bind so it
             * captures this row's current IP and position.
             */
            public void bindPrinter(final String ipAddress, final int position) {
                tvIP.setText(ipAddress);
                // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when the
                // selection moves.
                ivCheck.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
                layoutRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            selectedIp = ipAddress;
                            selectedIndex = position;
                            // A full refresh is needed so the row that was checked before rebinds
                            // and hides its icon.
                            SearchPrinterAdapter.this.notifyDataSetChanged();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives the IP chosen when OK is pressed, or null if no row was tapped.
     */
    public interface OnPrinterSelectedListener {
        void onPrinterSelected(String ip);
    }

}
