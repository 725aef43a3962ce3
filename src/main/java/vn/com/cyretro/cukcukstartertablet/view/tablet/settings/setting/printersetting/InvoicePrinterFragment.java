/*
 * Lets the user set up the invoice printer: its network address, paper size, number of copies,
 * left and right padding, footer text and whether restaurant details are shown. A single PrintInfo
 * is the shared state that every listener edits in memory. initData loads it from PrinterSettings
 * or creates an empty one. PrinterSettings.saveInvoiceInfo writes it back when an address is
 * picked and in savePrintInfo, which onStop calls. Connecting and test printing go through the
 * presenter, and the view callbacks update the status icon and connected flag. Three option views
 * carry tags that are sent to the presenter as option IDs with their values, but only after saved
 * settings were bound.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import logging.core.Logger;
import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCAutoCompleteTextView;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.CCSpinner;
import vn.com.cyretro.cukcukstartertablet.customview.ViewAddSub;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfoWrapper;
import vn.com.cyretro.cukcukstartertablet.enums.PageType;
import vn.com.cyretro.cukcukstartertablet.printer.LANScanPrinterDialog;
import vn.com.cyretro.cukcukstartertablet.printer.PrintProgressDialog;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.printer.RetryPrintDialog;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.printerlib.WifiPrintDriver;

/**
 * Acts as the contract's view; handlers cast the inherited presenter field to
 * InvoicePrinterPresenter, which holds because buildPresenter returns that type.
 */
public class InvoicePrinterFragment extends PresenterFragment implements InvoicePrinterContract.InvoicePrinterView
{

    /**
     * Set only by newInstance, so an instance made another way, such as one re-created by the
     * framework through the no-argument constructor, has none and tvUpdateNowClicked does nothing.
     */
    private InvoicePrinterFragment.UpdateListener listener;

    /**
     * Callback for the hosting code when the update-now text is tapped; no data is passed with it.
     */
    public interface UpdateListener
    {
        void onUpdateNow();
    }

    /**
     * Views injected by Butter Knife from the layout; the address field, counters, footer,
     * checkbox and spinner each mirror one PrintInfo value.
     */
    @BindView(R.id.act_print_ip) CCAutoCompleteTextView atcPrintIp;
    @BindView(R.id.btn_connect) CCIconButton btnConnect;
    @BindView(R.id.btn_print_test) CCIconButton btnPrintTest;
    @BindView(R.id.cb_show_restaurant_info) CheckBox cbShowRestaurantInfo;
    @BindView(R.id.edt_footer_invoice) EditText edtFooterInvoice;
    @BindView(R.id.iv_connect_status) AppCompatImageView ivConnectStatus;
    @BindView(R.id.spn_size) CCSpinner spnSize;
    @BindView(R.id.tvNumberPageDescription) TextView tvNumberPageDescription;
    @BindView(R.id.view_add_sub_number_page) ViewAddSub viewAddSubNumberPage;
    @BindView(R.id.view_add_sub_padding_left) ViewAddSub viewAddSubPaddingLeft;
    @BindView(R.id.view_add_sub_padding_right) ViewAddSub viewAddSubPaddingRight;

    //var
    PrinterTypeAdapter sizeAdapter;

    /**
     * Handlers read and write this without a null check, relying on initData having set it; their
     * catch blocks log any failure if it has not.
     */
    private PrintInfo printInfo;
    /**
     * True only once bindPrintInfo has bound saved settings; while false, updatePrintOption sends
     * nothing, so a fresh PrintInfo created in initData never pushes options.
     */
    private boolean loaded;

    /**
     * Delegates to buildPresenter, so the presenter can be changed by overriding that one method.
     */
    @Override
    protected Presenter createPresenter()
    {
        return buildPresenter();
    }

    /**
     * Keeps the callback in a plain field rather than in fragment arguments, so it is not restored
     * if the framework re-creates the fragment.
     */
    public static InvoicePrinterFragment newInstance(InvoicePrinterFragment.UpdateListener callback){
        InvoicePrinterFragment invoicePrinterFragment = new InvoicePrinterFragment();
        invoicePrinterFragment.listener = callback;
        return invoicePrinterFragment;
    }

