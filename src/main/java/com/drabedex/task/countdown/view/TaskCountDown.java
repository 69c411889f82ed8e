/*
 * Draws a circular countdown: a background drawable, a progress ring clipped to a pie slice, a dot
 * bitmap rotated by the same angle, and two centred lines of text. The angle is
 * position/maxPosition of a full turn. The constructor loads the graphics from XML attributes.
 * Detaching from the window releases them, and attaching reloads them from the stored resource
 * ids. setProgress stores the values and, unless custom text is on, formats both as text before
 * invalidating. The view's size is fixed to the background's intrinsic size.
 */
package com.drabedex.task.countdown.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.drabedex.task.countdown.R;
import com.drabedex.utils.system.android.fonts.FontManager;
import com.drabedex.utils.time.TimeSpan;

public class TaskCountDown extends View {
    private Bitmap dotBitmap;
    private Drawable background;
    private Drawable progressDrawable;
    private int backgroundResId;
    private int progressResId;
    private int dotResId;
    private int maxPosition;
    private int position;
    /**
     * Filtering smooths the rotated dot bitmap.
     */
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Paint smallTextPaint;
    private Paint bigTextPaint;
    /**
     * Never changed in this class, so the sweep and rotation cover position/maxPosition of one
     * turn.
     */
    private int sweepMultiplier = 1;
    private boolean useCustomText = false;
    /**
     * Gates the drawing of the ring and dot; it is set only at the end of the constructor, after
     * every graphic has been loaded.
     */
    private boolean ready;
    private String smallText = "";
    private String bigText = "";

