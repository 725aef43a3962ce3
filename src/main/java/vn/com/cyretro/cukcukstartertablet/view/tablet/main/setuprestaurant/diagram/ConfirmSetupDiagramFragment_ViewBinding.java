/*
 * Connects the fragment's four view fields and three click handlers to the inflated layout, and
 * releases them in unbind. Each clickable view is also kept in its own field so that unbind can
 * detach its listener. The title view is bound as a field only, with no click handler.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;

public class ConfirmSetupDiagramFragment_ViewBinding implements Unbinder {
    private ConfirmSetupDiagramFragment target;

    private View view2131296547;
    private View view2131296364;
    private View view2131296370;

    @UiThread
    public ConfirmSetupDiagramFragment_ViewBinding(final ConfirmSetupDiagramFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, so a layout without this view
        // fails at binding time rather than on the first click.
        view = Utils.findRequiredView(source, R.id.imgLeadingIcon, "field 'imgLeadingIcon' and method 'onBackClick'");
        target.imgLeadingIcon = Utils.castView(view, R.id.imgLeadingIcon, "field 'imgLeadingIcon'", ImageView.class);
        view2131296547 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread's next message
        // runs, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // The title is looked up and cast in one step because nothing listens to its clicks.
        target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolBarTitle, "field 'tvToolBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ccibNo, "field 'ccibNo' and method 'onNoClick'");
        target.ccibNo = Utils.castView(view, R.id.ccibNo, "field 'ccibNo'", CCIconButton.class);
        view2131296364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ccibYes, "field 'ccibYes' and method 'onYesClick'");
        target.ccibYes = Utils.castView(view, R.id.ccibYes, "field 'ccibYes'", CCIconButton.class);
        view2131296370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYesClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmSetupDiagramFragment target = this.target;
        // A second unbind throws; target is cleared right after this check so that the next call
        // is caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the fields stops the fragment from holding views after they are torn down.
        target.imgLeadingIcon = null;
        target.tvToolBarTitle = null;
        target.ccibNo = null;
        target.ccibYes = null;

        // Detaching each listener drops the reference each anonymous listener holds to the target.
        view2131296547.setOnClickListener(null);
        view2131296547 = null;
        view2131296364.setOnClickListener(null);
        view2131296364 = null;
        view2131296370.setOnClickListener(null);
        view2131296370 = null;
    }
}
