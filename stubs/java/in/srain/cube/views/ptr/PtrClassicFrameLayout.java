// Stand-in for the ultra pull-to-refresh library's in.srain.cube.views.ptr.PtrClassicFrameLayout
// (the frame with the classic header), called by its obfuscated member names.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends c {

    private Object lastUpdateTimeRelateObject;

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keys the header's last-update time to this object. */
    public void a(Object object) {
        lastUpdateTimeRelateObject = object;
    }
}
