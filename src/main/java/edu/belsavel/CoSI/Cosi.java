package edu.belsavel.CoSI;

import edu.belsavel.tina.form.TinaFormBuilder;

public class Cosi {

    /**
     * Completes an object once its constructor has run. Each constructor in a hierarchy calls this
     * last with its own class, so only the call from the object's own class acts.
     */
    public static void completeInitialization(Object aObject, Class<?> aClass) {
        if (aObject.getClass() == aClass && aObject instanceof TinaFormBuilder) {
            ((TinaFormBuilder<?>) aObject).buildForm();
        }
    }
}
