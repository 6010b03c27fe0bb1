/*
 * Puts a dynamic proxy in front of an object so that every call through one of its interfaces is
 * first handed to an InvokeListener. The call is forwarded only when the listener answers
 * something other than WAIT or DENIED. Create the handler with of, call bind once with the real
 * object, and use the returned proxy in its place. target is state that bind sets and every invoke
 * reads.
 */
package com.dortavia.dortavia_lib.lib.takephoto.permission;

import com.dortavia.dortavia_lib.lib.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps a TakePhoto so that each call first passes its InvokeListener (the permission check).
 */
public class TakePhotoInvocationHandler implements InvocationHandler {

    private final InvokeListener listener;
    /**
     * Set by bind; every call through the proxy is forwarded to this object.
     */
    private Object target;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    public Object bind(Object target) {
        this.target = target;
        // getInterfaces lists only the interfaces declared directly on target's class, not those
        // of its superclasses, so the proxy can be cast only to those.
        return Proxy.newProxyInstance(target.getClass().getClassLoader(),
                target.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        PermissionManager.TPermissionType type = listener.invoke(new InvokeParam(target, method, args));
        if (type == PermissionManager.TPermissionType.WAIT || type == PermissionManager.TPermissionType.DENIED) {
            // A held or refused call is dropped, and the proxy's caller gets null.
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so the caller sees the exception the target itself
            // threw.
            throw e.getCause();
        }
    }
}
