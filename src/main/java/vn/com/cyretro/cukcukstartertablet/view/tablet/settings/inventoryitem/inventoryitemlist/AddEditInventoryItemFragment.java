/*
 * A form for creating or editing one inventory item. The arguments carry the item as JSON, a
 * category id and an edit mode; initData reads them, along with the restaurant type from the
 * parent fragment, and asks the presenter for item detail. showStaticData fills the spinners and
 * size lists and then binds either the existing item or a fresh add-mode state. Saving validates
 * the form, builds or updates an InventoryItem and hands it to the presenter together with the
 * selected size maps. Typed names are debounced into presenter suggestion lookups, and a chosen
 * image comes back as an EventBus UriHolder event that crops it and records its path.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.inventoryitemlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.CCSpinnerWithButton;
import vn.com.cyretro.cukcukstartertablet.customview.SizeBottleView;
import vn.com.cyretro.cukcukstartertablet.customview.suggestioninventory.SuggestionInventoryItemEditText;
import vn.com.cyretro.cukcukstartertablet.dialog.KeyboardGeneralDialog;
import vn.com.cyretro.cukcukstartertablet.entity.AddEditInventoryItemStaticData;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemCategory;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSize;
import vn.com.cyretro.cukcukstartertablet.entity.ItemSizeMap;
import vn.com.cyretro.cukcukstartertablet.entity.SuggestionInventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.Unit;
import vn.com.cyretro.cukcukstartertablet.event.UriHolder;
import vn.com.cyretro.cukcukstartertablet.helper.ItemCodeHelper;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.NumberFormatType;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture.SelectPictureActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.cropimage.CropBitmapSaver;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.cukcukstartertablet.worker.util.FileUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;
import vn.com.cyretro.cukcukstartertablet.worker.util.ViewBinder;

/**
 * Implements the contract's view callbacks. The inherited presenter field is cast to the contract
 * presenter type at each call, so the presenter from createPresenter must implement
 * AddEditInventoryItemPresenter.
 */
public class AddEditInventoryItemFragment extends PresenterFragment implements AddEditInventoryItemContract.AddEditInventoryItemView {

    @BindView(R.id.ccetItemName)
    SuggestionInventoryItemEditText ccetItemName;
    @BindView(R.id.swItemBySize)
    SwitchCompat swItemBySize;
    @BindView(R.id.ccswDefaultSize)
    CCSpinnerWithButton<ItemSize> ccswDefaultSize;
    @BindView(R.id.ccetPrice)
    CCEditText ccetPrice;
    @BindView(R.id.sbvSizeS)
    SizeBottleView sbvSizeS;
    @BindView(R.id.sbvSizeM)
    SizeBottleView sbvSizeM;
    @BindView(R.id.sbvSizeL)
    SizeBottleView sbvSizeL;
    @BindView(R.id.ccswbUnit)
    CCSpinnerWithButton<Unit> ccswbUnit;
    @BindView(R.id.ccswbCategory)
    CCSpinnerWithButton<InventoryItemCategory> ccswbCategory;
    @BindView(R.id.csMoreOptionDrinkTear)
    View csMoreOptionDrinkTear;
    @BindView(R.id.imgImageItems)
    AppCompatImageView imgImageItems;
    @BindView(R.id.ccibEdit)
    CCIconButton ccibEdit;
    @BindView(R.id.ccibClose)
    CCIconButton ccibClose;
    @BindView(R.id.ccibOK)
    CCIconButton ccibOK;
    @BindView(R.id.ccibOption)
    CCIconButton ccibOption;
    @BindView(R.id.groupDefaultSize)
    Group groupDefaultSize;
    @BindView(R.id.groupPrice)
    Group groupPrice;
    @BindView(R.id.groupItemBySize)
    Group groupItemBySize;
    @BindView(R.id.imgClearName)
    AppCompatImageView imgClearName;

