/*
 * Registers the application-scoped ConfigProducer with ArC. get returns a lazily built client
 * proxy, ConfigProducer_ClientProxy, rather than the instance, while create builds a plain new
 * ConfigProducer. The proxy later asks the application context for the real instance, and that
 * context calls create. The type set covers ConfigProducer, Serializable and Object.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.InjectableBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

/**
 * Bean for the application-scoped ConfigProducer; it has no injected fields, and it hands out its
 * client proxy.
 */
public class ConfigProducer_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * Volatile, so a proxy built on one thread is seen fully built by other threads.
     */
    private volatile ConfigProducer_ClientProxy proxy;

    public ConfigProducer_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Set types = new HashSet();
            types.add(Class.forName("io.smallrye.config.inject.ConfigProducer", true, cl));
            types.add(Class.forName("java.io.Serializable", true, cl));
            types.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private ConfigProducer_ClientProxy proxy() {
        // Reads the field once into a local; two threads may each build a proxy, and either one
        // can be returned because each proxy looks up the same context instance.
        ConfigProducer_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            this.proxy = proxy = new ConfigProducer_ClientProxy(this);
        }
        return proxy;
    }

    public String getIdentifier() {
        return "bea4318a6f2b0d71e0898eb2bef25cd5560b90dd";
    }

    public Object get() {
        return this;
    }

    public ConfigProducer create(CreationalContext ctx) {
        // Called by the application context, not by callers of get, who receive the proxy.
        return new ConfigProducer();
    }

    public ConfigProducer get(CreationalContext ctx) {
        // Every caller gets the proxy; the ConfigProducer itself is created on the proxy's first
        // forwarded call.
        return proxy();
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return ConfigProducer.class;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
