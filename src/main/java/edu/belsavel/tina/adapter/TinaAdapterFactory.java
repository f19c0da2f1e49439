package edu.belsavel.tina.adapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Finds the class that adapts a class to a type of adapter, and makes an instance of it. */
public class TinaAdapterFactory {

    private static final Map<List<Class<?>>, Class<?>> sAdapters = new HashMap<>();

    public static void registerTinaAdapter(Class<?> aAdapterClass, Class<?> aAdaptedClass, Class<?> aAdapterType) {
        sAdapters.put(List.of(aAdaptedClass, aAdapterType), aAdapterClass);
    }

    public static <A> A getTinaAdapter(Class<?> aAdaptedClass, Class<A> aAdapterType) {
        try {
            return aAdapterType.cast(sAdapters.get(List.of(aAdaptedClass, aAdapterType))
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
