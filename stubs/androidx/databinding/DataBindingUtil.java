// Stand-in for androidx.databinding.DataBindingUtil of the data binding runtime (not served).
package androidx.databinding;

import android.app.Activity;
import android.view.View;

public class DataBindingUtil {
    private static DataBinderMapper mapper;

    private DataBindingUtil() {
    }

    /** Inflates the layout, sets it as the activity's content and binds its root through the app's mapper. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        // Unlike the library, which has the activity set the layout id and binds what lands in the
        // content frame, this stub inflates without a parent and passes a null binding component.
        View root = activity.getLayoutInflater().inflate(layoutId, null);
        activity.setContentView(root);
        return (T) bind(getMapper(), root, layoutId);
    }

    private static ViewDataBinding bind(DataBinderMapper from, View root, int layoutId) {
        ViewDataBinding binding = from.getDataBinder(null, root, layoutId);
        for (int i = 0; binding == null && i < from.collectDependencies().size(); i++) {
            binding = bind((DataBinderMapper) from.collectDependencies().get(i), root, layoutId);
        }
        return binding;
    }

    private static synchronized DataBinderMapper getMapper() {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName("com.midanor.samvat.samvat.DataBinderMapperImpl").newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no data binder mapper", e);
            }
        }
        return mapper;
    }
}
