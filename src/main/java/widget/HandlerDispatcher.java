package widget;

import android.os.Handler;

import handles.Cancellable;

/** Runs callbacks later on a Handler's thread; each post can be cancelled. */
public class HandlerDispatcher {

    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }

    public Cancellable postDelayed(Runnable callback, long delayMillis) {
        handler.postDelayed(callback, delayMillis);
        return new CallbackRemover(this, callback);
    }
}
