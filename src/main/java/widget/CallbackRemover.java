/*
 * Cancelling asks the host's handler to drop any pending posts of this exact Runnable, so a
 * callback that is still queued does not run.
 */
package widget;

import handles.Cancellable;

public final class CallbackRemover implements Cancellable {

    public final HandlerDispatcher host;
    public final Runnable callback;

    public CallbackRemover(HandlerDispatcher host, Runnable callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        HandlerDispatcher h = host;
        Runnable r = callback;
        h.handler.removeCallbacks(r);
    }
}
