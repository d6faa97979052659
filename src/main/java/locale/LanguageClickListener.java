package locale;

import android.view.View;

/**
 * Receives clicks on the language views (tv_en, tv_ur, tv_done) that the binding wires.
 */
public interface LanguageClickListener extends View.OnClickListener {
}
