/*
 * Stand-in for the support library's RenderScript (android.support.v8.renderscript), which no
 * registry serves: the calls BlurTask makes, computed in plain Java on the bitmap's pixels.
 */
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
