// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView library, not served here):
// an ImageView with the scale members the app calls, the scale kept within min and max.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float minScale = 1.0f;
    private float maxScale = 3.0f;
    private float scale = 1.0f;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinimumScale(float minimumScale) {
        minScale = minimumScale;
    }

    public void setMaximumScale(float maximumScale) {
        maxScale = maximumScale;
    }

    public float getScale() {
        return scale;
    }

    /** Animation is not played; the view is scaled at once. */
    public void setScale(float scale, boolean animate) {
        this.scale = Math.max(minScale, Math.min(maxScale, scale));
        setScaleX(this.scale);
        setScaleY(this.scale);
    }
}
