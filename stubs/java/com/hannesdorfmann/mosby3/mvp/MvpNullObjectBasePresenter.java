package com.hannesdorfmann.mosby3.mvp;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

/**
 * Stand-in for Mosby's null-object presenter in the form of Mosby 3.1's MvpPresenter (the served
 * mvp-nullobject-presenter 3.0.4 lacks detachView() and destroy()): getView() returns the attached
 * view, or a no-op view of the presenter's view type when none is attached.
 */
public abstract class MvpNullObjectBasePresenter<V extends MvpView> implements MvpPresenter<V> {
    private WeakReference<V> view;
    private V nullView;

    @Override
    public void attachView(V view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void detachView(boolean retainInstance) {
        detachView();
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void destroy() {
        view = null;
    }

    protected V getView() {
        V attached = view == null ? null : view.get();
        if (attached != null) {
            return attached;
        }
        if (nullView == null) {
            nullView = createNullView();
        }
        return nullView;
    }

    @SuppressWarnings("unchecked")
    private V createNullView() {
        Class<?> type = getClass();
        while (type.getSuperclass() != MvpNullObjectBasePresenter.class) {
            type = type.getSuperclass();
        }
        Type viewType = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        Class<?> viewClass = (Class<?>) (viewType instanceof ParameterizedType
                ? ((ParameterizedType) viewType).getRawType() : viewType);
        return (V) Proxy.newProxyInstance(viewClass.getClassLoader(), new Class<?>[]{viewClass},
                (proxy, method, args) -> defaultValue(method.getReturnType()));
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == char.class) {
            return '\0';
        } else if (type.isPrimitive() && type != void.class) {
            return type == long.class ? 0L : type == float.class ? 0f : type == double.class ? 0d
                    : type == int.class ? 0 : type == short.class ? (Object) (short) 0 : (Object) (byte) 0;
        }
        return null;
    }
}
