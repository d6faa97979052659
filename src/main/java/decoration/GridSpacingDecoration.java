package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts an even gap of 8dp around every row of a list.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = Math.round(8 * view.getResources().getDisplayMetrics().density);
        outRect.set(spacing, spacing / 2, spacing, spacing / 2);
    }
}
