// Stand-in for the support library's android.support.v8.renderscript.Type (no Maven artifact):
// wraps the framework's android.renderscript.Type.
package android.support.v8.renderscript;

public class Type {
    final android.renderscript.Type framework;

    Type(android.renderscript.Type framework) {
        this.framework = framework;
    }
}
