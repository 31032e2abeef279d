/*
 * Holds one Handler, fixed at construction, in a public field.
 */
package widget;

import android.os.Handler;

/** The Handler whose pending callbacks a CallbackRemover cancels. */
public class HandlerDispatcher {

    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }
}
