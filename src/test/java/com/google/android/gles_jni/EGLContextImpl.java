package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GPU's GL context for the Android tests (see EGLImpl): Android's own binds to a device's
 * driver. Its GL reports OpenGL ES 2.0 and draws nothing.
 */
public class EGLContextImpl extends EGLContext {
    /**
     * Only glGetString answers, with the same text for any name; every other call returns null,
     * which suits void and object-returning methods only.
     */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class[] { GL10.class },
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    /**
     * The handle is ignored; all contexts share the one GL.
     */
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return GL;
    }
}
