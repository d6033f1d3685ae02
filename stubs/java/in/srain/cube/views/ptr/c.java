// Stand-in for the ultra pull-to-refresh library's frame, in.srain.cube.views.ptr.c (PtrFrameLayout
// under its obfuscated name): a FrameLayout around the content; d() starts a refresh (it asks the
// handler whether one may start, then calls its a_()), c() ends it.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class c extends FrameLayout {

    private f handler;
    private int durationToCloseHeader;

    public c(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets how long the header takes to close, in milliseconds. */
    public void a(int duration) {
        durationToCloseHeader = duration;
    }

    /** Sets the refresh handler. */
    public void a(f handler) {
        this.handler = handler;
    }

    /** Starts a refresh, as a pull on the content does, when the handler allows one. */
    public void d() {
        if (handler != null && handler.a(this, getChildCount() > 0 ? getChildAt(0) : null)) {
            handler.a_();
        }
    }

    /** Refresh complete. */
    public void c() {
    }
}
