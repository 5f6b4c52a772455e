package com.pritatra;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's GL10, which Robolectric lacks: glGenTextures hands out increasing ids,
 * every call is recorded as its name and arguments, and calls that return a value return its default.
 */
public class GL10StandIn implements InvocationHandler {
    private final List<String> calls;
    private int nextTexture = 1;

    private GL10StandIn(List<String> calls) {
        this.calls = calls;
    }

    public static GL10 create(List<String> calls) {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                new GL10StandIn(calls));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("glGenTextures")) {
            int[] ids = (int[]) args[1];
            for (int i = 0; i < (int) args[0]; i++) {
                ids[(int) args[2] + i] = nextTexture++;
            }
        }
        calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
        Class<?> type = method.getReturnType();
        return type == int.class ? 0 : type == boolean.class ? false : null;
    }
}
