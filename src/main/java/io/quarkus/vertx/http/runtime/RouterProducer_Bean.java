/*
 * Registers RouterProducer with ArC as a singleton bean that takes no constructor arguments. get
 * asks the active Singleton context for the instance; that context calls create, and so builds one
 * new RouterProducer, the first time, and later calls receive the same instance. The bean's types
 * are RouterProducer and Object, fixed in the constructor.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

/**
 * Bean for the singleton RouterProducer; VertxHttpRecorder hands it the router it builds.
 */
public class RouterProducer_Bean implements InjectableBean, Supplier {

    private final Set types;

    public RouterProducer_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Set types = new HashSet();
            // Loaded through the context class loader; a missing class is thrown on as is through
            // rethrow.
            types.add(Class.forName("io.quarkus.vertx.http.runtime.RouterProducer", true, cl));
            types.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "9668042d4e9a29d5b4421f8667371f65e67c4c7a";
    }

    public Object get() {
        return this;
    }

    public RouterProducer create(CreationalContext ctx) {
        return new RouterProducer();
    }

    public RouterProducer get(CreationalContext ctx) {
        // The Singleton context keeps the instance, so create runs once per container rather than
        // once per call.
        return (RouterProducer) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return RouterProducer.class;
    }

    /**
     * Throws t unchanged, checked or not; declared to return RuntimeException only so the
     * constructor can write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
