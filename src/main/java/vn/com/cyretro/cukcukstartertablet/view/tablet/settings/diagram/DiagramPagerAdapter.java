/*
 * Holds one titled page per area for the diagram ViewPager and builds each tab's custom view. The
 * icon on a tab view is shown only in setting mode, and a tap on it reports that tab's position to
 * the listener.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.customview.AreaTabView;
import vn.com.cyretro.cukcukstartertablet.customview.TitledPagerAdapter;
import vn.com.cyretro.cukcukstartertablet.enums.ScreenMode;

/**
 * Adapter cho ViewPager diagram
 */
public class DiagramPagerAdapter extends TitledPagerAdapter {
    /**
     * Null until setMode runs; createTabView treats null like any non-setting mode and hides the
     * icon.
     */
    private ScreenMode mode;
    private List<AreaTabView> tabViews = new ArrayList<>();
    private Context context;
    private OnAreaIconClickListener listener;

    public DiagramPagerAdapter(Context context, FragmentManager fm, OnAreaIconClickListener listener) {
        super(fm);
        this.context = context;
        this.listener = listener;
    }

    public void setMode(ScreenMode mode) {
        this.mode = mode;
    }

    /**
     * Reads the title stored for this position, so pages must be added before their tabs are
     * built. The click handler keeps the position given here, so a tab view reports the page it
     * was built for.
     */
    public AreaTabView createTabView(final int position) {

        AreaTabView tabView = new AreaTabView(context);
        tabView.setTitle(titles.get(position));
        if (mode == ScreenMode.SETTING_MODE) {
            tabView.show();
        } else {
            tabView.hide();
        }
        tabView.getIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, icon taps do nothing.
                if (listener != null) {
                    listener.onTabIconClick(position);
                }
            }
        });
        return tabView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public interface OnAreaIconClickListener {
        void onTabIconClick(int position);
    }
}
