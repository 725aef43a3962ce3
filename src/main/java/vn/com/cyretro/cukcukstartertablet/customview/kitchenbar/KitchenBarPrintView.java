/*
 * Hosts one printable page, a PrintPageLayout, inside a ScrollView and leaves it to subclasses to
 * decide which items the page shows and how they are drawn. The constructor creates the item list
 * and adapter and has the subclass register its binders. setPrintInfoWrapper stores the order,
 * details and print info and rebuilds the page at the K80 or K58 width. refresh clears and refills
 * the item list through the subclass hooks, and captureBitmap snapshots the page as a pure
 * black-and-white bitmap. Data must be set before refresh, and the draw listener before
 * setPrintInfoWrapper.
 */
package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar;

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
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.PageType;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemList;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.customview.invoice.PrintPageLayout;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.PrintKitchenBarInfoWrapper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ViewCapture;

public abstract class KitchenBarPrintView extends ScrollView {
    /**
     * Null until setPrintInfoWrapper builds a page, and captureBitmap returns null while it is.
     */
    private PrintPageLayout invoiceView;
    private MultiTypeAdapter adapter;
    /**
     * The adapter is constructed over this instance, so refresh clears and refills it rather than
     * replacing it.
     */
    private ItemList itemList;
    private PrintPageLayout.OnDrawFinishListener drawFinishListener;
    protected PrintKitchenBarInfoWrapper printInfoWrapper;
    protected Order order;
    protected List<OrderDetail> orderDetails;
    protected PrintInfo printInfo;

    public KitchenBarPrintView(@NonNull Context context) {
        super(context);
        setup();
    }

    public KitchenBarPrintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public KitchenBarPrintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        try {
            itemList = new ItemList();
            adapter = new MultiTypeAdapter(itemList);
            // This runs inside the superclass constructor, before any subclass field initialisers,
            // so registerBinders must not rely on subclass fields.
            registerBinders(adapter);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
    
    /**
     * The listener reaches the page only when buildInvoiceView runs, so setting it after
     * setPrintInfoWrapper does not affect the current page.
     */
    public void setOnDrawViewFinishListener(PrintPageLayout.OnDrawFinishListener drawFinishListener) {
        this.drawFinishListener = drawFinishListener;
    }

    private void buildInvoiceView() {
        try {
            // Clearing first keeps a single page child however many times the wrapper is set.
            removeAllViews();
            invoiceView = new PrintPageLayout(getContext());
            // Only K80 gets the wide page; every other page type uses the K58 width. A null
            // printInfo throws here, and the new page is never added.
            if (PageType.getPageType(printInfo.getPageType()) == PageType.K80) {
                invoiceView.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.print_width_k80), RelativeLayout.LayoutParams.WRAP_CONTENT));
            } else {
                invoiceView.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.print_width_k58), RelativeLayout.LayoutParams.WRAP_CONTENT));
            }
            // Extra space is padded below the content.
            int attachmentBottomPadding = getResources().getDimensionPixelSize(R.dimen.margin_big_3);
            invoiceView.setPadding(0, 0, 0, attachmentBottomPadding);
            invoiceView.setAdapter(adapter);
            invoiceView.setCallback(drawFinishListener);
            invoiceView.setBackgroundColor(Color.WHITE);
            addView(invoiceView);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    protected abstract void registerBinders(MultiTypeAdapter adapter);

    public void refresh() {
        try {
            // The list must be cleared first, or each refresh would append a second copy of the
            // header and details.
            itemList.clear();
            addHeaderItems(itemList);
            addDetailItems(itemList);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
    
    public Bitmap captureBitmap() {
        try {
            if (invoiceView != null) {
                // The snapshot is converted in place, so the returned bitmap is the captured one.
                return toBlackAndWhite(ViewCapture.capture(invoiceView));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    protected abstract void addHeaderItems(ItemList itemList);

    public void setPrintInfoWrapper(@NonNull PrintKitchenBarInfoWrapper printKitchenBarInfoWrapper) {
        this.printInfoWrapper = printKitchenBarInfoWrapper;
        this.order = printKitchenBarInfoWrapper.getOrder();
        this.orderDetails = printKitchenBarInfoWrapper.getOrderDetailList();
        this.printInfo = printKitchenBarInfoWrapper.getPrintInfo();
        buildInvoiceView();
    }

    private Bitmap toBlackAndWhite(Bitmap originalBitmap) {
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        bitmapList.add(originalBitmap);

        Bitmap bmo = originalBitmap;
        // Drawing the bitmap onto itself through a zero-saturation filter turns it grey in place.
        // The list holds only the original, so the loop draws once at offset 0.
        Canvas canvas = new Canvas(bmo);
        ColorMatrix ma = new ColorMatrix();
        ma.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(ma));
        float currentHeight = 0;
        for (int i = 0; i < bitmapList.size(); i++) {
            Bitmap bitmap = bitmapList.get(i);
            if (bitmap == null) {
                continue;
            }
            canvas.drawBitmap(bitmap, 0, currentHeight, paint);
            currentHeight += bitmap.getHeight();
        }
        int w = originalBitmap.getWidth();
        int h = originalBitmap.getHeight();

        int[] pixels = new int[w * h];
        originalBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Threshold each pixel's lowest channel to pure black or pure white
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                int lightness = originalBitmap.getPixel(j, i);
                // Masking with 255 keeps the low byte of the ARGB int. For example, grey
                // 0xFF7F7F7F gives 127 and becomes black, while 0xFF808080 gives 128 and becomes
                // white.
                int newPixel = 255 & lightness;
                if (newPixel < 128) {
                    originalBitmap.setPixel(j, i, 0xFF000000);
                } else {
                    originalBitmap.setPixel(j, i, 0xFFFFFFFF);
                }
            }
        }
        return originalBitmap;
    }

    protected abstract void addDetailItems(ItemList itemList);
}
