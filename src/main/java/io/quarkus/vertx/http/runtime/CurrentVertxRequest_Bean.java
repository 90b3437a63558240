/*
 * Describes the request-scoped CurrentVertxRequest bean to the container. It reports its types,
 * scope and bean class, creates plain instances, and hands one lazily made client proxy to every
 * caller of get(ctx). The proxy then finds the per-request instance through this bean on each
 * call. The no-argument get returns the bean itself.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.InjectableBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;

/**
 * Bean for the request-scoped CurrentVertxRequest; it hands out its client proxy.
 */
public class CurrentVertxRequest_Bean implements InjectableBean, Supplier {

    /**
     * Loaded through the thread context class loader in the constructor and made unmodifiable. Any
     * load failure is rethrown unchanged from the constructor.
     */
    private final Set types;
    private volatile CurrentVertxRequest_ClientProxy proxy;

    public CurrentVertxRequest_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Set types = new HashSet();
            types.add(Class.forName("io.quarkus.vertx.http.runtime.CurrentVertxRequest", true, cl));
            types.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private CurrentVertxRequest_ClientProxy proxy() {
        CurrentVertxRequest_ClientProxy proxy = this.proxy;
        // Lazy creation without a lock, so two threads may each build a proxy. Both forward to the
        // same request context, so either proxy behaves the same.
        if (proxy == null) {
            this.proxy = proxy = new CurrentVertxRequest_ClientProxy(this);
        }
        return proxy;
    }

    public String getIdentifier() {
        return "9260aa608251c44230eeb9b234f605844a7622bf";
    }

    public Object get() {
        // Returns the bean itself, not an instance.
        return this;
    }

    public CurrentVertxRequest create(CreationalContext ctx) {
        // A new plain instance on each call; the proxy is handed out by get(ctx), not here.
        return new CurrentVertxRequest();
    }

    public CurrentVertxRequest get(CreationalContext ctx) {
        // The creational context is ignored; every caller shares the one proxy.
        return proxy();
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return RequestScoped.class;
    }

    public Class getBeanClass() {
        return CurrentVertxRequest.class;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // Throws t unchanged, checked exceptions included, without wrapping. The return type lets
        // callers write throw rethrow(t).
        throw (T) t;
    }
}
