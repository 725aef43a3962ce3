/*
 * Inflates its own layout into itself when built and keeps the title and description text views so
 * callers can set them later. Both setters do nothing when the lookup found no view.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import vn.com.cyretro.cukcukstartertablet.R;

/**
 * Tab view with a title and a description (the order count).
 */
public class TabItemView extends ConstraintLayout {
    private TextView titleView;
    private TextView descriptionView;

    public TabItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, the returned view is this layout itself, so the lookups below
        // search the children that were just added.
        View root = LayoutInflater.from(context).inflate(R.layout.view_tab_item, this, true);
        titleView = root.findViewById(R.id.tvTitle);
        descriptionView = root.findViewById(R.id.tvDescription);
    }

    public void setTitle(String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    public void setDescription(String description) {
        if (descriptionView != null)
            descriptionView.setText(description);
    }
}
