/*
 * Stand-in for android.support.v8.renderscript.Element: the pixel format of an Allocation,
 * always 8-bit RGBA here.
 */
package android.support.v8.renderscript;

public class Element {
    static final Element RGBA_8888 = new Element();

    private Element() {
    }
}
