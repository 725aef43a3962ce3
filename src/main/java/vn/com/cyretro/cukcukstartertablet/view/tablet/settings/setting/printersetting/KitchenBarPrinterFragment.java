/*
 * Lets the user edit the kitchen/bar printer settings: printer address, paper size and three print
 * options. initData loads the stored PrintInfo from PrinterSettings, or starts a blank one, as a
 * working copy that the listeners set up in bindViews, setupIpInput and setupPageSizeSpinner write
 * into. onDestroy and saveSettings persist that copy back through PrinterSettings. Connecting and
 * test printing go to the presenter, which answers through showConnected, showDisconnected, the IP
 * error methods and printWithRetry. Separately, on onStop the paper size is saved through the
 * presenter under the spinner's tag key, but only after stored settings were bound.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import logging.core.Logger;
import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCAutoCompleteTextView;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.CCSpinner;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.enums.PageType;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.PrintKitchenBarInfoWrapper;
import vn.com.cyretro.cukcukstartertablet.printer.LANScanPrinterDialog;
import vn.com.cyretro.cukcukstartertablet.printer.PrintProgressDialog2;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.printer.RetryPrintDialog;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

/**
 * Fragment quản lý cấu hình bếp, bar
 */
public class KitchenBarPrinterFragment extends PresenterFragment implements KitchenBarPrinterContract.PrinterView {
    /**
     * Working copy shared by every listener and by printWithRetry. It is null until initData
     * assigns it, and each listener catches and logs any exception it raises.
     */
    private PrintInfo printInfo;
    /**
     * Form nhập IP
     */
    @BindView(R.id.act_print_ip)
    CCAutoCompleteTextView actPrintIp;
    /**
     * RadioGroup chứa lựa chọn kiểu in hóa đơn
     */
    @BindView(R.id.rg_print_type)
    RadioGroup rgPrintType;
    /**
     * Danh sách khổ giấy
     */
    @BindView(R.id.spn_size)
    CCSpinner spnSize;
    /**
     * Cờ xác định thông tin đã được load chưa
     */
    private boolean infoLoaded;
    /**
     * Checkbox cho phép hiển thị thông tin nhà hàng
     */
    @BindView(R.id.cb_show_restaurant_info)
    CheckBox cbShowRestaurantInfo;
    /**
     * Button in
     */
    @BindView(R.id.btn_print_test)
    CCIconButton btnPrintTest;
    /**
     * Button kết nối
     */
    @BindView(R.id.btn_connect)
    CCIconButton btnConnect;
    /**
     * Icon trạng thái kết nối
     */
    @BindView(R.id.iv_connect_status)
    AppCompatImageView ivConnectStatus;
    /**
     * Built from the presenter's printer types. bindPrintInfo uses it to turn a stored page type
     * back into a spinner position, so it must exist before stored settings are bound.
     */
    PrinterTypeAdapter pageSizeAdapter;

    @BindView(R.id.cb_show_price_inventory_item)
    CheckBox cbShowPriceInventoryIem;
    @BindView(R.id.cb_show_service_type)
    CheckBox cbShowServiceType;

    /**
     * Delegates to createPrinterPresenter so a subclass can supply another presenter. The rest of
     * the class casts presenter to KitchenBarPrinterContract.PrinterPresenter, so whatever is
     * returned must implement it.
     */
    @Override
    protected Presenter createPresenter() {
        return createPrinterPresenter();
    }

    /**
     * Khởi tạo fragment
     *
     * @return Fragment
     */
    public static KitchenBarPrinterFragment newInstance() {
        return new KitchenBarPrinterFragment();
    }

    /**
     * Tạo presenter
     *
     * @return presenter
     */
    protected KitchenBarPrinterContract.PrinterPresenter createPrinterPresenter() {
        return new PrinterSettingPresenter(this, new InvoicePrinterModel(), getContext());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_kitchen_bar_printer_setting;
    }

    /**
     * Persists the working settings on teardown, including the connected flag last set by
     * showConnected or showDisconnected.
     */
    @Override
    public void onDestroy() {
        PrinterSettings.saveKitchenBarInfo(printInfo);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Both inputs are set up before stored settings are bound, because bindPrintInfo needs
        // pageSizeAdapter to find the spinner index.
        setupIpInput();
        setupPageSizeSpinner();
        printInfo = PrinterSettings.getKitchenBarInfo();
        if (printInfo != null) {
            bindPrintInfo(printInfo);
        } else {
            // With nothing stored, a blank PrintInfo is used and infoLoaded stays false, so
            // savePageSize never reaches the presenter for this fragment instance.
            printInfo = new PrintInfo();
        }
    }

