/*
 * Keeps a fixed set of classes and tells whether a given class is one of them.
 */
package com.lanredor.makeupcore.modular.event;

public class ClassMatcher {

    private Class[] classes;

    public ClassMatcher(Class... classes) {
        this.classes = classes;
    }

    // Exact class match only; superclasses are not considered
    public boolean matches(Class tar){
        // This is reached only when a null array is passed explicitly; a call with no arguments
        // gives an empty array, which also yields false.
        if (classes == null){
            return false;
        }

        for (Class cls : classes) {
            if (tar == cls){
                return true;
            }

        }
        return false;
    }
}
