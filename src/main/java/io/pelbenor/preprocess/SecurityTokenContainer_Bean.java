/*
 * Registers SecurityTokenContainer with the ArC container as a singleton with no injected fields.
 * The constructor resolves its bean types, get asks the active singleton context for the instance,
 * and that context calls create, a plain constructor call, when it holds none.
 * MongoDBJsonStore_Bean, AITrafficAgent_Bean and SecurityTokenProcessor_Bean each take a supplier
 * of this bean type; when the supplier gives this bean, all of them receive the one instance held
 * by the singleton context.
 */
package io.pelbenor.preprocess;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.function.Supplier;

import javax.enterprise.context.spi.Context;
import javax.enterprise.context.spi.CreationalContext;

public class SecurityTokenContainer_Bean implements InjectableBean<SecurityTokenContainer>, Supplier {

    /**
     * Bean types, fixed at construction and exposed unmodifiable through getTypes.
     */
    private final java.util.Set types;

    public SecurityTokenContainer_Bean() {
        java.lang.ClassLoader cl = java.lang.Thread.currentThread().
          getContextClassLoader();
        java.util.Set set = new java.util.HashSet();
        // Loads and initializes the class; if that fails, $thrw makes the constructor throw the
        // original error.
        set.add(forName("io.pelbenor.preprocess.SecurityTokenContainer", cl));
        set.add(forName("java.lang.Object", cl));
        this.types = java.util.Collections.unmodifiableSet(set);
    }

    public String getIdentifier() {
        return "60d93150f3777c862ef1d57dff54ca99a78d59c7";
    }

    public Class<? extends java.lang.annotation.Annotation> getScope() {
        return javax.inject.Singleton.class;
    }

    public java.lang.Class<?> getBeanClass() {
        return SecurityTokenContainer.class;
    }

    public java.util.Set<java.lang.reflect.Type> getTypes() {
        return types;
    }

    public SecurityTokenContainer get(CreationalContext<SecurityTokenContainer> creationalContext) {
        ArcContainer container = Arc.container();
        // The passed creationalContext is ignored in favor of a new one owned by this bean.
        CreationalContextImpl ctx = new CreationalContextImpl( this);
        Context context = container.getActiveContext(getScope());
        Object instance = context.get(this, ctx);
        return (SecurityTokenContainer) instance;
    }

    public SecurityTokenContainer create(CreationalContext<SecurityTokenContainer> creationalContext) {
        return new SecurityTokenContainer();
    }

    public Object get() {
        // Returning this makes the bean usable as its own Supplier.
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