    /**
     * Wires the presenter to this view, a new InvoicePrinterModel and a WifiPrintDriver made from
     * the fragment's context at the time of the call.
     */
    protected InvoicePrinterContract.InvoicePrinterPresenter buildPresenter()
    {
        return new InvoicePrinterPresenterImpl(this, new InvoicePrinterModel(), new WifiPrintDriver(getContext()));
    }

    /**
     * Saves before the superclass stop while the views still hold the user's last values; leaving
     * the screen is when copies, page type, footer, padding and the restaurant-info flag get
     * persisted.
     */
    @Override
    public void onStop()
    {
        savePrintInfo();
        super.onStop();
    }

    /**
     * Copies the three values that live in views into printInfo, persists the whole object, then
     * pushes the tagged options. The copies count is parsed from the counter's text, so "3"
     * becomes 3.
     */
    public void savePrintInfo()
    {
        if(viewAddSubNumberPage != null) printInfo.setPageNumber(Integer.parseInt(viewAddSubNumberPage.getText()));
        // Looks the page type up by the spinner's current position in sizeAdapter, the same list
        // bindPrintInfo used to choose the position.
        printInfo.setPageType(sizeAdapter.getPrinterType(spnSize.getSelectedItemPosition()).getValue());
        printInfo.setFooter(edtFooterInvoice.getText().toString());
        PrinterSettings.saveInvoiceInfo(printInfo);

        // Runs after the save, so the options sent match what was just stored.
        updatePrintOptions();
    }

    /**
     * Sends the tagged options as strings: the copies text as shown, the footer text and the page
     * type's numeric value, so a type whose value is 2 goes as "2". A failure while reading a
     * value, such as a selected item that is not a PageType, is logged and skips the remaining
     * updates.
     */
    private void updatePrintOptions() {
        try {
            updatePrintOption(viewAddSubNumberPage, viewAddSubNumberPage.getText());
            updatePrintOption(edtFooterInvoice, edtFooterInvoice.getText().toString());
            int pageType = ((PageType)spnSize.getSelectedItem()).getValue();
            updatePrintOption(spnSize, String.valueOf(pageType));

        }
        catch (Exception er){
            AppUtils.logException(er);
        }
    }

    /**
     * Both adapters are set up first because bindPrintInfo needs sizeAdapter to find the saved
     * page type's position. With no saved settings a blank PrintInfo is used and nothing is bound,
     * so the views keep their layout defaults and loaded stays false.
     */
    @Override
    protected void initData()
    {
        setupIpSearch();
        setupSizeSpinner();
        printInfo = PrinterSettings.getInvoiceInfo();
        if (printInfo != null)
        {
            bindPrintInfo(printInfo);
        }
        else
        {
            printInfo = new PrintInfo();
        }
    }

