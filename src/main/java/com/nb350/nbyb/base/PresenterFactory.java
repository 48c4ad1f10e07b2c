package com.nb350.nbyb.base;

import android.util.Log;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter and model named by the type arguments of a screen class, for example
 * {@code MainActivity extends MvpActivity<SysUpdatePresenter, SysUpdateModel>}. Each argument is
 * told apart by its type (BasePresenter or BaseModel), so both orders work. Arguments that are
 * interfaces or abstract classes are skipped and leave the field null.
 */
final class PresenterFactory {

    private static final String TAG = "PresenterFactory";

    private PresenterFactory() {
    }

    static BasePresenter createPresenter(Object screen) {
        return create(screen, BasePresenter.class);
    }

    static BaseModel createModel(Object screen) {
        return create(screen, BaseModel.class);
    }

    private static <T> T create(Object screen, Class<T> kind) {
        Class<?> cls = screen.getClass();
        while (cls != null && cls != Object.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    Class<?> argClass = rawClass(arg);
                    if (argClass != null && kind.isAssignableFrom(argClass) && isConcrete(argClass)) {
                        return kind.cast(newInstance(argClass));
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            Type raw = ((ParameterizedType) type).getRawType();
            return raw instanceof Class ? (Class<?>) raw : null;
        }
        return null;
    }

    private static boolean isConcrete(Class<?> cls) {
        return !cls.isInterface() && !Modifier.isAbstract(cls.getModifiers());
    }

    private static Object newInstance(Class<?> cls) {
        try {
            java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            Log.e(TAG, "cannot create " + cls.getName(), e);
            return null;
        }
    }
}
