package app.auth;

/**
 * Delivers a result to its listener once: onResult with the listener, or onFinish when it is gone.
 */
public abstract class CallbackProxy {
    private Object listener;

    protected CallbackProxy(BaseClient client, Object listener) {
        this.listener = listener;
    }

    public final void deliverCallback() {
        Object listener = this.listener;
        this.listener = null;
        if (listener != null) {
            onResult(listener);
        } else {
            onFinish();
        }
    }

    protected abstract void onResult(Object listener);

    protected abstract void onFinish();
}
