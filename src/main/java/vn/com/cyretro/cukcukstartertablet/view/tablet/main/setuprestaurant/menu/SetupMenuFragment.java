/*
 * Second wizard step. It embeds an InventoryItemSettingFragment for the chosen restaurant type in
 * its own container and listens to it. When the user continues, it pushes the next step onto the
 * host activity: the completed step for TRA_SUA, table setup for any other type. The host activity
 * calls getInventoryFragment to ask for confirmation before leaving, and onDestroy clears stored
 * data when the database name is blank.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.FragmentNavigator;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.SetupRestaurantActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.completed.SetupRestaurantCompletedFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram.ConfirmSetupDiagramFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingFragment;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class SetupMenuFragment extends PresenterFragment implements FragmentNavigator,
		SetupMenuContract.SetupMenuView, InventoryItemSettingFragment.InventoryItemSettingListener {
	SetupRestaurantActivity activity;
	/**
	 * Read from the arguments in bindViews; 0 when none were given.
	 */
	private int restaurantType;
	private InventoryItemSettingFragment inventoryFragment;

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_setup_inventory_item;
	}

	@Override
	protected Presenter createPresenter() {
		return createSetupPresenter();
	}

	/**
	 * Truyền vào loại nhà hàng để chỉ vào màn cộng kho tương ứng
	 *
	 * @param restaurantType Loại nhà hàng
	 * @return SetupMenuFragment
	 */
	public static SetupMenuFragment newInstance(int restaurantType) {
		SetupMenuFragment fragment = new SetupMenuFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_BUNDLE_RESTAURANT_TYPE", restaurantType);
		fragment.setArguments(bundle);
		return fragment;
	}

	protected SetupMenuContract.SetupMenuPresenter createSetupPresenter() {
		return new SetupMenuPresenterImpl(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void bindViews() {
		try {
			readArguments();
			activity = (SetupRestaurantActivity) getActivity();
			// This fragment becomes the inventory screen's listener and receives onLeaveConfirmed
			// and onContinueSetup.
			inventoryFragment = InventoryItemSettingFragment.newInstanceWithType("Bước 2: Thiết lập thực đơn", restaurantType).setSettingListener(this);
			// Uses the child fragment manager, so the inventory screen lives inside this fragment
			// and goes away with it.
			addFragment(inventoryFragment);
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	public InventoryItemSettingFragment getInventoryFragment() {
		return inventoryFragment;
	}

	@Override
	public void addFragment(Fragment fragment) {
		// replace adds no back-stack entry; wizard history is managed by the activity's navigation
		// methods.
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.frmContainer, fragment);
		transaction.commit();
	}

	@Override
	public void replaceFragment(Fragment fragment) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// add keeps the current child underneath and records an entry, named after the class, on
		// the child back stack.
		transaction.add(R.id.frmContainer, fragment);
		transaction.addToBackStack(fragment.getClass().getSimpleName());
		transaction.commit();
	}

	private void readArguments() {
		if (getArguments() != null) {
			restaurantType = getArguments().getInt("KEY_BUNDLE_RESTAURANT_TYPE");
		}
	}

	/**
	 * Does nothing; the activity handles Back for this step through getInventoryFragment.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public void onDestroy() {
		try {
			// Clears stored data only when AppUtils.isBlank reports the database name as blank.
			if (AppUtils.isBlank(DatabaseManager.getInstance().getDbName()))
				DatabaseManager.getInstance().clearDatabase(true, false, false);
		} catch (Exception e1) {
			AppUtils.logException(e1);
		}
		super.onDestroy();
	}

	@Override
	public void onLeaveConfirmed() {
		try {
			// getFragmentManager returns the manager that holds this fragment, which is the
			// activity's, so this pops the menu step off the wizard's back stack; it is null once
			// the fragment is detached.
			if (getFragmentManager() != null)
				getFragmentManager().popBackStack();
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}

	@Override
	public void onContinueSetup() {
		try {
			if (activity != null)
				if (restaurantType == RestaurantType2.TRA_SUA.getValueType()) { //Slide to the last screen -> Finish wizard immediately
					// activity.replaceFragment stacks the step and makes it the primary navigation
					// fragment that the activity's back handling checks.
					activity.replaceFragment(SetupRestaurantCompletedFragment.newInstance("Bước 3: Hoàn tất", 0));
				} else { //Keep working with wizard mode -> Navigate to table setting step
					activity.replaceFragment(ConfirmSetupDiagramFragment.newInstance("Bước 3: Thiết lập bàn"));
				}
		} catch (Exception e) {
			AppUtils.logException(e);
		}
	}
}
