package com.hannesdorfmann.mosby3.mvp;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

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
        Class<?> viewClass = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        // the view interfaces here return nothing, so every call of the no-op view answers null
        return (V) Proxy.newProxyInstance(viewClass.getClassLoader(), new Class<?>[]{viewClass},
                (proxy, method, args) -> null);
    }
}
