/*
 * Checks that a LayoutCursorAdapter built with one item layout inflates that layout for both list
 * rows and drop-down rows, and that each row is bound through the overridden bindView from the
 * cursor row at the requested position.
 */
package adapter2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutCursorAdapterTest {
    @Test
    public void rowsAndDropDownsInflateTheItemLayout() {
        Context context = RuntimeEnvironment.getApplication();
        // CursorAdapter-based adapters look up a column named "_id", so the cursor supplies one
        // even though bindView reads only column 1, the name.
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "name"});
        cursor.addRow(new Object[] {1, "first"});
        cursor.addRow(new Object[] {2, "second"});
        LayoutCursorAdapter adapter = new LayoutCursorAdapter(context, android.R.layout.simple_list_item_1, cursor, false) {
            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                ((TextView) view).setText(cursor.getString(1));
            }
        };
        FrameLayout parent = new FrameLayout(context);

        View row = adapter.getView(0, null, parent);
        // Position 1 is used for the drop-down so that the expected text "second" shows the cursor
        // was moved to that row rather than left on row 0.
        View dropDown = adapter.getDropDownView(1, null, parent);
        // simple_list_item_1 is a lone TextView with the id text1, so the inflated root itself
        // carries that id and can be cast to TextView.
        assertEquals(android.R.id.text1, row.getId());
        assertEquals("first", ((TextView) row).getText().toString());
        assertEquals(android.R.id.text1, dropDown.getId());
        assertEquals("second", ((TextView) dropDown).getText().toString());
    }
}
