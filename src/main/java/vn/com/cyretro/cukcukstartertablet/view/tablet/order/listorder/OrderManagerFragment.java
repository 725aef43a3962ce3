/*
 * Hosts the order tabs: a dine-in list always, plus a take-away list when AppUtils.dbOptions
 * enables take-away, all sharing one search box. It listens on the EventBus from view creation
 * until destroy. An event carrying the StarterIsTakeAway key rebuilds the pager and tabs at once,
 * or, while paused, marks the rebuild as pending so onResume performs it. Each list reports its
 * count back through a host callback that writes the number into its tab's view.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.OrderChannel;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.event.StringSetHolder;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class OrderManagerFragment extends PresenterFragment {
	/**
	 * Fixed tab positions; the take-away tab exists only when setupViewPager adds it.
	 */
	private final int dineInTabIndex = 0;
	private final int takeAwayTabIndex = 1;
	@BindView(R.id.tlOrderManager)
	TabLayout tlOrderManager;

	@BindView(R.id.ccetSearchOrder)
	CCEditText ccetSearchOrder;

	@BindView(R.id.vpOrderManager)
	ViewPager vpOrderManager;

	private OrderPagerAdapter pagerAdapter;
	/**
	 * Set when a take-away setting event arrives and cleared by bindViews once the tabs are
	 * rebuilt.
	 */
	private boolean pendingTakeAway;
	private boolean paused;

	public static OrderManagerFragment newInstance() {
		return new OrderManagerFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Registered here and unregistered in onDestroy, so events can reach this fragment only
		// between those two calls.
		EventBus.getDefault().register(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected Presenter createPresenter() {
		return null;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_order_manager;
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public void onResume() {
		try {
			super.onResume();
			paused = false;
			if (pendingTakeAway) {
				bindViews();
			}
		} catch (Exception ex) {
			AppUtils.logException(ex);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(StringSetHolder stringSetHolder) {
		try {
			if (stringSetHolder.getValues() != null) {
				for (String key : stringSetHolder.getValues()) {
					// Only the first matching key matters, and the key comparison ignores case;
					// the loop stops at that key.
					if (key.equalsIgnoreCase("StarterIsTakeAway")) {
						pendingTakeAway = true;

						if (!paused) {
							bindViews();
						}
						break;
					}
				}
			}
		} catch (Exception ex) {
			AppUtils.logException(ex);
		}
	}

	@Override
	public void bindViews() {
		setupViewPager();
		setupTabs();

		pendingTakeAway = false;
	}

	private void setupViewPager() {
		try {
			// A new adapter and new list fragments are made on each rebuild, so the tabs reflect
			// the current take-away option.
			pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), getContext());

			// Dine in
			OrderListFragment dineInFragment = createListFragment(OrderChannel.AT_RESTAURANT, dineInTabIndex);
			pagerAdapter.addFragment(dineInFragment, "Chờ thanh toán");

			// Take away
			if (AppUtils.dbOptions != null && AppUtils.dbOptions.isTakeAway()) {
				OrderListFragment bringHomeFragment = createListFragment(OrderChannel.BRING_HOME, takeAwayTabIndex);
				pagerAdapter.addFragment(bringHomeFragment, "Mang về");
			}

			vpOrderManager.setAdapter(pagerAdapter);
		} catch (Exception ex) {
			AppUtils.logException(ex);
		}
	}

	private void setupTabs() {
		try {
			tlOrderManager.setupWithViewPager(vpOrderManager);

			final TabLayout.Tab dineInTab = tlOrderManager.getTabAt(dineInTabIndex);
			if (dineInTab != null) {
				dineInTab.setCustomView(pagerAdapter.getTabView(dineInTabIndex));
			}

			// getTabAt returns null when only the dine-in tab exists, so the take-away tab view is
			// skipped.
			TabLayout.Tab takeAwayTab = tlOrderManager.getTabAt(takeAwayTabIndex);
			if (takeAwayTab != null) {
				takeAwayTab.setCustomView(pagerAdapter.getTabView(takeAwayTabIndex));
			}
		} catch (Exception ex) {
			AppUtils.logException(ex);
		}
	}

	private OrderListFragment createListFragment(@NonNull OrderChannel orderType, int index) {
		return OrderListFragment.newInstance(orderType, new OrderListFragment.OrderListHost() {
			@Override
			public void onCountChanged(int count) {
				try {
					// index is the tab position captured when the list was created; getTabView
					// creates that tab's view if it does not exist yet.
					pagerAdapter.getTabView(index).setDescription(String.valueOf(count));
				} catch (Exception ex) {
					AppUtils.logException(ex);
				}
			}

			@Override
			public CCEditText getSearchBox() {
				try {
					return ccetSearchOrder;
				} catch (Exception ex) {
					AppUtils.logException(ex);
					return null;
				}
			}
		});
	}
}
