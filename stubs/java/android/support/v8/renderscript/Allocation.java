// Stand-in for the support library's android.support.v8.renderscript.Allocation (no Maven artifact):
// hands on to the framework's android.renderscript.Allocation.
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {
    final android.renderscript.Allocation framework;

    private Allocation(android.renderscript.Allocation framework) {
        this.framework = framework;
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        return new Allocation(android.renderscript.Allocation.createFromBitmap(rs.framework, bitmap));
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(android.renderscript.Allocation.createTyped(rs.framework, type.framework));
    }

    public Type getType() {
        return new Type(framework.getType());
    }

    public void copyTo(Bitmap bitmap) {
        framework.copyTo(bitmap);
    }

    public void destroy() {
        framework.destroy();
    }
}
