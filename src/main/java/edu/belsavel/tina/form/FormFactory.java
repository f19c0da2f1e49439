/*
 * A static registry of one shared form builder per model class. Registering a class again replaces
 * its builder.
 */
package edu.belsavel.tina.form;

import edu.belsavel.tina.model.AbstractTinaDocument;

import java.util.HashMap;
import java.util.Map;

/** The form builder of each model class. */
public class FormFactory {

    private static final Map<Class<?>, TinaFormBuilder<?>> sFormBuilders = new HashMap<>();

    public static void registerFormBuilder(Class<?> aModelClass, TinaFormBuilder<?> aFormBuilder) {
        sFormBuilders.put(aModelClass, aFormBuilder);
    }

    @SuppressWarnings("unchecked")
    public static <T extends AbstractTinaDocument> TinaFormBuilder<T> getFormBuilder(Class<T> aModelClass) {
        // Returns null for an unregistered class. The cast is unchecked, so the registered builder
        // must match the class.
        return (TinaFormBuilder<T>) sFormBuilders.get(aModelClass);
    }
}
