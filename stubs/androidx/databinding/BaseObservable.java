// Stand-in for androidx.databinding.BaseObservable of the data binding runtime (not served).
package androidx.databinding;

public class BaseObservable {
}
