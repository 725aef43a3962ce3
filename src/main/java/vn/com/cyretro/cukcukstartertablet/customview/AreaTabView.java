/*
 * Inflates a tab layout with a title and an icon into this ConstraintLayout and lets callers set
 * the text, load an icon by name through ViewBinder, or toggle the icon's visibility. The two
 * views are looked up once in the constructor, and setTitle and setIcon do nothing if their view
 * was not found.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.ViewBinder;

public class AreaTabView extends ConstraintLayout {
    private TextView titleView;
    private ImageView iconView;

    public AreaTabView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true the inflated children are added straight to this view, so root is
        // this view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.view_area_tab_with_icon, this, true);
        titleView = root.findViewById(R.id.tvTitle);
        iconView = root.findViewById(R.id.ivIcon);
    }

    public void setTitle(String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    public void setIcon(String icon) {
        if (iconView != null)
            ViewBinder.setImageByName(this.getContext(), iconView, icon);
    }

    public ImageView getIconView() {
        return iconView;
    }

    /**
     * GONE takes the icon out of layout so it uses no space, unlike INVISIBLE.
     */
    public void hide() {
        this.iconView.setVisibility(View.GONE);
    }

    public void show() {
        this.iconView.setVisibility(VISIBLE);
    }
}
