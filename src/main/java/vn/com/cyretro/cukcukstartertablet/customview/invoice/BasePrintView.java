/*
 * Renders an invoice as a fixed-width printable page and turns it into a black-and-white bitmap.
 * Subclasses register item binders and fill a shared ItemList in five sections.
 * setPrintInfoWrapper unpacks the data and builds a PrintPageLayout sized for K80 or other paper.
 * reloadItems refills the list and notifies the shared adapter, which makes the page rebuild its
 * children, and captureBitmap snapshots that page. setPrintInfoWrapper must run before
 * captureBitmap, and a listener set through setOnDrawViewFinishListener only reaches a page if it
 * is set before that call.
 */
package vn.com.cyretro.cukcukstartertablet.customview.invoice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemList;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.entity.Branch;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfoWrapper;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.enums.PageType;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ViewCapture;

public abstract class BasePrintView extends ScrollView {
    /**
     * Created once in initView and kept across page rebuilds, so each new PrintPageLayout gets the
     * same adapter and item list.
     */
    private MultiTypeAdapter adapter;
    private ItemList itemList;
    private PrintPageLayout pageLayout;
    /**
     * Kept here so buildPageView can hand it to each page it creates; setCallback, by contrast,
     * only reaches the page that exists at that moment.
     */
    private PrintPageLayout.OnDrawFinishListener drawFinishListener;

    protected PrintInfoWrapper printInfoWrapper;
    protected PrintInfo printInfo;
    protected SAInvoice invoice;
    protected List<SAInvoiceDetail> details;
    protected Branch branch;
    /**
     * Copies the wrapper's parts into the protected fields that the subclass's add*Items methods
     * read, then replaces the page view. It does not fill the item list, so reloadItems must still
     * be called.
     */
    public void setPrintInfoWrapper(@NonNull PrintInfoWrapper printInfoWrapper) {
        this.printInfoWrapper = printInfoWrapper;
        this.printInfo = printInfoWrapper.getPrintInfo();
        this.invoice = printInfoWrapper.getInvoice();
        this.details = printInfoWrapper.getListDetail();
        this.branch = printInfoWrapper.getBranch();
        buildPageView();
    }

    public void setOnDrawViewFinishListener(PrintPageLayout.OnDrawFinishListener drawFinishListener) {
        this.drawFinishListener = drawFinishListener;
    }


    public BasePrintView(@NonNull Context context) {
        super(context);
        initView();
    }

    public BasePrintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BasePrintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Has no effect until setPrintInfoWrapper has built a page, and it is not kept for later
     * pages, unlike setOnDrawViewFinishListener.
     */
    public void setCallback(PrintPageLayout.OnDrawFinishListener callback) {
        if (pageLayout != null) {
            pageLayout.setCallback(callback);
        }
    }

    /**
     * Runs from every constructor. registerBinders therefore runs on the subclass before the
     * subclass's own field initializers and constructor body, so binders must not depend on fields
     * set there.
     */
    private void initView() {
        try {
            itemList = new ItemList();
            adapter = new MultiTypeAdapter(itemList);
            registerBinders(adapter);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Discards any previous page and builds a new one. Width comes from print_width_k80 when the
     * page type resolves to K80 and from print_width_k58 for any other value, and height wraps the
     * content. Setting the adapter makes the page inflate whatever items the list already holds.
     * Any exception, such as a null printInfo, is logged and leaves the view without a page.
     */
    private void buildPageView() {
        try {
            removeAllViews();
            setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            pageLayout = new PrintPageLayout(getContext());
            if (PageType.getPageType(printInfo.getPageType()) == PageType.K80) {
                pageLayout.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.print_width_k80), FrameLayout.LayoutParams.WRAP_CONTENT));
            } else {
                pageLayout.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.print_width_k58), FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            int marginBottom = getResources().getDimensionPixelSize(R.dimen.margin_big_3);
            pageLayout.setPadding(0, 0, 0, marginBottom);
            pageLayout.setAdapter(adapter);
            pageLayout.setCallback(drawFinishListener);
            pageLayout.setBackgroundColor(Color.WHITE);
            addView(pageLayout);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * The call order fixes the printed order: header, info, details, payment, footer.
     * notifyDataSetChanged reaches the page's observer, which rebuilds all its children and then
     * posts the finish callback.
     */
    public void reloadItems() {
        try {
            itemList.clear();
            addHeaderItems(itemList);
            addInfoItems(itemList);
            addDetailItems(itemList);
            addPaymentItems(itemList);
            addFooterItems(itemList);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Returns null when no page has been built or when capture or conversion throws. Otherwise it
     * returns the captured bitmap itself, converted in place.
     */
    public Bitmap captureBitmap() {
        try {
            if (pageLayout != null) {
                Bitmap bitmap = ViewCapture.capture(pageLayout);
                bitmap = toMonochrome(bitmap);
                return bitmap;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    /**
     * Converts in place. It first draws the bitmap onto itself through a zero-saturation filter to
     * make it grey, then thresholds each pixel. The bitmap must be mutable, because both the
     * Canvas and setPixel write into it.
     */
    private Bitmap toMonochrome(Bitmap bitmap) {
        List<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(bitmap);

        Bitmap bmpMonochrome = bitmap;
        Canvas canvas = new Canvas(bmpMonochrome);
        ColorMatrix ma = new ColorMatrix();
        ma.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(ma));

        int y = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bmp = bitmaps.get(i);
            if (bmp != null) {
                canvas.drawBitmap(bmp, 0, y, paint);
                y += bmp.getHeight();
            }
        }

        int width, height;
        height = bitmap.getHeight();
        width = bitmap.getWidth();

        Bitmap bmpMonochrome2 = bitmap;

        int[] pix2 = new int[width * height];
        bmpMonochrome2.getPixels(pix2, 0, width, 0, 0, width, height);

        // Threshold each greyscale pixel on its blue channel to pure black or white
        for (y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int grey = bmpMonochrome2.getPixel(x, y);
                int blue;
                int color;
                // A grey pixel 0xFF7F7F7F has blue 127 and turns black, while 0xFF808080 has 128
                // and turns white.
                blue = grey & 0x000000FF;
                if (blue < 128) color = Color.BLACK;
                else color = Color.WHITE;
                bmpMonochrome2.setPixel(x, y, color);
            }
        }
        return bitmap;
    }

    /**
     * Called once from the constructor, before any item is added.
     */
    protected abstract void registerBinders(MultiTypeAdapter adapter);

    protected abstract void addInfoItems(ItemList itemList);

    protected abstract void addDetailItems(ItemList itemList);

    protected abstract void addPaymentItems(ItemList itemList);

    protected abstract void addFooterItems(ItemList itemList);

    protected abstract void addHeaderItems(ItemList itemList);
}
