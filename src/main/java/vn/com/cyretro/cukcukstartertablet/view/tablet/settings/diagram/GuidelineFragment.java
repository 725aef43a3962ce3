/*
 * Shows a fixed guideline layout for setting up the restaurant table diagram;
 * DiagramParentFragment places it in the side panel in SETTING_MODE. newInstance takes no
 * arguments, and onCreateView inflates the layout itself, discarding the view returned by the base
 * class.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.BaseFragment;

/**
 * Hướng dẫn cho việc thiết lập sơ đồ bàn nhà hàng
 */
public class GuidelineFragment extends BaseFragment {
    //region Variables
    private View guidelineView;
    //endregion

    /**
     * Tạo mới instance của fragment
     */
    public static GuidelineFragment newInstance() {
        GuidelineFragment fragment = new GuidelineFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        guidelineView = inflater.inflate(R.layout.fragment_diagram_restaurant_guideline_setup, container, false);
        return guidelineView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