    private void bindPrintInfo(PrintInfo printInfo) {
        try {
            actPrintIp.setText(printInfo.getIpMac());
            // The stored numeric page type is mapped to a PageType. If the adapter lacks that
            // type, indexOfPrinterType returns -1 and the spinner keeps its current selection.
            PageType pageType = PageType.getPageType(printInfo.getPageType());
            int pageTypeIndex = pageSizeAdapter.indexOfPrinterType(pageType);
            if (pageTypeIndex != -1) {
                spnSize.setSelection(pageTypeIndex);
            }
            cbShowRestaurantInfo.setChecked(printInfo.isShowInforRestaurant());
            cbShowPriceInventoryIem.setChecked(printInfo.isShowPriceInventoryItem());
            cbShowServiceType.setChecked(printInfo.isShowServiceType());
            // Set only after the fields are restored. An exception earlier in this block leaves it
            // false, which keeps updatePrintOption from saving anything.
            infoLoaded = true;

            // The icon shows the stored connected flag, not the result of a fresh connection test.
            if (printInfo.isConnected())
                ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
            else
                ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_connect_failed));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void setupPageSizeSpinner() {
        pageSizeAdapter = new PrinterTypeAdapter(getContext(),
                ((KitchenBarPrinterContract.PrinterPresenter) presenter).getPrinterTypes());
        spnSize.setAdapter(pageSizeAdapter);
        spnSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // The adapter is told the new position, and the selected PageType's numeric
                    // value replaces the page type in printInfo.
                    pageSizeAdapter.setSelectedPosition(position);
                    printInfo.setPageType(((PageType) spnSize.getSelectedItem()).getValue());
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void bindViews() {
        try {
            // Tags the spinner with its option key. savePageSize later reads this tag, and without
            // it updatePrintOption only logs.
            restorePageSize();
            actPrintIp.getAct().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!android.text.TextUtils.equals(editable, printInfo.getIpMac())) printInfo.setConnected(false);
                    printInfo.setIpMac(editable.toString());
                    ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_connect_failed));
                }
            });

            // The print-type choice is hidden. Its listener only hides the keyboard and shows a
            // toast, so it changes no setting.
            rgPrintType.setVisibility(View.GONE);
            rgPrintType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    try {
                        AppUtils.hideKeyboard(getActivity());
                        if (id == R.id.rb_print_kitchen_bar) {
                            Toast.makeText(getContext(), "Print Kitchen Bar checked!", Toast.LENGTH_SHORT).show();
                        } else if (id == R.id.rb_print_temp) {
                            Toast.makeText(getContext(), "Print Temp checked!!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            // Each checkbox writes its state straight into printInfo. Nothing is persisted until
            // onDestroy or saveSettings.
            cbShowRestaurantInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                    try {
                        printInfo.setShowInforRestaurant(isCheck);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            cbShowPriceInventoryIem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        printInfo.setShowPriceInventoryItem(isChecked);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            cbShowServiceType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        printInfo.setShowServiceType(isChecked);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void setupIpInput() {
        try {
            // Suggestions come from the presenter's printer names and are filtered as the user
            // types in the address field.
            FilterableStringAdapter adapter = new FilterableStringAdapter(getContext(),
                    ((KitchenBarPrinterContract.PrinterPresenter) presenter).getPrinterNames());
            // Picking a suggestion marks the printer not connected and saves the settings at once,
            // so the choice is stored without waiting for onDestroy.
            adapter.setListener(new FilterableStringAdapter.ItemClickListener() {
                @Override
                public void onItemClick(String item, int position) {
                    try {
                        ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_connect_failed));
                        actPrintIp.setText(item);
                        printInfo.setIpMac(item);
                        printInfo.setConnected(false);
                        actPrintIp.hideDropDown();
                        PrinterSettings.saveKitchenBarInfo(printInfo);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            actPrintIp.getAct().setAdapter(adapter);
            // AutoCompleteTextView raises a threshold below 1 to 1, so suggestions appear after
            // the first typed character.
            actPrintIp.getAct().setThreshold(0);

            // The field's search action starts a LAN scan rather than filtering the suggestions.
            actPrintIp.setClickSearch(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        scanLanPrinters();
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
     * Gắn key tùy chọn khổ giấy vào spinner để lưu khi thoát
     */
    private void restorePageSize() {
        try {
            setOptionTag(spnSize, "PaperType_Kitchen");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs after super.onStop, so each time the fragment stops, the selected paper size is
        // written again under the tag key.
        savePageSize();
    }

    /**
     * Entry point for callers outside the fragment: it persists printInfo and the paper size
     * option together.
     */
    public void saveSettings() {
        PrinterSettings.saveKitchenBarInfo(printInfo);
        savePageSize();
    }

    private void savePageSize() {
        try {
            // If the spinner has no selection, getSelectedItem returns null and the getValue call
            // throws. The catch logs it and nothing is saved.
            int pageSize = ((PageType) spnSize.getSelectedItem()).getValue();
            updatePrintOption(spnSize, String.valueOf(pageSize));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void updatePrintOption(View view, String value) {
        try {
            // Nothing is saved unless bindPrintInfo completed. The view's tag supplies the option
            // key, and value is the page type value as text.
            if (infoLoaded) {
                if (view != null && view.getTag() != null)
                    ((KitchenBarPrinterContract.PrinterPresenter) presenter).savePrinterInfo(view.getTag().toString(), value);
                else
                    Logger.log("InvoicePrinterFragment#updatePrintOption: dbOptionID is null.");
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void setOptionTag(View view, String optionTag) {
        if (view != null)
            view.setTag(optionTag);
    }

    private void scanLanPrinters() {
        try {
            // A scan needs a network connection. Without one, a warning dialog is shown whose
            // callbacks do nothing further.
            if (AppUtils.isNetworkConnected(getContext())) {
                LANScanPrinterDialog dialog = LANScanPrinterDialog.newInstance();
                dialog.setListener(new LANScanPrinterDialog.OnPrinterSelectedListener() {
                    @Override
                    public void onPrinterSelected(String printerMac) {
                        try {
                            ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_connect_failed));
                            actPrintIp.setText(printerMac);
                            printInfo.setIpMac(printerMac);
                            printInfo.setConnected(false);
                            PrinterSettings.saveKitchenBarInfo(printInfo);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
                // The scan dialog uses the child fragment manager, while the warning, progress and
                // retry dialogs do not.
                dialog.showDialog(getChildFragmentManager());
            } else {
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                        "CUKCUK", "Để thực hiện chức năng này bạn cần kết nối với máy in qua mạng Wi-fi. Vui lòng kiểm t" +
                                "ra lại.",
                        ConfirmDialog.ConfirmType.WARNING);
                confirmDialog.setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onPositiveClick() {

                    }
                });
                confirmDialog.showDialog(getFragmentManager());
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The port comes from the working settings, and the address is whatever the caller passes. The
     * outcome arrives through the view methods below.
     */
    private void connectPrinter(String str) {
        try {
            ((KitchenBarPrinterContract.PrinterPresenter) presenter).connectPrinter(str, printInfo.getPort());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.btn_print_test)
    public void onPrintTest() {
        try {
            AppUtils.hideKeyboard(getActivity());
            ((KitchenBarPrinterContract.PrinterPresenter) presenter).printKitchenBarTest();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.btn_connect)
    public void onConnect() {
        try {
            // Connects to the address field's text, trimmed as on the invoice page.
            connectPrinter(actPrintIp.getText().trim());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showConnected() {
        try {
            ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
            printInfo.setConnected(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showDisconnected() {
        try {
            ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_connect_failed));
            printInfo.setConnected(false);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showIpEmptyError() {
        try {
            CustomToast.showMessage(getContext(), getString(R.string.printer_lan_msg_ip_empty));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showIpInvalidError() {
        try {
            CustomToast.showMessage(getContext(), getString(R.string.printer_lan_msg_ip_invalid));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void printWithRetry(final PrintKitchenBarInfoWrapper printData) {
        try {
            // The settings being edited (paper size, options) and the trimmed field text replace
            // the stored ones in the print data, so the ticket shows what is currently chosen.
            printData.setPrintInfo(printInfo);
            printData.getPrintInfo().setIpMac(actPrintIp.getText().trim());
            // A new progress dialog is created on each call, including each retry.
            PrintProgressDialog2 dialog = PrintProgressDialog2.newInstance();
            dialog.setPrintData(printData, new PrintProgressDialog2.PrintDialogListener() {
                @Override
                public void onCancelled(PrintProgressDialog2 diaLog) {
                    ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
                }

                @Override
                public void onPrintAborted() {
                    try {
                        ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_connect_failed));
                        RetryPrintDialog retryDialog = new RetryPrintDialog(getContext(), new RetryPrintDialog.RetryPrintDialogListener() {
                            @Override
                            public void onSkip(RetryPrintDialog dialog) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }

                            @Override
                            public void onRetry(RetryPrintDialog dialog) {
                                try {
                                    dialog.dismiss();
                                    printWithRetry(printData);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        });
                        retryDialog.show();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            dialog.showDialog(getFragmentManager());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
