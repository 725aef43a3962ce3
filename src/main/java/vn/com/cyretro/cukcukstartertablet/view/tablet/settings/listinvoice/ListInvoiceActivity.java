/*
 * Shows the invoices for a date range as a paged list, with three status tabs, a debounced search
 * box and a preview pane for the selected or first invoice. loadData wires up the tabs, search
 * stream, date pickers and preview fragment, then asks the presenter for page 1. Any later change
 * of tab, date, search text or refresh resets pageNumber to 1 and reloads, while scrolling to the
 * last item asks for the next page. The presenter answers through showInvoices, showLoading and
 * hideLoading, and hideLoading clears the loadingPage flag that gates paging. When offline, loads
 * fall back to loadInvoices with only the two dates.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import android.app.DatePickerDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.DiffList;
import vn.com.cyretro.cukcukstartertablet.base.PagedRecyclerActivity;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.CCChooseTimeView;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.ListDividerDecoration;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.enums.DatePreset;
import vn.com.cyretro.cukcukstartertablet.enums.OrderStatusFilter;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentStatus;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice.viewbinder.InvoiceViewBinder;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

/**
 * A list of invoices with a preview of the selected one
 */
public class ListInvoiceActivity extends PagedRecyclerActivity
        implements InvoiceListContract.Refreshable, InvoiceListContract.InvoiceListView {

    @BindView(R.id.edt_search_invoice)
    CCEditText edtSearchInvoice;
    @BindView(R.id.ccct_from_date)
    CCChooseTimeView ccctFromDate;
    @BindView(R.id.ccct_to_date)
    CCChooseTimeView ccctToDate;
    @BindView(R.id.layout_invoice_preview)
    FrameLayout layoutInvoicePreview;
    @BindView(R.id.total_invoices_amount_value)
    TextView tvTotalInvoicesAmountValue;
    @BindView(R.id.tl_invoice_type)
    TabLayout tlInvoiceType;
    @BindView(R.id.viewLoading)
    View viewLoading;

    /**
     * Set first by applyDatePreset in loadData, then by the pickers. They must be non-null before
     * any startOfDay call, because Calendar.setTime(null) throws.
     */
    private Date fromDate;
    private Date toDate;
    private InvoicePreviewFragment invoicePreviewFragment;
    private InvoiceViewBinder invoiceViewBinder;

    /**
     * 1-based page index for loadInvoicesPage. A new tab, date, search or refresh resets it to 1,
     * and the scroll listener advances it.
     */
    int pageNumber = 1;
    /**
     * Set by the scroll listener when it requests a page, and cleared only in hideLoading, so the
     * presenter must call hideLoading after each page for paging to continue.
     */
    private boolean loadingPage;
    /**
     * Disposed before loadData subscribes again and in onDestroy, so at most one search stream
     * outlives a reload.
     */
    private io.reactivex.disposables.Disposable searchDisposable;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_list_invoice;
    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        try {
            dataSet.clear();
            dataSet.attach(dataList);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Create diff callback for data set
     *
     * @return {@link DiffList.DiffCallback}
     */
    @Override
    public DiffList.DiffCallback<SAInvoice> createDiffCallback() {
        // Rows count as the same invoice when their RefIDs match; TextUtils.equals also treats two
        // null RefIDs as equal.
        return new DiffList.DiffCallback<SAInvoice>() {
            @Override
            public boolean areItemsTheSame2(SAInvoice oldSAInvoice, SAInvoice newSAInvoice) {
                return TextUtils.equals(oldSAInvoice.getRefID(), newSAInvoice.getRefID());
            }

            @Override
            public boolean areContentsTheSame2(SAInvoice oldSAInvoice, SAInvoice newSAInvoice) {
                return TextUtils.equals(oldSAInvoice.getOrderNo(), newSAInvoice.getOrderNo()) &&
                        oldSAInvoice.getTotalAmount() != newSAInvoice.getTotalAmount();
            }
        };
    }

    /**
     * Create presenter
     *
     * @return {@link InvoiceListContract.InvoiceListPresenter}
     */
    protected InvoiceListContract.InvoiceListPresenter newPresenter() {
        // Every later presenter call in this class casts presenter back to InvoiceListPresenter,
        // which this instance satisfies.
        return new InvoiceListPresenter(this, new InvoiceListModel());
    }

    /**
     * When loading activity, auto load data by default is selected tab
     */

    @Override
    protected void loadData() {
        try {
            // Tabs go first. TabLayout selects the first tab added, and setupTabs registers its
            // listener only after all three tabs exist, so that selection starts no load and
            // getInvoiceFilterValue reads tab 0.
            setupTabs();
            recyclerView.addItemDecoration(new ListDividerDecoration(
                    getResources().getDrawable(R.drawable.divider), 1));
            // Each String emitted by this search-text stream calls refreshInvoices with the
            // current dates and tab filter, from page 1.
            if (searchDisposable != null) {
                // Drops any earlier search subscription if loadData runs again.
                searchDisposable.dispose();
            }
            // distinctUntilChanged drops repeated text, and debounce waits for 500 ms of quiet, so
            // typing "a" then "ab" within 500 ms gives one refresh with "ab". skip(1) then drops
            // the first debounced value, which is normally the current text that RxTextView emits
            // on subscribe, so start-up does not load twice.
            searchDisposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(edtSearchInvoice.getEditText())
                    .map(new io.reactivex.functions.Function<CharSequence, String>() {
                        @Override
                        public String apply(CharSequence charSequence) throws Exception {
                            return charSequence.toString();
                        }
                    })
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .distinctUntilChanged()
                    .debounce(500L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .skip(1L)
                    .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            try {
                                if (AppUtils.isNetworkConnected(ListInvoiceActivity.this)) {
                                    // The search path passes the emitted text s rather than
                                    // reading the edit box, and calls refreshInvoices instead of
                                    // loadInvoicesPage.
                                    pageNumber = 1;
                                    ((InvoiceListContract.InvoiceListPresenter) presenter).refreshInvoices(
                                            startOfDay(fromDate),
                                            toDate,
                                            getInvoiceFilterValue(),
                                            s,
                                            true,
                                            pageNumber);
                                } else {
                                    ((InvoiceListContract.InvoiceListPresenter) presenter).showNetworkError();
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });


            // Must run before any load below, since every load call reads fromDate and toDate.
            applyDatePreset(DatePreset.TODAY);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The preview starts with no invoice. It is created before the first load because
            // showInvoices calls reloadInvoice on it.
            invoicePreviewFragment = InvoicePreviewFragment.newInstance(null, this);
            fragmentTransaction.replace(layoutInvoicePreview.getId(), invoicePreviewFragment);
            fragmentTransaction.commit();
            // Both pickers hide the soft keyboard before the dialog opens.
            ccctFromDate.setPickTimeListener(new CCChooseTimeView.PickTimeListener() {
                @Override
                public void onTimePicked() {
                    try {
                        AppUtils.hideKeyboard(ListInvoiceActivity.this);
                        showFromDatePicker();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                }
            });


            ccctToDate.setPickTimeListener(new CCChooseTimeView.PickTimeListener() {
                @Override
                public void onTimePicked() {
                    try {
                        AppUtils.hideKeyboard(ListInvoiceActivity.this);
                        showToDatePicker();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                }
            });

            // Online, page 1 is requested and the paging scroll listener is registered. The
            // listener is added only on this branch, so an offline start-up never pages on scroll.
            if (AppUtils.isNetworkConnected(this)) {
                ((InvoiceListContract.InvoiceListPresenter) presenter).loadInvoicesPage(
                        startOfDay(fromDate),
                        toDate,
                        getInvoiceFilterValue(),
                        edtSearchInvoice.getText(),
                        true,
                        pageNumber);

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (!loadingPage && AppUtils.isNetworkConnected(ListInvoiceActivity.this)) {
                            // Paging assumes the LinearLayoutManager that createLayoutManager
                            // supplies.
                            int lastVisibleItemPos = ((LinearLayoutManager) (ListInvoiceActivity.this.recyclerView.getLayoutManager()))
                                    .findLastCompletelyVisibleItemPosition();
                            // Load the next page once the last item is fully visible and no page is loading
                            if (lastVisibleItemPos == dataSet.size() - 1) {
                                // With 20 rows and row 19 fully visible, this sets loadingPage and
                                // asks for page 2. Later scroll events are ignored until
                                // hideLoading clears the flag.
                                loadingPage = true;
                                pageNumber++;
                                ((InvoiceListContract.InvoiceListPresenter) presenter).loadInvoicesPage(
                                        startOfDay(fromDate),
                                        toDate,
                                        getInvoiceFilterValue(),
                                        edtSearchInvoice.getText(),
                                        true,
                                        pageNumber);
                            }
                        }
                    }
                });
            } else {
                ((InvoiceListContract.InvoiceListPresenter) presenter).loadInvoices(fromDate, toDate);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Truncates to 00:00:00.000 in the zone of the calendar that AppUtils.getGmtCalendar returns,
     * so 14:30:12.345 becomes 00:00:00.000 of the same day. The result is used only as the lower
     * bound of paged loads.
     */
    public static Date startOfDay(Date date) {
        Calendar calendar = AppUtils.getGmtCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        return calendar.getTime();
    }

    /**
     * Add the status tabs and reload the invoices when a tab is selected
     */
    private void setupTabs() {
        try {
            // Tab positions 0, 1 and 2 are what getSelectedInvoiceStatus and getInvoiceFilterValue
            // map to all, paid and cancelled, so the order of these calls fixes that mapping.
            tlInvoiceType.addTab(tlInvoiceType.newTab().setText(R.string.all));
            tlInvoiceType.addTab(tlInvoiceType.newTab().setText(R.string.list_bill_status_paid));
            tlInvoiceType.addTab(tlInvoiceType.newTab().setText(R.string.list_bill_status_cancelled));
            tlInvoiceType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        AppUtils.hideKeyboard(ListInvoiceActivity.this);
                        if (AppUtils.isNetworkConnected(ListInvoiceActivity.this)) {
                            // Resets to page 1 and clears the list before loading, so the new
                            // tab's results replace the old ones rather than being appended.
                            pageNumber = 1;
                            ((InvoiceListContract.InvoiceListPresenter) presenter).clearInvoices();
                            ((InvoiceListContract.InvoiceListPresenter) presenter).loadInvoicesPage(
                                    startOfDay(fromDate),
                                    toDate,
                                    getInvoiceFilterValue(),
                                    edtSearchInvoice.getText(),
                                    true,
                                    pageNumber);
                        } else {
                            ((InvoiceListContract.InvoiceListPresenter) presenter).showNetworkError();
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Set the date range from a preset and show it in the date views
     */
    private void applyDatePreset(DatePreset datePreset) {
        try {
            if (datePreset == DatePreset.TODAY) {
                // Both dates hold the current time. At 14:30, the paged range runs from today
                // 00:00 to the end of today, as the model sends the end of toDate's day.
                fromDate = toDate = AppUtils.getGmtCalendar().getTime();
            } else if (datePreset == DatePreset.YESTERDAY) {
                // At 14:30, both dates become yesterday 14:30, so the paged range runs from
                // yesterday 00:00 to the end of yesterday.
                Calendar calendar = AppUtils.getGmtCalendar();
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                fromDate = calendar.getTime();
                toDate = calendar.getTime();
            } else if (datePreset == DatePreset.DAY_BEFORE_YESTERDAY) {
                // Two days back, keeping the current time of day as the YESTERDAY case does.
                Calendar calendar = AppUtils.getGmtCalendar();
                calendar.add(Calendar.DAY_OF_MONTH, -2);
                fromDate = calendar.getTime();
                toDate = calendar.getTime();
            }

            // Any other preset leaves both dates as they were, but the views still redisplay them
            // in dd/MM/yyyy form.
            ccctFromDate.setTime(AppUtils.formatDate(fromDate, "dd/MM/yyyy"));
            ccctToDate.setTime(AppUtils.formatDate(toDate, "dd/MM/yyyy"));

        } catch (Exception e) {
            AppUtils.logException(e);
        }


    }

    /**
     * Define custom view binder to register with multi type adapter
     *
     * @param adapter {@link MultiTypeAdapter} multi type adapter
     */
    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        // Tapping a row shows that invoice in the preview pane. The listener checks for null
        // because the fragment is only created later in loadData.
        invoiceViewBinder = new InvoiceViewBinder(this, new InvoiceViewBinder.OnInvoiceSelectedListener() {
            @Override
            public void onInvoiceSelected(SAInvoice saInvoice) {
                if (invoicePreviewFragment != null) {
                    invoicePreviewFragment.reloadInvoice(saInvoice);
                }
            }
        });

        // Every SAInvoice in the adapter's list is drawn by this binder.
        adapter.register(SAInvoice.class, invoiceViewBinder);
    }

    /**
     * Custom default layout manager for recycler view
     *
     * @return {@link RecyclerView.LayoutManager}
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    }

    /**
     * Show popup 'from date' time picker
     * <p>Invoked if try to pick 'from date' time</p>
     */
    private void showFromDatePicker() {
        try {
            // The dialog opens on the day currently held in fromDate.
            Calendar calendar = AppUtils.getGmtCalendar();
            calendar.setTime(fromDate);
            DatePickerDialog datePickerDialog = new DatePickerDialog(ListInvoiceActivity.this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            try {
                                Calendar calendar = AppUtils.getGmtCalendar();
                                // DatePicker gives a 0-based month, as Calendar.set expects. The
                                // chosen day is stored at 00:00:00.000.
                                calendar.set(year, month, dayOfMonth, 0, 0, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                Date date = calendar.getTime();
                                // A from-date after toDate is ignored without a message. For
                                // example, with toDate at 10/05 00:00, picking 11/05 changes
                                // nothing.
                                if (date.compareTo(toDate) > 0) return;

                                // Picking the exact same instant does nothing. A preset fromDate
                                // carries the current time, so picking the same day still counts
                                // as a change: 10/05 14:30 becomes 10/05 00:00 and reloads.
                                if (date.compareTo(fromDate) != 0) {
                                    fromDate = date;
                                    ccctFromDate.setTime(AppUtils.formatDate(fromDate, "dd/MM/yyyy"));
                                    if (AppUtils.isNetworkConnected(ListInvoiceActivity.this)) {
                                        pageNumber = 1;
                                        ((InvoiceListContract.InvoiceListPresenter) presenter).clearInvoices();
                                        ((InvoiceListContract.InvoiceListPresenter) presenter).loadInvoicesPage(
                                                startOfDay(fromDate),
                                                toDate,
                                                getInvoiceFilterValue(),
                                                edtSearchInvoice.getText(),
                                                true,
                                                pageNumber);
                                    } else {
                                        ((InvoiceListContract.InvoiceListPresenter) presenter).loadInvoices(fromDate, toDate);
                                    }
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setTitle("Từ ngày");
            // Hides the calendar view, leaving only the date picker itself.
            datePickerDialog.getDatePicker().setCalendarViewShown(false);
            datePickerDialog.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Show popup 'to date' time picker
     * <p>Invoked if try to pick 'to date' time</p>
     */
    private void showToDatePicker() {
        try {
            Calendar calendar = AppUtils.getGmtCalendar();
            // The dialog opens on the day currently held in toDate.
            calendar.setTime(toDate);
            DatePickerDialog datePickerDialog = new DatePickerDialog(ListInvoiceActivity.this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            try {
                                Calendar calendar = AppUtils.getGmtCalendar();
                                calendar.set(year, month, dayOfMonth, 0, 0, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                Date date = calendar.getTime();
                                // A to-date before fromDate is ignored without a message. For
                                // example, with fromDate at 10/05 00:00, picking 09/05 changes
                                // nothing.
                                if (date.compareTo(fromDate) < 0) return;
                                // toDate becomes midnight of the chosen day. Choosing 10/05 gives
                                // an upper bound of 10/05 23:59:59.999, the end of the day the model sends.
                                if (date.compareTo(toDate) != 0) {
                                    toDate = date;
                                    ccctToDate.setTime(AppUtils.formatDate(toDate, "dd/MM/yyyy"));
                                    if (AppUtils.isNetworkConnected(ListInvoiceActivity.this)) {
                                        pageNumber = 1;
                                        ((InvoiceListContract.InvoiceListPresenter) presenter).clearInvoices();
                                        ((InvoiceListContract.InvoiceListPresenter) presenter).loadInvoicesPage(
                                                startOfDay(fromDate),
                                                toDate,
                                                getInvoiceFilterValue(),
                                                edtSearchInvoice.getText(),
                                                true,
                                                pageNumber);
                                    } else {
                                        ((InvoiceListContract.InvoiceListPresenter) presenter).loadInvoices(fromDate, toDate);
                                    }
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setTitle("Đến ngày");
            datePickerDialog.getDatePicker().setCalendarViewShown(false);
            datePickerDialog.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Handle 'back' button event
     */
    @OnClick(R.id.iv_back)
    public void onBack() {
        try {
            finish();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }


    /**
     * @param invoices {@link SAInvoice} list loaded invoices
     */
    @Override
    public void showInvoices(List<SAInvoice> invoices) {
        try {
            // The diff is computed against the rows currently shown, before the binder's selection
            // is reset and the new list is applied through the adapter.
            DiffUtil.DiffResult diffResult = dataList.computeDiff(invoices);
            if (invoiceViewBinder != null) {
                invoiceViewBinder.resetSelection();
            }
            dataList.applyDiff(invoices, diffResult, adapter);
            // The total covers exactly the list passed in, so it changes with every list the
            // presenter pushes.
            tvTotalInvoicesAmountValue.setText(NumberFormatter.formatAmount(
                    ((InvoiceListContract.InvoiceListPresenter) presenter).calculateTotalAmount(invoices)));
            // A null or empty result (total 0) hides the list and the preview and shows emptyView.
            if (invoices != null && invoices.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                layoutInvoicePreview.setVisibility(View.VISIBLE);
                // The first invoice is previewed automatically. This relies on the preview
                // fragment already created in loadData.
                invoicePreviewFragment.reloadInvoice(invoices.get(0));
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                layoutInvoicePreview.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    public void showLoadError() {
        try {
            CustomToast.showMessage(this, getString(R.string.error_load_data_message));
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Get the payment status for the selected tab, -1 for all
     *
     * @return int payment status value
     */
    @Override
    public int getSelectedInvoiceStatus() {
        // Tab 0, and no selected tab (position -1 matches no case), both give -1.
        int invoiceStatus = -1;
        try {
            switch (tlInvoiceType.getSelectedTabPosition()) {
                case 0:
                    invoiceStatus = -1;
                    break;
                case 1:
                    // Uses PaymentStatus values, whereas getInvoiceFilterValue maps the same tabs
                    // to OrderStatusFilter values for paged loads.
                    invoiceStatus = PaymentStatus.PAID.getValue();
                    break;
                case 2:
                    invoiceStatus = PaymentStatus.CANCELLED.getValue();
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return invoiceStatus;
    }

    /**
     * @return String what need to search
     */
    @Override
    public String getSearchText() {
        // Returns the box's current text, which all non-search reloads also pass as searchText.
        return edtSearchInvoice.getText();
    }

    @Override
    public void showLoading() {
        try {
            // While loading, the list is hidden and the loading view is shown; hideLoading
            // reverses both.
            recyclerView.setVisibility(View.GONE);
            viewLoading.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    public void onDestroy() {
        // The search subscription is disposed before super.onDestroy, so no debounced text reaches
        // the presenter afterwards.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        // Cleared before the try block, so the next page can still be requested even if updating
        // the views throws.
        loadingPage = false;
        try {
            recyclerView.setVisibility(View.VISIBLE);
            viewLoading.setVisibility(View.GONE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Get invoice filter value from tab layout selected position
     *
     * @return int filter value
     */
    public int getInvoiceFilterValue() {
        // Stays 0 when no tab is selected. Every paged load passes this value as
        // invoiceFilterValue.
        int invoiceStatus = 0;
        try {
            switch (tlInvoiceType.getSelectedTabPosition()) {
                case 0:
                    invoiceStatus = OrderStatusFilter.ALL.getValue();
                    break;
                case 1:
                    invoiceStatus = OrderStatusFilter.PAID.getValue();
                    break;
                case 2:
                    invoiceStatus = OrderStatusFilter.CANCELLED.getValue();
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return invoiceStatus;
    }

    /**
     * Reload the invoices for the current filter
     */
    @Override
    public void refresh() {
        try {
            // Reloads from page 1. Offline, it falls back to loadInvoices with only the dates.
            if (AppUtils.isNetworkConnected(this)) {
                // Same page-1 reset and clear as a tab or date change, so external refreshes
                // replace the list.
                pageNumber = 1;
                ((InvoiceListContract.InvoiceListPresenter) presenter).clearInvoices();
                ((InvoiceListContract.InvoiceListPresenter) presenter).loadInvoicesPage(
                        startOfDay(fromDate),
                        toDate,
                        getInvoiceFilterValue(),
                        edtSearchInvoice.getText(),
                        true,
                        pageNumber);
            } else {
                ((InvoiceListContract.InvoiceListPresenter) presenter).loadInvoices(fromDate, toDate);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }
}