    /**
     * In edit mode this is the item being changed. In add mode it is the add tile's item, and only
     * its position is read on save. It is null after resetData until reloadForm or showItemForEdit
     * assigns it.
     */
    private InventoryItem inventoryItem;
    /**
     * Read from the arguments and written unchanged to every saved item, whichever category the
     * category spinner shows.
     */
    private String categoryId;
    /**
     * Decides whether onSaveClick builds a new item or mutates inventoryItem, and whether
     * prepareEditOrAddMode binds the item or starts a blank one.
     */
    private EditMode editMode;
    /**
     * In EDIT mode this is copied from the item; in ADD mode it is a random UUID made by
     * prepareEditOrAddMode. It becomes the new item's id and is the key passed to findItemSizeMap.
     */
    private String inventoryItemId;
    /**
     * Holds the item's existing path in edit mode, or "/foods/" plus the file name after a crop.
     * Whatever it holds at save time is written to the item.
     */
    private String imagePath;
    private io.reactivex.disposables.Disposable nameDisposable;
    private ImageSelectListener imageSelectListener;
    /**
     * Both fields stay unset when there is no parent fragment. In that case every TRA_SUA
     * comparison is false and the form behaves as the plain, non-size variant.
     */
    private RestaurantType2 restaurantType;
    private int restaurantTypeId;
    /**
     * All size maps from the static data. Both lists stay null until showStaticData runs, so size
     * toggling and clearViews depend on it having run.
     */
    List<ItemSizeMap> saleBySizeList = null;
    /**
     * Size maps the user has checked or unchecked, each carrying an edit mode (ADD, EDIT, DELETE
     * or NONE), sent as-is to saveInventoryItem.
     */
    List<ItemSizeMap> selectedSizeList = null;
    /**
     * The last suggestion picked. Text equal to it does not start another suggestion lookup, so
     * writing the pick into the field does not query again.
     */
    private String selectedItemName;

