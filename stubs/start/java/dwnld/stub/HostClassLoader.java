/*
 * Part of the host (Robolectric under Maven), not of the app: the JVM's system class loader for
 * the tests and the start. android-all sits on the test class path uninstrumented, and libraries
 * such as RxJava look up android.os.Build through the system class loader, whose copy cannot
 * initialise outside Robolectric's sandbox. This loader hides android.os.Build there, as an
 * Android stub jar would leave it harmless; inside the sandbox Robolectric serves its own.
 */
package dwnld.stub;

public class HostClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
