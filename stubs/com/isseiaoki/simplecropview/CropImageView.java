// Stand-in for simplecropview's CropImageView (not served): shows the image from a Uri with a centred crop frame
// of the ratio set, crops to that frame and saves the result as a JPEG to the Uri given.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.isseiaoki.simplecropview.util.Utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropImageView extends ImageView {
    public enum CropMode {RATIO_16_9}

    private float frameScale = 1f;
    private float ratioX = 1;
    private float ratioY = 1;
    private Bitmap source;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The frame's size as a part of the largest frame of its ratio that fits the image. */
    public void setInitialFrameScale(float scale) {
        frameScale = scale;
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        setCustomRatio(16, 9);
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        invalidate();
    }

    /** Loads the image upright (EXIF orientation applied) and shows it. */
    public void startLoad(Uri uri, LoadCallback callback) {
        try {
            Bitmap bitmap = Utils.decodeSampledBitmapFromUri(getContext(), uri, Utils.getMaxSize());
            Matrix matrix = Utils.getMatrixFromExifOrientation(Utils.getExifOrientation(getContext(), uri));
            source = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            setImageBitmap(source);
            if (callback != null) callback.onSuccess();
        } catch (Exception e) {
            if (callback != null) callback.onError();
        }
    }

    /** Crops the loaded image to the frame, hands the bitmap on, then saves it to saveUri. */
    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        if (source == null) {
            if (cropCallback != null) cropCallback.onError();
            return;
        }
        Rect frame = frame();
        Bitmap cropped = Bitmap.createBitmap(source, frame.left, frame.top, frame.width(), frame.height());
        if (cropCallback != null) cropCallback.onSuccess(cropped);
        try (OutputStream out = "file".equals(saveUri.getScheme())
                ? new FileOutputStream(saveUri.getPath())
                : getContext().getContentResolver().openOutputStream(saveUri)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
            if (saveCallback != null) saveCallback.onSuccess(saveUri);
        } catch (IOException | RuntimeException e) {
            if (saveCallback != null) saveCallback.onError();
        }
    }

    /** The frame in the image's pixels: the ratio set, scaled, centred. */
    private Rect frame() {
        float width = source.getWidth();
        float height = width * ratioY / ratioX;
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * ratioX / ratioY;
        }
        int w = Math.max(1, Math.round(width * frameScale));
        int h = Math.max(1, Math.round(height * frameScale));
        int left = (source.getWidth() - w) / 2;
        int top = (source.getHeight() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    /** Dims the image outside the frame and outlines the frame. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) return;
        RectF frame = new RectF(frame());
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawPath(outside, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
    }
}
