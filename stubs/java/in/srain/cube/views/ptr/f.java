// Stand-in for the ultra pull-to-refresh library's handler interface, in.srain.cube.views.ptr.f
// (PtrHandler under its obfuscated name): a_() begins a refresh, a(frame, content) says whether one may
// start.
package in.srain.cube.views.ptr;

import android.view.View;

public interface f {
    void a_();

    boolean a(c frame, View content);
}
