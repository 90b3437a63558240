/*
 * Registers AITrafficContainer with the ArC container as a singleton with no injected fields. The
 * constructor resolves its two bean types. get obtains the shared instance from the active
 * singleton context, which calls create, a plain no-argument construction, only when no instance
 * exists. AITrafficAgent_Bean takes a supplier of an InjectableBean for this type to fill its
 * aiTrafficContainer field.
 */
package io.pelbenor.preprocess;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.function.Supplier;

import javax.enterprise.context.spi.Context;
import javax.enterprise.context.spi.CreationalContext;

public class AITrafficContainer_Bean implements InjectableBean<AITrafficContainer>, Supplier {

    /**
     * Unmodifiable set of the class itself and Object, the types this bean can be resolved as.
     */
    private final java.util.Set types;

    public AITrafficContainer_Bean() {
        java.lang.ClassLoader cl = java.lang.Thread.currentThread().
          getContextClassLoader();
        java.util.Set set = new java.util.HashSet();
        // initialize is true, so AITrafficContainer's static initializers run here, and a load
        // failure aborts construction.
        set.add(forName("io.pelbenor.preprocess.AITrafficContainer", cl));
        set.add(forName("java.lang.Object", cl));
        this.types = java.util.Collections.unmodifiableSet(set);
    }

    public String getIdentifier() {
        return "b2d9927a4f308334eee36709d8b13f6ab3b870b1";
    }

    public Class<? extends java.lang.annotation.Annotation> getScope() {
        return javax.inject.Singleton.class;
    }

    public java.lang.Class<?> getBeanClass() {
        return AITrafficContainer.class;
    }

    public java.util.Set<java.lang.reflect.Type> getTypes() {
        return types;
    }

    public AITrafficContainer get(CreationalContext<AITrafficContainer> creationalContext) {
        ArcContainer container = Arc.container();
        // The parameter context is unused; the bean creates its own for the scope lookup.
        CreationalContextImpl ctx = new CreationalContextImpl( this);
        Context context = container.getActiveContext(getScope());
        Object instance = context.get(this, ctx);
        return (AITrafficContainer) instance;
    }

    public AITrafficContainer create(CreationalContext<AITrafficContainer> creationalContext) {
        return new AITrafficContainer();
    }

    public Object get() {
        // Lets this bean act as a Supplier that yields itself.
        return this;
    }

    private static java.lang.Class<?> forName(java.lang.String className,
      java.lang.ClassLoader cl) {
        try {
            return java.lang.Class.forName(className, true, cl);
        } catch (java.lang.Throwable e) {
            $thrw(e);
            return null;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends java.lang.Throwable> void $thrw(
      java.lang.Throwable x) throws T {
        throw (T) x;
    }
}
