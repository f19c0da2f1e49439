package edu.belsavel.tina.adapter;

import java.util.HashMap;
import java.util.Map;

/** Finds the class that adapts a class to a type of adapter, and makes an instance of it. */
public class TinaAdapterFactory {

    private static final Map<String, Class<?>> sAdapters = new HashMap<>();

    public static void registerTinaAdapter(Class<?> aAdapterClass, Class<?> aAdaptedClass, Class<?> aAdapterType) {
        sAdapters.put(aAdaptedClass.getName() + "/" + aAdapterType.getName(), aAdapterClass);
    }

    public static <A> A getTinaAdapter(Class<?> aAdaptedClass, Class<A> aAdapterType) {
        try {
            return aAdapterType.cast(sAdapters.get(aAdaptedClass.getName() + "/" + aAdapterType.getName())
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