    /**
     * The item is stored as a Gson JSON string and parsed back in loadArguments. The fragment
     * therefore works on a new object, not the caller's instance. The bundle keys here must match
     * the ones read in loadArguments.
     */
    public static AddEditInventoryItemFragment newInstance(InventoryItem item, String categoryId, EditMode editMode) {
        AddEditInventoryItemFragment fragment = new AddEditInventoryItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_BUNDLE_EDIT_MODE", editMode);
        bundle.putString("KEY_BUNDLE_INVENTORY_ITEM", GsonHelper.getGson().toJson(item));
        bundle.putString("KEY_BUNDLE_CATEGORY_ID", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Presenter createPresenter() {
        return createAddEditPresenter();
    }

    public void setImageSelectListener(ImageSelectListener imageSelectListener) {
        this.imageSelectListener = imageSelectListener;
    }

    /**
     * Protected, so a subclass can supply another presenter. The repository is built from
     * getActivity(), so this needs an attached activity.
     */
    protected AddEditInventoryItemContract.AddEditInventoryItemPresenter createAddEditPresenter() {
        return new InventoryItemListPresenter(this, new InventoryItemListRepository(getActivity()));
    }

    /**
     * Registration here pairs with unregistration in onDestroy. It is what lets onEventMainThread
     * receive UriHolder events while the fragment exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        try {
            loadArguments();
            updateDrinkTeaOption();
            if (restaurantType != null) {
                if (restaurantType == RestaurantType2.TRA_SUA) {
                    // DONE makes the keyboard's action key save the form, and NEXT makes it open
                    // the price keypad; both are handled by the editor action listener in
                    // bindViews.
                    ccetItemName.setImeOptions(EditorInfo.IME_ACTION_DONE);
                } else {
                    ccetItemName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                }
            }
            loadItemDetail();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * The parent is cast to InventoryItemSettingFragment. Any other parent type throws, and the
     * exception is caught and logged by initData.
     */
    private void loadArguments() {
        InventoryItemSettingFragment parentFragment = (InventoryItemSettingFragment) getParentFragment();
        if (parentFragment != null) {
            restaurantTypeId = parentFragment.getRestaurantType();
            restaurantType = RestaurantType2.getRestaurantType(restaurantTypeId);
        }

        if (getArguments() != null) {
            categoryId = getArguments().getString("KEY_BUNDLE_CATEGORY_ID");
            editMode = (EditMode) getArguments().getSerializable("KEY_BUNDLE_EDIT_MODE");
            String inventoryItemJSON = getArguments().getString("KEY_BUNDLE_INVENTORY_ITEM");
            inventoryItem = GsonHelper.getGson().fromJson(inventoryItemJSON, InventoryItem.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (nameDisposable != null) {
            nameDisposable.dispose();
        }
    }

    /**
     * With no restaurant type, the drink option area keeps the visibility set in the layout.
     */
    private void updateDrinkTeaOption() {
        try {
            if (restaurantType != null) {
                if (restaurantType == RestaurantType2.TRA_SUA) {
                    csMoreOptionDrinkTear.setVisibility(View.VISIBLE);
                } else {
                    csMoreOptionDrinkTear.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * A null item sends a null id, which is the add case. The local variable shadows the field of
     * the same name, and the field is not changed here.
     */
    private void loadItemDetail() {
        try {
            String inventoryItemId = inventoryItem != null ? inventoryItem.getInventoryItemID() : null;
            ((AddEditInventoryItemContract.AddEditInventoryItemPresenter) presenter).loadItemDetail(inventoryItemId);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Order matters. resetData switches to ADD and the form then holds the add tile's item, as one
     * opened from that tile does, so the following loadItemDetail asks for its id and a save takes
     * its position. clearViews needs showStaticData to have run already, because it clears both
     * size lists.
     */
    public void reloadForm(InventoryItem addTileItem) {
        resetData();
        inventoryItem = addTileItem;
        clearViews();
        loadItemDetail();
    }

    @Override
    protected void bindViews() {
        try {
            ccetItemName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // These branches match the IME options chosen in initData. Any other action
                    // returns false, so the default handling applies.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        onSaveClick();
                        return true;
                    } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        showPriceDialog(ccetPrice.getEditText(), null);
                        return true;
                    }
                    return false;
                }
            });
            // The price field is not typed into directly. Its click opens the numeric keypad
            // dialog, which writes the formatted value back.
            ccetPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
            ccetPrice.setClickable(false);
            ccetPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        showPriceDialog(ccetPrice.getEditText(), null);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });
            ccswDefaultSize.setOnValueChangedListener(new CCSpinnerWithButton.ValueChangedListener<ItemSize>() {
                @Override
                public void onValueChanged(ItemSize value, int index) {

                }
            });
            // The three spinners show a name taken from each entry; the size spinner lists
            // ItemSize objects and shows their size names.
            ccswDefaultSize.setBindListener(new CCSpinnerWithButton.TextFormatter<ItemSize>() {
                @Override
                public String format(ItemSize item) {
                    return item.getItemSizeName();
                }
            });
            ccswbUnit.setOnValueChangedListener(new CCSpinnerWithButton.ValueChangedListener<Unit>() {
                @Override
                public void onValueChanged(Unit value, int index) {
                }
            });
            ccswbCategory.setOnValueChangedListener(new CCSpinnerWithButton.ValueChangedListener<InventoryItemCategory>() {
                @Override
                public void onValueChanged(InventoryItemCategory value, int index) {
                }
            });
            ccswbUnit.setBindListener(new CCSpinnerWithButton.TextFormatter<Unit>() {
                @Override
                public String format(Unit item) {
                    return item.getUnitName();
                }
            });
            ccswbCategory.setBindListener(new CCSpinnerWithButton.TextFormatter<InventoryItemCategory>() {
                @Override
                public String format(InventoryItemCategory item) {
                    return item.getItemCategoryName();
                }
            });
            // Toggling runs first, because it may swap a fresh map from the presenter into the
            // bottle. getData then returns that map. For example, checking S with a price of 0
            // adds the map and opens the keypad on the bottle's price field.
            sbvSizeS.setSizeBottleListener(new SizeBottleView.SizeBottleListener() {
                @Override
                public void onCheckChanged(boolean isChecked) {
                    toggleSizeSelection(sbvSizeS);
                    if (isChecked && sbvSizeS.getData().getPrice() <= 0) {
                        showPriceDialog(sbvSizeS.findViewById(R.id.edSizePrice), sbvSizeS);
                    }
                }

                @Override
                public void onPriceClicked(View v) {
                    showPriceDialog(v, sbvSizeS);
                }
            });
            sbvSizeM.setSizeBottleListener(new SizeBottleView.SizeBottleListener() {
                @Override
                public void onCheckChanged(boolean isChecked) {
                    toggleSizeSelection(sbvSizeM);
                    if (isChecked && sbvSizeM.getData().getPrice() <= 0) {
                        showPriceDialog(sbvSizeM.findViewById(R.id.edSizePrice), sbvSizeM);
                    }
                }

                @Override
                public void onPriceClicked(View v) {
                    showPriceDialog(v, sbvSizeM);
                }
            });
            sbvSizeL.setSizeBottleListener(new SizeBottleView.SizeBottleListener() {
                @Override
                public void onCheckChanged(boolean isChecked) {
                    toggleSizeSelection(sbvSizeL);
                    if (isChecked && sbvSizeL.getData().getPrice() <= 0) {
                        showPriceDialog(sbvSizeL.findViewById(R.id.edSizePrice), sbvSizeL);
                    }
                }

                @Override
                public void onPriceClicked(View v) {
                    showPriceDialog(v, sbvSizeL);
                }
            });
            // Swaps the S/M/L bottles and default-size group against the single price group, and
            // enables the bottles only while checked. Unlike updateSizeVisibility, it does not
            // check the restaurant type.
            swItemBySize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        sbvSizeS.setVisibility(View.VISIBLE);
                        sbvSizeM.setVisibility(View.VISIBLE);
                        sbvSizeL.setVisibility(View.VISIBLE);
                        groupDefaultSize.setVisibility(View.VISIBLE);
                        groupPrice.setVisibility(View.GONE);
                    } else {
                        sbvSizeS.setVisibility(View.GONE);
                        sbvSizeM.setVisibility(View.GONE);
                        sbvSizeL.setVisibility(View.GONE);
                        groupDefaultSize.setVisibility(View.GONE);
                        groupPrice.setVisibility(View.VISIBLE);
                    }
                    sbvSizeS.setEnabled(isChecked);
                    sbvSizeM.setEnabled(isChecked);
                    sbvSizeL.setEnabled(isChecked);
                }
            });


            // Toggle the clear button on every change and request name suggestions after typing pauses
            nameDisposable = RxTextView.textChanges(ccetItemName)
                    .map(new Function<CharSequence, String>() {
                        // Each emitted CharSequence is turned into a String so
                        // distinctUntilChanged compares text values.
                        @Override
                        public String apply(CharSequence charSequence) throws Exception {
                            return charSequence.toString();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // The clear button follows every keystroke before debouncing, so it
                            // appears or hides without the 500 ms delay.
                            try {
                                if (!AppUtils.isBlank(s)) {
                                    imgClearName.setVisibility(View.VISIBLE);
                                } else {
                                    imgClearName.setVisibility(View.INVISIBLE);
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }
                    })
                    .distinctUntilChanged()
                    .debounce(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .skip(1L)
                    .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                        // Only text that stays unchanged for 500 ms arrives here. skip(1) drops
                        // the first such value, which is normally the field's current text that
                        // RxTextView emits on subscription.
                        @Override
                        public void onNext(String filterKey) {
                            try {
                                // A lookup runs only when online, the key is not blank and the key
                                // differs from the last picked suggestion. Otherwise the
                                // suggestion list is emptied for that key.
                                if (AppUtils.isNetworkConnected(getContext())
                                        && !AppUtils.isBlank(filterKey) && !TextUtils.equals(filterKey, selectedItemName)) {
                                    ((AddEditInventoryItemContract.AddEditInventoryItemPresenter) presenter).loadStaticData(filterKey);
                                } else {
                                    ccetItemName.setSuggestions(new ArrayList<>(), filterKey);
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After an error the Rx stream is terminated, so suggestions stay
                            // empty and no further lookups run for this view.
                            ccetItemName.setSuggestions(new ArrayList<>(), "");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            ccetItemName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The picked name and the filter key the user had typed both go to
                    // validateCode. The text is then replaced with the pick and the cursor moved
                    // to its end.
                    try {
                        String item = (String) ccetItemName.getAdapter().getItem(position);
                        selectedItemName = item;
                        ((AddEditInventoryItemContract.AddEditInventoryItemPresenter) presenter).validateCode(selectedItemName, ccetItemName.getFilterKey());
                        ccetItemName.setText(selectedItemName);
                        ccetItemName.setSelection(ccetItemName.getText().length());
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });
            // The keyboard is shown 500 ms later and not at once; any failure is only logged.
            ccetItemName.requestFocus();
            ccetItemName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppUtils.showSoftKeyboard(ccetItemName, getContext());
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            }, 500L);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * v must be an EditText, or the cast throws and is logged. The dialog starts from the number
     * parsed from the field's current text.
     */
    private void showPriceDialog(@NonNull View v, @Nullable SizeBottleView sizeBottleView) {
        try {
            EditText edPrice = (EditText) v;
            KeyboardGeneralDialog keyboardGeneralDialog = new KeyboardGeneralDialog(getActivity(), NumberFormatter.parseNumber(edPrice.getText().toString()), 0.0, "Nhập giá món", new KeyboardGeneralDialog.KeyboardValueListener() {
                @Override
                public void onConfirm(KeyboardGeneralDialog target, Double value) {
                    try {
                        edPrice.setText(NumberFormatter.formatUnitPriceOptional(value));
                        if (sizeBottleView != null) {
                            ItemSizeMap data = sizeBottleView.getData();
                            data.setPrice(value);
                            markSizeEdited(data);
                        }
                        target.dismiss();
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }

                @Override
                public void onCancel(KeyboardGeneralDialog target, Double value) {
                    target.dismiss();
                }
            }, NumberFormatType.UNIT_PRICE);
            keyboardGeneralDialog.show(getFragmentManager(), "");
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Only NONE becomes EDIT. An ADD map stays a pending insert and a DELETE map stays deleted, so
     * a price change never changes that intent.
     */
    private void markSizeEdited(ItemSizeMap data) {
        if (data != null) {
            if (EditMode.getEditMode(data.getEditMode()) == EditMode.NONE) {
                data.setEditMode(EditMode.EDIT.getValue());
            }
        }
    }

    /**
     * A map already in the list cycles by edit mode. DELETE goes back to NONE and is rechecked.
     * ADD is reset to NONE and removed, so nothing is sent for it. NONE or EDIT becomes DELETE and
     * stays listed, so the save can delete it. A map not in the list is replaced by the
     * presenter's map for inventoryItemId and added checked. contains relies on ItemSizeMap's
     * equals.
     */
    private void toggleSizeSelection(SizeBottleView sbvSize) {
        try {
            if (selectedSizeList != null) {
                ItemSizeMap data = sbvSize.getData();
                if (selectedSizeList.contains(data)) {
                    EditMode editMode = EditMode.getEditMode(data.getEditMode());
                    if (editMode == EditMode.DELETE) {
                        data.setEditMode(EditMode.NONE.getValue());
                        sbvSize.setChecked(true);
                    } else {
                        if (editMode == EditMode.ADD) {
                            data.setEditMode(EditMode.NONE.getValue());
                            selectedSizeList.remove(data);
                        } else {
                            data.setEditMode(EditMode.DELETE.getValue());
                        }
                        sbvSize.setChecked(false);
                    }
                } else {
                    ItemSizeMap itemSizeMap = ((AddEditInventoryItemContract.AddEditInventoryItemPresenter) presenter).findItemSizeMap(inventoryItemId, data.getItemSizeID());
                    selectedSizeList.add(itemSizeMap);
                    sbvSize.setData(itemSizeMap);
                    sbvSize.setChecked(true);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.imgClearName)
    void onClearNameClick() {
        try {
            ccetItemName.setText("");
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.ccibClose)
    void onCloseClick() {
        try {
            closeFragment();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.ccibOK)
    void onSaveClick() {
        try {
            AppUtils.hideKeyboard(getActivity());
            if (presenter != null) {
                if (validateInput()) {
                    String itemName = ccetItemName.getText().toString();
                    String price = ccetPrice.getText();
                    // Reads the selected unit's id, so a unit must be selected. A default size is
                    // read only for TRA_SUA, and is otherwise saved as null.
                    String unitId = ccswbUnit.getItemSelected().getUnitID();
                    String categoryId = this.categoryId;
                    String defaultSize = null;
                    if (restaurantType == RestaurantType2.TRA_SUA) {
                        defaultSize = ccswDefaultSize.getItemSelected().getItemSizeID();
                    }
                    InventoryItem item;
                    // In add mode the new item gets the id from prepareEditOrAddMode, the app key
                    // as branch, the device id and ADD mode. In edit mode the parsed item itself
                    // is changed and marked EDIT.
                    if (editMode == EditMode.ADD) {
                        item = new InventoryItem();
                        item.setInventoryItemID(inventoryItemId);
                        item.setBranchID(AppUtils.getAppKey());
                        item.setDeviceID(AppUtils.getOrCreateDeviceId());
                        // A new item takes its position from the add tile's item, passed in
                        // through the arguments or to reloadForm.
                        item.setPosition(inventoryItem.getPosition());
                        item.setEditMode(EditMode.ADD.getValue());
                    } else {
                        item = inventoryItem;
                        item.setEditMode(EditMode.EDIT.getValue());
                    }
                    item.setImagePath(imagePath);
                    item.setInventoryItemName(itemName);
                    item.setInventoryItemCategoryID(categoryId);
                    item.setUnitID(unitId);
                    item.setItemSizeID(defaultSize);
                    // The price comes from the single price field even when sizes are used. Size
                    // prices travel in selectedSizeList.
                    item.setPrice(NumberFormatter.parseNumber(price));
                    // The code is derived from the name and the item's current code, which is null
                    // for a freshly built item.
                    item.setInventoryItemCode(ItemCodeHelper.generateItemCode(itemName, item.getInventoryItemCode()));
                    // Non-TRA_SUA items are always saved without sizes, whatever the switch shows.
                    if (restaurantType == RestaurantType2.TRA_SUA) {
                        item.setIsUseSize(swItemBySize.isChecked());
                    } else {
                        item.setIsUseSize(false);
                    }

                    if (presenter != null) {
                        ((AddEditInventoryItemContract.AddEditInventoryItemPresenter) presenter).saveInventoryItem(item, selectedSizeList);
                    }
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_edit_inventory_item;
    }

    public void setEditMode(EditMode editMode) {
        this.editMode = editMode;
    }

    /**
     * Pops this fragment manager's back stack after hiding the keyboard; when the fragment is
     * detached and has no manager, only the keyboard is hidden.
     */
    void closeFragment() {
        try {
            AppUtils.hideKeyboard(getActivity());
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Changes state only. The views keep their contents until clearViews runs.
     */
    public void resetData() {
        inventoryItem = null;
        editMode = EditMode.ADD;
    }

    /**
     * Index 0 selects the first entry of each spinner. The bottles lose their maps, and both size
     * lists are emptied in place, so they must be non-null.
     */
    public void clearViews() {
        imgImageItems.setImageResource(R.drawable.ic_no_image);
        ccetItemName.setText("");
        ccetPrice.setText("0");
        selectedSizeList.clear();
        saleBySizeList.clear();
        sbvSizeS.setData(null);
        sbvSizeM.setData(null);
        sbvSizeL.setData(null);
        ccswbUnit.setValue(0);
        ccswDefaultSize.setValue(0);
        ccswbCategory.setValue(0);
    }

    /**
     * EDIT is set before loading, because prepareEditOrAddMode reads editMode when the static data
     * arrives.
     */
    public void showItemForEdit(InventoryItem item) {
        try {
            inventoryItem = item;
            setEditMode(EditMode.EDIT);
            ((AddEditInventoryItemContract.AddEditInventoryItemPresenter) presenter).loadItemDetail(inventoryItem.getInventoryItemID());
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private void bindCurrentItem() {
        bindItem(inventoryItem);
    }

    /**
     * The default size and unit spinners take indices returned by the presenter for the item's
     * size id and unit id. Setting the switch fires its listener, and updateSizeVisibility then
     * applies the restaurant type rule over it.
     */
    private void bindItem(InventoryItem inventoryItem) {
        if (inventoryItem != null) {
            String imageUrl = AppUtils.getImageUrl(inventoryItem.getImagePath());
            ViewBinder.loadImageFromFile(imgImageItems, imageUrl);
            ccetItemName.setText(inventoryItem.getInventoryItemName());
            ccetItemName.setSelection(ccetItemName.getText().length());
            ccetPrice.setText(NumberFormatter.formatUnitPriceOptional(inventoryItem.getPrice()));
            int sizeIndex = ((AddEditInventoryItemContract.AddEditInventoryItemPresenter) presenter).countItemsByCode(inventoryItem.getItemSizeID());
            ccswDefaultSize.setValue(sizeIndex);
            swItemBySize.setChecked(inventoryItem.isUseSize());
            updateSizeVisibility();
            int unitID = ((AddEditInventoryItemContract.AddEditInventoryItemPresenter) presenter).countItemsByName(inventoryItem.getUnitID());
            ccswbUnit.setValue(unitID);
        }
    }

    /**
     * The bottles' enabled state always follows the switch. Only TRA_SUA shows the drink area and
     * binds the size maps; every other type hides the size section and shows the price.
     */
    private void updateSizeVisibility() {
        boolean isTraSua = restaurantType == RestaurantType2.TRA_SUA;
        boolean isItemSizeChecked = swItemBySize.isChecked();
        sbvSizeS.setEnabled(isItemSizeChecked);
        sbvSizeM.setEnabled(isItemSizeChecked);
        sbvSizeL.setEnabled(isItemSizeChecked);
        if (isTraSua) {
            csMoreOptionDrinkTear.setVisibility(View.VISIBLE);
            bindSizeMaps();
            if (isItemSizeChecked) {
                sbvSizeS.setVisibility(View.VISIBLE);
                sbvSizeM.setVisibility(View.VISIBLE);
                sbvSizeL.setVisibility(View.VISIBLE);
                groupDefaultSize.setVisibility(View.VISIBLE);
                groupPrice.setVisibility(View.GONE);
            } else {
                sbvSizeS.setVisibility(View.GONE);
                sbvSizeM.setVisibility(View.GONE);
                sbvSizeL.setVisibility(View.GONE);
                groupDefaultSize.setVisibility(View.GONE);
                groupPrice.setVisibility(View.VISIBLE);
            }
        } else {
            csMoreOptionDrinkTear.setVisibility(View.GONE);
            groupDefaultSize.setVisibility(View.GONE);
            groupPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps are matched to bottles by the exact names S, M and L, and other names get no bottle.
     * Every selected map, matched or not, is appended to selectedSizeList.
     */
    private void bindSizeMaps() {
        if (saleBySizeList != null) {
            for (ItemSizeMap map : saleBySizeList) {
                if (TextUtils.equals(map.getItemSizeName(), "S")) {
                    sbvSizeS.setData(map);
                    sbvSizeS.setChecked(map.isSelected());
                    sbvSizeS.setPrice(map.getPrice());
                } else if (TextUtils.equals(map.getItemSizeName(), "M")) {
                    sbvSizeM.setData(map);
                    sbvSizeM.setChecked(map.isSelected());
                    sbvSizeM.setPrice(map.getPrice());
                } else if (TextUtils.equals(map.getItemSizeName(), "L")) {
                    sbvSizeL.setData(map);
                    sbvSizeL.setChecked(map.isSelected());
                    sbvSizeL.setPrice(map.getPrice());
                }
                if (map.isSelected()) {
                    selectedSizeList.add(map);
                }
            }
        }
    }

    @Override
    public void showStaticData(AddEditInventoryItemStaticData data) {
        try {
            List<ItemSize> sizeList = data.getSizeList();
            saleBySizeList = data.getSaleBySizeList();
            selectedSizeList = new ArrayList<>();
            List<Unit> unitList = data.getUnitList();
            List<InventoryItemCategory> inventoryItemCategoryList = data.getInventoryItemCategoryList();
            ccswDefaultSize.setData(sizeList);
            ccswbUnit.setData(unitList);
            if (presenter != null) {
                ((AddEditInventoryItemContract.AddEditInventoryItemPresenter) presenter).setItemSizeMaps(saleBySizeList);
                ((AddEditInventoryItemContract.AddEditInventoryItemPresenter) presenter).setItemSizes(sizeList);
                ((AddEditInventoryItemContract.AddEditInventoryItemPresenter) presenter).showUnits(unitList);
                ((AddEditInventoryItemContract.AddEditInventoryItemPresenter) presenter).showCategories(inventoryItemCategoryList);
            }
            prepareEditOrAddMode();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * EDIT requires inventoryItem to be non-null. ADD creates a new UUID on every call and turns
     * the size switch on by default.
     */
    private void prepareEditOrAddMode() {
        if (editMode == EditMode.EDIT) {
            inventoryItemId = inventoryItem.getInventoryItemID();
            imagePath = inventoryItem.getImagePath();
            bindCurrentItem();
        } else {
            inventoryItemId = UUID.randomUUID().toString();
            swItemBySize.setChecked(true);
            updateSizeVisibility();
        }
    }

    /**
     * Rules checked in order: a name that is not blank, at most 128 chars (String length), then
     * for TRA_SUA with sizes on, a valid default size. For example, a 129-char name fails with a
     * toast.
     */
    public boolean validateInput() {
        String itemName = ccetItemName.getText().toString();
        if (AppUtils.isBlank(itemName)) {
            CustomToast.showMessage(getActivity(), "Tên món không được để trống.");
            return false;
        }
        if (itemName.length() > 128) {
            CustomToast.showMessage(getActivity(), "Tên món vượt quá 128 kí tự.");
            return false;
        }
        if (restaurantType == RestaurantType2.TRA_SUA) {
            if (swItemBySize.isChecked()) {
                return validateSizeSelection();
            }
        }

        return true;
    }

    /**
     * The default size must be one of the checked bottles. For example, with default M and S and M
     * checked, S's id differs, M matches, and the result is true. With default L and only S
     * checked, a toast names L and the result is false. A blank default id gives the no-default
     * toast. getItemSelected must not be null.
     */
    public boolean validateSizeSelection() {
        boolean sizeExisted = false;
        boolean sizeSelected = false;
        String defaultSizeId = ccswDefaultSize.getItemSelected().getItemSizeID();
        String defaultSizeName = ccswDefaultSize.getItemSelected().getItemSizeName();
        if (!AppUtils.isBlank(defaultSizeId)) {
            if (sbvSizeS.isChecked()) {
                sizeSelected = true;
                ItemSizeMap data = sbvSizeS.getData();
                if (data != null) {
                    if (TextUtils.equals(data.getItemSizeID(), defaultSizeId)) {
                        sizeExisted = true;
                    }
                }
            }
            if (!sizeExisted && sbvSizeM.isChecked()) {
                sizeSelected = true;
                ItemSizeMap data = sbvSizeM.getData();
                if (data != null) {
                    if (TextUtils.equals(data.getItemSizeID(), defaultSizeId)) {
                        sizeExisted = true;
                    }
                }
            }
            if (!sizeExisted && sbvSizeL.isChecked()) {
                sizeSelected = true;
                ItemSizeMap data = sbvSizeL.getData();
                if (data != null) {
                    if (TextUtils.equals(data.getItemSizeID(), defaultSizeId)) {
                        sizeExisted = true;
                    }
                }
            }
        }

        if (!sizeExisted) {
            if (sizeSelected) {
                CustomToast.showMessage(getActivity(), String.format("Bạn chưa chọn size %s", defaultSizeName));
            } else {
                if (!AppUtils.isBlank(defaultSizeId)) {
                    CustomToast.showMessage(getActivity(), String.format("Bạn chưa chọn size %s", defaultSizeName));
                } else {
                    CustomToast.showMessage(getActivity(), "Bạn chưa chọn size mặc định.");
                }
            }
        }
        return sizeExisted;
    }

    /**
     * True closes the form; false keeps it open and shows an error toast.
     */
    @Override
    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            closeFragment();
        } else {
            CustomToast.showMessage(getActivity(), "Có lỗi xảy ra!");
        }
    }

    /**
     * Only asks the presenter to load units. The picker opens only when setSaveButtonEnabled(true)
     * is called back.
     */
    @OnClick(2131296363)
    void onChooseImageInventoryItem() {
        try {
            ((AddEditInventoryItemContract.AddEditInventoryItemPresenter) presenter).loadUnits();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void setSaveButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            openImagePicker();
        }
    }

    @Override
    public void showSuggestions(List<String> suggestions, String filterKey) {
        try {
            ccetItemName.setSuggestions(suggestions, filterKey);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void showSuggestion(SuggestionInventoryItem item) {
        try {
            ccetItemName.setText(item.getItemName());
            ccetItemName.setSelection(ccetItemName.getText().length());
            ccetPrice.setText(NumberFormatter.formatUnitPriceOptional(item.getItemPrice()));
            int unitIndex = ((AddEditInventoryItemContract.AddEditInventoryItemPresenter) presenter).countItemsByBarcode(item.getItemUnit());
            // The unit is changed only for a unit found. Otherwise the current unit is kept.
            if (unitIndex >= 0) {
                ccswbUnit.setValue(unitIndex);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Asks for one picture. When the result is OK and the first returned path exists as a file,
     * its Uri goes to imageSelectListener. The form's image and imagePath change only in
     * onEventMainThread.
     */
    private void openImagePicker() {
        try {
            Intent intent = new Intent(getContext(), SelectPictureActivity.class);
            intent.putExtra("SELECT_MULTI_PICTURE", false);
            intent.putStringArrayListExtra("SELECT_PICTURE_RESULT", new ArrayList<>());
            rx_activity_result2.RxActivityResult.on(this)
                    .startIntent(intent)
                    .subscribe(new io.reactivex.observers.DisposableObserver<rx_activity_result2.Result<AddEditInventoryItemFragment>>() {
                        @Override
                        public void onNext(rx_activity_result2.Result<AddEditInventoryItemFragment> activityResult) {
                            try {
                                Intent data = activityResult.data();
                                if (activityResult.resultCode() == Activity.RESULT_OK) {
                                    ArrayList<String> selectedImages = data.getStringArrayListExtra("SELECT_PICTURE_RESULT");
                                    if (selectedImages != null && selectedImages.size() > 0) {
                                        String path = selectedImages.get(0);
                                        final File file = new File(path);
                                        if (file.exists()) {
                                            final Uri uri = Uri.fromFile(file);
                                            if (imageSelectListener != null) {
                                                imageSelectListener.onImageSelected(uri);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UriHolder data) {
        try {
            final Uri uri = data.getUri();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(
                    new CropBitmapSaver(getActivity(), uri, imgImageItems, FileUtils.getScreenMaxSize(getActivity()), new CropBitmapSaver.OnImageSavedListener() {
                        @Override
                        public void onImageSaved(File file, Bitmap bitmapRect) {
                            try {
                                String fileName = file.getName();
                                imagePath = "/foods/" + fileName;
                                ViewBinder.loadImageFromFile(imgImageItems, file.getAbsolutePath());
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }
                    })
            );
            executor.shutdown();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Set by the host through setImageSelectListener. Without it, a picked image is dropped.
     */
    public interface ImageSelectListener {
        void onImageSelected(Uri uri);
    }
}
