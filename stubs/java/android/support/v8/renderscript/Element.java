// Stand-in for the support library's android.support.v8.renderscript.Element (no Maven artifact):
// hands on to the framework's android.renderscript.Element.
package android.support.v8.renderscript;

public class Element {
    final android.renderscript.Element framework;

    private Element(android.renderscript.Element framework) {
        this.framework = framework;
    }

    public static Element U8_4(RenderScript rs) {
        return new Element(android.renderscript.Element.U8_4(rs.framework));
    }
}
