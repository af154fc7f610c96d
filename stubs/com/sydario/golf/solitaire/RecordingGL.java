package com.sydario.golf.solitaire;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the GPU and the GL thread, which Robolectric does not have: the GLSurfaceView's GL
 * thread never gets a surface there, so the start and the tests call GameRenderer themselves with
 * this GL10. It records every call made on it, as "name arg arg ...", and hands out texture names
 * from glGenTextures; it draws nothing.
 */
public class RecordingGL implements InvocationHandler {

	public final List<String> calls = new ArrayList<String>();
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
	int next_texture = 1;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getName().equals("glGenTextures")) {
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) names[(Integer) args[2] + i] = next_texture++;
		}
		StringBuilder call = new StringBuilder(method.getName());
		if (args != null) for (Object arg : args) call.append(' ').append(arg instanceof int[] ? Arrays.toString((int[]) arg) : arg);
		calls.add(call.toString());
		return method.getReturnType() == int.class ? 0 : null;
	}
}