    public TaskCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TaskCountDown);
        int color = array.getColor(R.styleable.TaskCountDown_textColor, Color.BLACK);
        this.bitmapPaint.setColor(color);
        // circleBackground and circleProgress must be set in XML, because both drawables are used
        // right away.
        // The resource ids are kept so that onAttachedToWindow can load the graphics again.
        this.backgroundResId = array.getResourceId(R.styleable.TaskCountDown_circleBackground, 0);
        this.progressResId = array.getResourceId(R.styleable.TaskCountDown_circleProgress, 0);
        this.dotResId = array.getResourceId(R.styleable.TaskCountDown_circleDot, 0);
        this.background = array.getDrawable(R.styleable.TaskCountDown_circleBackground);
        this.progressDrawable = array.getDrawable(R.styleable.TaskCountDown_circleProgress);
        this.dotBitmap = BitmapFactory.decodeResource(context.getResources(), this.dotResId);
        this.background.setBounds(0, 0, this.background.getIntrinsicWidth(), this.background.getIntrinsicHeight());
        this.progressDrawable.setBounds(0, 0, this.progressDrawable.getIntrinsicWidth(), this.progressDrawable.getIntrinsicHeight());
        this.bigTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // getDimension returns pixels, so 44 is used as a pixel size when the attribute is absent.
        this.bigTextPaint.setTextSize(array.getDimension(R.styleable.TaskCountDown_bigTextHeight, 44.0F));
        this.bigTextPaint.setColor(color);
        this.bigTextPaint.setTextAlign(Paint.Align.CENTER);

        // If the font cannot be loaded, the paint keeps its default typeface.
        try {
            this.bigTextPaint.setTypeface(FontManager.getTypeface(context));
        } catch (Exception e) {
            ;
        }

        // Copies colour, anti-aliasing, centre alignment and typeface from the big paint, so only
        // the text size differs.
        this.smallTextPaint = new Paint(this.bigTextPaint);
        this.smallTextPaint.setTextSize(array.getDimension(R.styleable.TaskCountDown_smallTextHeight, 26.0F));
        array.recycle();

        try {
            this.smallTextPaint.setTypeface(FontManager.getTypeface(context));
        } catch (Exception e) {
            ;
        }

        this.ready = true;
        // Software layer, needed for clipPath
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public final void setProgress(int position, int maxPosition) {
        this.position = position;
        this.maxPosition = maxPosition;
        // With custom text on, text from setBigText and setSmallText is kept and only the ring and
        // dot move.
        if (!this.useCustomText) {
            this.bigText = TimeSpan.formatSeconds(this.position);
            this.smallText = TimeSpan.formatSeconds(this.maxPosition);
        }

        this.invalidate();
    }

    public int getPosition() {
        return this.position;
    }

    public int getMaxPosition() {
        return this.maxPosition;
    }

    /**
     * This does not invalidate, so the new text appears on the next redraw, for example after the
     * next setProgress.
     */
    public void setBigText(String text) {
        this.bigText = text;
    }

    public void setSmallText(String text) {
        this.smallText = text;
    }

    public void setUseCustomText(boolean useCustomText) {
        this.useCustomText = useCustomText;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (this.ready) {
            this.background.draw(canvas);
            // The clip is undone at restore, so it affects only the progress drawable and not the
            // dot or the text.
            canvas.save();
            Path path;
            RectF bounds;
            // Clip the progress ring to a pie slice from 12 o'clock
            if (this.position != this.maxPosition) {
                path = new Path();
                // The slice starts at the centre, runs up to 12 o'clock and arcs clockwise from
                // -90 degrees. The float cast avoids integer division: position 15 of 60 gives
                // 0.25 × 360 = 90 degrees, a quarter slice ending at 3 o'clock.
                path.moveTo(this.progressDrawable.getMinimumWidth() / 2.0F, this.progressDrawable.getMinimumHeight() / 2.0F);
                path.lineTo(this.progressDrawable.getMinimumWidth() / 2.0F, 0.0F);
                bounds = new RectF(0.0F, 0.0F, this.progressDrawable.getMinimumWidth(), this.progressDrawable.getMinimumHeight());
                path.arcTo(bounds, -90.0F, (float) this.position / this.maxPosition * 360.0F * this.sweepMultiplier);
                canvas.clipPath(path);
            }

            this.progressDrawable.draw(canvas);
            canvas.restore();
            Matrix matrix = new Matrix();
            // The dot is drawn at the view's top-left corner and rotated about the bitmap's own
            // centre by the same angle as the slice.
            matrix.postRotate((float) this.position / this.maxPosition * 360.0F * this.sweepMultiplier, this.dotBitmap.getWidth() / 2.0F, this.dotBitmap.getHeight() / 2.0F);
            canvas.drawBitmap(this.dotBitmap, matrix, this.bitmapPaint);
        }

        // Text is skipped in the layout editor preview.
        if (!this.isInEditMode()) {
            canvas.drawText(this.bigText, this.getWidth() * 0.5F, this.getHeight() * 0.5F + this.bigTextPaint.getFontMetrics().descent, this.bigTextPaint);
            // The big text's baseline sits at the vertical centre plus its descent. The small text
            // sits one small-text size lower.
            canvas.drawText(this.smallText, this.getWidth() * 0.5F, this.getHeight() * 0.5F + this.bigTextPaint.getFontMetrics().descent + this.smallTextPaint.getTextSize(), this.smallTextPaint);
        }
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return this.background.getIntrinsicHeight();
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return this.background.getIntrinsicWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view is always the background's intrinsic size.
        this.setMeasuredDimension(this.getSuggestedMinimumWidth(), this.getSuggestedMinimumHeight());
    }

    /**
     * Loads again the graphics that an earlier detach released.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // background is null only after a detach, so on the first attach the constructor's
        // graphics are kept.
        if (this.background == null) {
            this.background = this.getResources().getDrawable(this.backgroundResId);
            this.progressDrawable = this.getResources().getDrawable(this.progressResId);
            this.dotBitmap = BitmapFactory.decodeResource(this.getResources(), this.dotResId);
            this.background.setBounds(0, 0, this.background.getIntrinsicWidth(), this.background.getIntrinsicHeight());
            this.progressDrawable.setBounds(0, 0, this.progressDrawable.getIntrinsicWidth(), this.progressDrawable.getIntrinsicHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching releases the graphics; onAttachedToWindow loads them again.
        if (this.dotBitmap != null) {
            // Recycling frees the pixels, and the reference is cleared so the recycled bitmap is
            // not drawn again.
            this.dotBitmap.recycle();
        }

        this.dotBitmap = null;
        if (this.background != null) {
            // Clearing the callback drops the drawable's reference to this view.
            this.background.setCallback(null);
        }

        this.background = null;
        if (this.progressDrawable != null) {
            this.progressDrawable.setCallback(null);
        }

        this.progressDrawable = null;
    }

    public String getTime() {
        // Both values are formatted the same way and joined with a slash.
        return TimeSpan.formatSeconds(this.position) + "/" + TimeSpan.formatSeconds(this.maxPosition);
    }
}
