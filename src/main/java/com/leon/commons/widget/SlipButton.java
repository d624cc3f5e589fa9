package com.leon.commons.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn from a background and a thumb image for each state; a tap flips it and
 * tells the listener.
 */
public class SlipButton extends View implements View.OnClickListener {

    /** Told the new state after each flip, with the name given to setOnChangedListener. */
    public interface OnChangedListener {
        void onChanged(String name, boolean checked);
    }

    private Bitmap onBg, offBg, onThumb, offThumb;
    private boolean checked;
    private String name;
    private OnChangedListener listener;

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /** Thumb images: thumbR shows on the right when on, thumbL on the left when off. */
    public void setSwitchImages(int onBgId, int offBgId, int thumbR, int thumbL) {
        // Must be called before the view is first drawn, as onDraw uses these bitmaps unchecked.
        onBg = BitmapFactory.decodeResource(getResources(), onBgId);
        offBg = BitmapFactory.decodeResource(getResources(), offBgId);
        onThumb = BitmapFactory.decodeResource(getResources(), thumbR);
        offThumb = BitmapFactory.decodeResource(getResources(), thumbL);
        invalidate();
    }

    public void setChecked(boolean checked) {
        // Only redraws; a change made here is not told to the listener.
        this.checked = checked;
        invalidate();
    }

    public void setOnChangedListener(String name, OnChangedListener listener) {
        this.name = name;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // setOnChangedListener must have been called before the first tap; the listener hears the
        // state after the flip.
        setChecked(!checked);
        listener.onChanged(name, checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bg = checked ? onBg : offBg;
        Bitmap thumb = checked ? onThumb : offThumb;
        // A null source rectangle stretches the whole bitmap over the view.
        canvas.drawBitmap(bg, null, new Rect(0, 0, getWidth(), getHeight()), null);
        // the thumb is a square as high as the switch, at its right end when on
        int left = checked ? getWidth() - getHeight() : 0;
        canvas.drawBitmap(thumb, null, new Rect(left, 0, left + getHeight(), getHeight()), null);
    }
}