    /**
     * Pushes each saved value into its view. The status icon is set last because setting the
     * address text runs the address watcher when it is attached, and that watcher forces the
     * failed icon. The text then equals the stored address, so the connected flag survives, and
     * the saved isConnected decides the final icon.
     */
    private void bindPrintInfo(PrintInfo printInfo)
    {
        try
        {
            atcPrintIp.setText(printInfo.getIpMac());
            // A position of -1 leaves the spinner on its current item.
            int pos = sizeAdapter.indexOfPrinterType(PageType.getPageType(printInfo.getPageType()));
            if (pos != -1) spnSize.setSelection(pos);
            // A blank saved footer leaves the field's current text in place instead of clearing
            // it.
            if(!AppUtils.isBlank(printInfo.getFooter()))edtFooterInvoice.setText(printInfo.getFooter());
            viewAddSubNumberPage.setText(String.valueOf(printInfo.getPageNumber()));
            tvNumberPageDescription.setText(getString(R.string.setting_printer_format_msg_number_page_description, String.valueOf(printInfo.getPageNumber())));
            viewAddSubPaddingLeft.setText(String.valueOf(printInfo.getPaddingLeft()));
            viewAddSubPaddingRight.setText(String.valueOf(printInfo.getPaddingRight()));
            cbShowRestaurantInfo.setChecked(printInfo.isShowInforRestaurant());
            // Reached only if every earlier step succeeded; if one throws, the catch skips this
            // and option updates stay off.
            loaded = true;

            if (printInfo.isConnected())
                ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
            else
                ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_connect_failed));
        }
        catch (Exception er)
        {
            AppUtils.logException(er);
        }
    }

    /**
     * Fills the spinner from the presenter's page sizes. Each selection marks the adapter's
     * selected row and at once stores that PageType's value in printInfo, so the choice is kept
     * before savePrintInfo reads the spinner again.
     */
    private void setupSizeSpinner()
    {
        sizeAdapter = new PrinterTypeAdapter(getContext(), ((InvoicePrinterContract.InvoicePrinterPresenter) presenter).getPageSizes());
        spnSize.setAdapter(sizeAdapter);
        spnSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    sizeAdapter.setSelectedPosition(position);
                    printInfo.setPageType(((PageType) spnSize.getSelectedItem()).getValue());
                }
                catch (Exception er)
                {
                    AppUtils.logException(er);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
    }

    /**
     * Gives the address field a suggestion list of printer addresses from the presenter and a
     * search action. Picking a suggestion shows the failed icon, fills the field, stores the
     * address and saves the settings right away without waiting for onStop.
     */
    private void setupIpSearch()
    {
        try
        {
            FilterableStringAdapter searchAdapter = new FilterableStringAdapter(getContext(), ((InvoicePrinterContract.InvoicePrinterPresenter) presenter).getPrinterIpList());
            searchAdapter.setListener(new FilterableStringAdapter.ItemClickListener()
            {
                @Override
                public void onItemClick(String item, int pos)
                {
                    try
                    {
                        ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_connect_failed));
                        atcPrintIp.setText(item);
                        printInfo.setIpMac(item);
                        atcPrintIp.hideDropDown();
                        PrinterSettings.saveInvoiceInfo(printInfo);
                    }
                    catch (Exception ex)
                    {
                        AppUtils.logException(ex);
                    }
                }
            });
            atcPrintIp.getAct().setAdapter(searchAdapter);
            atcPrintIp.getAct().setThreshold(0);

            // The search action starts a LAN scan rather than filtering the suggestion list.
            atcPrintIp.setClickSearch(new View.OnClickListener()
            {
                @Override
                public void onClick(View clickIgnored)
                {
                    try
                    {
                        searchLanPrinters();
                    }
                    catch (Exception ex)
                    {
                        AppUtils.logException(ex);
                    }
                }
            });
        }
        catch (Exception ex)
        {
            AppUtils.logException(ex);
        }

    }

    /**
     * Only the address comes from the caller; the port is whatever printInfo currently holds.
     */
    private void connectPrinter(String printerIp)
    {
        try
        {
            ((InvoicePrinterContract.InvoicePrinterPresenter) presenter).connectPrinter(printerIp, printInfo.getPort());
        }
        catch (Exception e)
        {
            AppUtils.logException(e);
        }
    }

    /**
     * With a network connection this opens the LAN scan dialog. A printer chosen there is handled
     * like a picked suggestion: failed icon, field text, stored address and an immediate save.
     * Without a connection it shows a warning dialog whose buttons do nothing, so the user can
     * only close it.
     */
    private void searchLanPrinters()
    {
        try
        {
            if (AppUtils.isNetworkConnected(getContext()))
            {
                LANScanPrinterDialog printerDialog = LANScanPrinterDialog.newInstance();
                printerDialog.setListener(new LANScanPrinterDialog.OnPrinterSelectedListener()
                {
                    @Override
                    public void onPrinterSelected(String ip)
                    {
                        try
                        {
                            ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_connect_failed));
                            atcPrintIp.setText(ip);
                            printInfo.setIpMac(ip);
                            PrinterSettings.saveInvoiceInfo(printInfo);
                        }
                        catch (Exception ex)
                        {
                            AppUtils.logException(ex);
                        }
                    }
                });
                printerDialog.showDialog(getChildFragmentManager());
            }
            else
            {
                // The warning is shown through the parent fragment manager, while the scan dialog
                // above uses the child one.
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("CUKCUK", "Để thực hiện chức năng này bạn cần kết nối với máy in qua mạng Wi-fi. Vui lòng kiểm tra lại.", ConfirmDialog.ConfirmType.WARNING);
                confirmDialog.setCallback(new ConfirmDialog.Callback()
                {
                    @Override
                    public void onPositiveClick()
                    {
                    }

                    @Override
                    public void onNegativeClick()
                    {
                    }
                });
                confirmDialog.showDialog(getFragmentManager());
            }
        }
        catch (Exception e)
        {
            AppUtils.logException(e);
        }
    }

    /**
     * Tags the option views, then attaches listeners that keep printInfo in step with edits: the
     * address watcher, the restaurant-info checkbox and the three add and sub counters. Each
     * counter callback logs its own failure, so one failing click does not affect the others.
     */
    @Override
    protected void bindViews()
    {
        try
        {
            setOptionTags();

            atcPrintIp.getAct().addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                }

                @Override
                public void afterTextChanged(Editable edt)
                {
                    // Any edit to the address, typed or set in code, resets the icon to failed.
                    // A new address clears the connected flag, since an earlier result belonged to
                    // the old address.
                    if (!android.text.TextUtils.equals(edt, printInfo.getIpMac())) printInfo.setConnected(false);
                    // The raw text is stored untrimmed, while onConnect trims before connecting,
                    // so text with surrounding spaces is saved with them but connected to without
                    // them.
                    printInfo.setIpMac(edt.toString());
                    ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_connect_failed));
                }
            });
            // Checking or unchecking only updates printInfo; it is persisted with the next save.
            cbShowRestaurantInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b)
                {
                    try
                    {

                        printInfo.setShowInforRestaurant(b);
                    }
                    catch (Exception er)
                    {
                        AppUtils.logException(er);
                    }
                }
            });
            // Counters change printInfo in memory only; padding values are saved by savePrintInfo
            // but are not sent as tagged options.
            viewAddSubNumberPage.setAddSubClickListener(new ViewAddSub.AddSubListener()
            {
                @Override
                public void onAdd()
                {
                    try
                    {
                        increaseNumberPage();
                    }
                    catch (Exception ex)
                    {
                        AppUtils.logException(ex);
                    }
                }

                @Override
                public void onSub()
                {
                    try
                    {
                        decreaseNumberPage();
                    }
                    catch (Exception ex)
                    {
                        AppUtils.logException(ex);
                    }
                }
            });
            viewAddSubPaddingLeft.setAddSubClickListener(new ViewAddSub.AddSubListener()
            {
                @Override
                public void onAdd()
                {
                    try
                    {
                        increasePaddingLeft();
                    }
                    catch (Exception ex)
                    {
                        AppUtils.logException(ex);
                    }
                }

                @Override
                public void onSub()
                {
                    try
                    {
                        decreasePaddingLeft();
                    }
                    catch (Exception ex)
                    {
                        AppUtils.logException(ex);
                    }
                }
            });
            viewAddSubPaddingRight.setAddSubClickListener(new ViewAddSub.AddSubListener()
            {
                @Override
                public void onAdd()
                {
                    try
                    {
                        increasePaddingRight();
                    }
                    catch (Exception ex)
                    {
                        AppUtils.logException(ex);
                    }
                }

                @Override
                public void onSub()
                {
                    try
                    {
                        decreasePaddingRight();
                    }
                    catch (Exception ex)
                    {
                        AppUtils.logException(ex);
                    }
                }
            });
        }
        catch (Exception er)
        {
            AppUtils.logException(er);
        }
    }

    /**
     * Lowers the right padding by one and stops at 0: from 0 the candidate -1 fails the check and
     * nothing changes.
     */
    private void decreasePaddingRight()
    {
        try
        {
            AppUtils.hideKeyboard(getActivity());
            int padding = printInfo.getPaddingRight() - 1;
            if (padding >= 0)
            {
                printInfo.setPaddingRight(padding);
                viewAddSubPaddingRight.setText(String.valueOf(padding));
            }
        }
        catch (Exception er)
        {
            AppUtils.logException(er);
        }
    }

    /**
     * No upper limit; the non-negative check only rejects the wrap to a negative number after
     * Integer.MAX_VALUE.
     */
    private void increasePaddingRight()
    {
        try
        {
            AppUtils.hideKeyboard(getActivity());
            int padding = printInfo.getPaddingRight() + 1;
            if (padding >= 0)
            {
                printInfo.setPaddingRight(padding);
                viewAddSubPaddingRight.setText(String.valueOf(padding));
            }
        }
        catch (Exception er)
        {
            AppUtils.logException(er);
        }
    }

    /**
     * Same rule as the right padding: 1 becomes 0, and 0 stays 0.
     */
    private void decreasePaddingLeft()
    {
        try
        {
            AppUtils.hideKeyboard(getActivity());
            int padding = printInfo.getPaddingLeft() - 1;
            if (padding >= 0)
            {
                printInfo.setPaddingLeft(padding);
                viewAddSubPaddingLeft.setText(String.valueOf(padding));
            }
        }
        catch (Exception er)
        {
            AppUtils.logException(er);
        }
    }

    /**
     * No upper bound: 4 becomes 5 and the counter shows "5".
     */
    private void increasePaddingLeft()
    {
        try
        {
            AppUtils.hideKeyboard(getActivity());
            int padding = printInfo.getPaddingLeft() + 1;
            if (padding >= 0)
            {
                printInfo.setPaddingLeft(padding);
                viewAddSubPaddingLeft.setText(String.valueOf(padding));
            }
        }
        catch (Exception er)
        {
            AppUtils.logException(er);
        }
    }

    /**
     * Reads the address from the field, trimmed, rather than from printInfo, so the connection
     * uses what is shown.
     */
    @OnClick(R.id.btn_connect)
    public void onConnect()
    {
        try
        {
            String printerIp = atcPrintIp.getText().trim();
            connectPrinter(printerIp);
        }
        catch (Exception er)
        {
            AppUtils.logException(er);
        }
    }

    /**
     * Keeps copies within 1 to 99. A value below 99 gains one, so 98 becomes 99 and 0 becomes 1.
     * At 99 it stays 99 and is written again. A stored -5 becomes -4, fails the range check, and
     * nothing changes. The description text is rewritten with the new count.
     */
    public void increaseNumberPage()
    {
        try
        {
            AppUtils.hideKeyboard(getActivity());
            int pageNumber = printInfo.getPageNumber();
            if (pageNumber < 99)
            {
                pageNumber += 1;
            }
            if (pageNumber > 0 && pageNumber < 100)
            {
                printInfo.setPageNumber(pageNumber);
                viewAddSubNumberPage.setText(String.valueOf(pageNumber));
                tvNumberPageDescription.setText(getString(R.string.setting_printer_format_msg_number_page_description, String.valueOf(pageNumber)));
            }
        }
        catch (Exception er)
        {
            AppUtils.logException(er);
        }
    }

    /**
     * Values above 1 drop by one, so 2 becomes 1, while 1 stays 1. A stored value of 100 or more
     * is written only if one less lands at 99: 100 becomes 99, but 150 becomes 149, fails the
     * range check and is left alone.
     */
    public void decreaseNumberPage()
    {
        try
        {
            AppUtils.hideKeyboard(getActivity());
            int pageNumber = printInfo.getPageNumber();
            if (pageNumber > 1)
            {
                pageNumber -= 1;
            }
            if (pageNumber > 0 && pageNumber < 100)
            {
                printInfo.setPageNumber(pageNumber);
                viewAddSubNumberPage.setText(String.valueOf(pageNumber));
                tvNumberPageDescription.setText(getString(R.string.setting_printer_format_msg_number_page_description, String.valueOf(pageNumber)));
            }
        }
        catch (Exception er)
        {
            AppUtils.logException(er);
        }
    }

    /**
     * Prints only when printInfo has a non-blank address; otherwise a toast is shown. The footer
     * is copied in first because typing in that field, unlike the other settings, does not update
     * printInfo.
     */
    @OnClick(R.id.btn_print_test)
    public void onPrintTest()
    {
        try
        {
            AppUtils.hideKeyboard(getActivity());
            if (printInfo != null && !AppUtils.isBlank(printInfo.getIpMac()))
            {
                printInfo.setFooter(edtFooterInvoice.getText().toString());
                ((InvoicePrinterContract.InvoicePrinterPresenter) presenter).printInvoice(printInfo);
            }
            else
                CustomToast.showMessage(getContext(), "Vui lòng chọn địa chỉ ip để in thử!");
        }
        catch (Exception er)
        {
            AppUtils.logException(er);
        }
    }

    /**
     * The connected flag is persisted only when printInfo is next saved; bindPrintInfo uses it to
     * pick the icon when the screen is shown again.
     */
    @Override
    public void showConnectSuccess()
    {
        try
        {
            ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
            printInfo.setConnected(true);
        }
        catch (Exception er)
        {
            AppUtils.logException(er);
        }
    }

    /**
     * Clearing the flag makes a later bind show the failed icon.
     */
    @Override
    public void showConnectFailed()
    {
        try
        {
            ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_connect_failed));
            printInfo.setConnected(false);
        }
        catch (Exception er)
        {
            AppUtils.logException(er);
        }
    }

    /**
     * Only shows a toast; neither the icon nor printInfo changes.
     */
    @Override
    public void showIpEmpty()
    {
        try
        {
            CustomToast.showMessage(getContext(), getString(R.string.printer_lan_msg_ip_empty));
        }
        catch (Exception er)
        {
            AppUtils.logException(er);
        }
    }

    /**
     * Like showIpEmpty, but with the invalid-address message.
     */
    @Override
    public void showIpInvalid()
    {
        try
        {
            CustomToast.showMessage(getContext(), getString(R.string.printer_lan_msg_ip_invalid));
        }
        catch (Exception er)
        {
            AppUtils.logException(er);
        }
    }

    /**
     * Shows a progress dialog for the given wrapper. Closing it sets the done icon but leaves
     * printInfo's connected flag unchanged. On failure the icon turns failed and a retry dialog
     * offers to skip or to run this method again with the same wrapper. A retry opens a new
     * progress dialog, and there is no limit on attempts.
     */
    @Override
    public void printInvoice(PrintInfoWrapper printInfoWrapper)
    {
        try
        {
            PrintProgressDialog printProgressDialog = PrintProgressDialog.newInstance();
            printProgressDialog.setup(printInfoWrapper, new PrintProgressDialog.PrintDialogListener()
            {
                @Override
                public void onPrintClosed(PrintProgressDialog dialog)
                {
                    ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
                }

                @Override
                public void onPrintFailed()
                {
                    try
                    {
                        ivConnectStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_connect_failed));
                        new RetryPrintDialog(getContext(), new RetryPrintDialog.RetryPrintDialogListener()
                        {
                            @Override
                            public void onSkip(RetryPrintDialog dialog)
                            {
                                try
                                {
                                    dialog.dismiss();
                                }
                                catch (Exception er)
                                {
                                    AppUtils.logException(er);
                                }
                            }

                            @Override
                            public void onRetry(RetryPrintDialog dialog)
                            {
                                try
                                {
                                    dialog.dismiss();
                                    printInvoice(printInfoWrapper);
                                }
                                catch (Exception er)
                                {
                                    AppUtils.logException(er);
                                }
                            }
                        }).show();
                    }
                    catch (Exception ex)
                    {
                        AppUtils.logException(ex);
                    }
                }
            });
            printProgressDialog.showDialog(getFragmentManager());
        }
        catch (Exception er)
        {
            AppUtils.logException(er);
        }
    }

    /**
     * Layout resource for this screen, returned to the base class.
     */
    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_invoice_printer_setting;
    }

    /**
     * These tags become option IDs in updatePrintOption. A further synced option needs a tag here
     * and a call in updatePrintOptions.
     */
    private void setOptionTags() {
        try {
            setViewTag(viewAddSubNumberPage, "NumberOfCopies");
            setViewTag(edtFooterInvoice, "InvoiceFooter");
            setViewTag(spnSize, "PaperType");

        }
        catch (Exception er){
            AppUtils.logException(er);
        }
    }

    /**
     * Null views are skipped without logging.
     */
    private void setViewTag(View view, String tag) {
        if(view != null){
            view.setTag(tag);
        }
    }

    /**
     * Sends one option to the presenter, keyed by the view's tag. Does nothing until loaded is
     * true; a missing view or tag is only logged.
     */
    private void updatePrintOption(View view, String value) {
        try {
            if(loaded){
                if(view != null && view.getTag() != null){
                    ((InvoicePrinterContract.InvoicePrinterPresenter) presenter).updatePrintOption(view.getTag().toString(), value);
                }
                else {
                    Logger.log("InvoicePrinterFragment#updatePrintOption: dbOptionID is null.");
                }
            }
        }
        catch (Exception ex){
            AppUtils.logException(ex);
        }
    }

    /**
     * Forwards the tap to the listener from newInstance; with none set, the tap is ignored.
     */
    @OnClick(R.id.tv_update_now)
    void tvUpdateNowClicked(View clickable){
        try {
            if(listener != null) listener.onUpdateNow();
        }
        catch (Exception er){
            AppUtils.logException(er);
        }
    }
}
