/*
 * Base CursorAdapter that inflates one layout resource for both list rows and drop-down rows;
 * subclasses still supply bindView to fill each inflated row from the cursor.
 */
package adapter2;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

public abstract class LayoutCursorAdapter extends CursorAdapter {

    private int itemLayoutId;
    private int dropDownLayoutId;
    private LayoutInflater inflater;

    public LayoutCursorAdapter(Context context, int itemLayoutId, Cursor cursor, boolean fromInit) {
        super(context, cursor, fromInit);
        this.itemLayoutId = itemLayoutId;
        // Drop-down rows start out with the same layout as list rows, and nothing in this class
        // changes it.
        this.dropDownLayoutId = itemLayoutId;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false so the parent's layout params are applied while the adapter view
        // itself adds the row.
        return inflater.inflate(itemLayoutId, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(dropDownLayoutId, parent, false);
    }
}
