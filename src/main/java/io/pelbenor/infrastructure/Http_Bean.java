/*
 * Registers the Http class with the ArC container as a singleton bean that has no injected fields.
 * The constructor resolves the bean types once. The container calls get to obtain the shared
 * instance, and the active singleton context calls create, which only runs Http's no-argument
 * constructor, when it holds no instance yet.
 */
package io.pelbenor.infrastructure;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.function.Supplier;

import javax.enterprise.context.spi.Context;
import javax.enterprise.context.spi.CreationalContext;

public class Http_Bean implements InjectableBean<Http>, Supplier {

    /**
     * Types under which the container can resolve this bean, kept unmodifiable so callers of
     * getTypes cannot change them.
     */
    private final java.util.Set types;

    public Http_Bean() {
        java.lang.ClassLoader cl = java.lang.Thread.currentThread().
          getContextClassLoader();
        java.util.Set set = new java.util.HashSet();
        // Class.forName with initialize set to true also runs static initializers, and a class
        // that cannot be loaded makes this constructor throw through $thrw.
        set.add(forName("java.lang.Object", cl));
        set.add(forName("io.pelbenor.infrastructure.Http", cl));
        this.types = java.util.Collections.unmodifiableSet(set);
    }

    public String getIdentifier() {
        return "89d2a47e4b6c78d557609b8a20124c8435976d06";
    }

    public Class<? extends java.lang.annotation.Annotation> getScope() {
        return javax.inject.Singleton.class;
    }

    public java.lang.Class<?> getBeanClass() {
        return Http.class;
    }

    public java.util.Set<java.lang.reflect.Type> getTypes() {
        return types;
    }

    public Http get(CreationalContext<Http> creationalContext) {
        ArcContainer container = Arc.container();
        // The creationalContext parameter is not used; a fresh context owned by this bean is
        // passed to the scope context instead.
        CreationalContextImpl ctx = new CreationalContextImpl( this);
        Context context = container.getActiveContext(getScope());
        Object instance = context.get(this, ctx);
        return (Http) instance;
    }

    public Http create(CreationalContext<Http> creationalContext) {
        return new Http();
    }

    public Object get() {
        // Returning itself lets the bean serve as a Supplier of its own InjectableBean.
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
