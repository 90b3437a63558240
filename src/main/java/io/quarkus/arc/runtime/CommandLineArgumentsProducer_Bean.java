/*
 * Describes the application-scoped CommandLineArgumentsProducer to the Arc container. Injection
 * points receive the client proxy from get, while create builds the real instance. The proxy asks
 * the application context for that instance on every call, so all users share one producer per
 * context.
 */
package io.quarkus.arc.runtime;

import io.quarkus.arc.InjectableBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

/**
 * Bean for the application-scoped CommandLineArgumentsProducer; it has no injected fields, and it
 * hands out its client proxy.
 */
public class CommandLineArgumentsProducer_Bean implements InjectableBean, Supplier {

    private final Set types;
    /**
     * volatile, so that a proxy built on one thread is seen fully constructed by the others.
     */
    private volatile CommandLineArgumentsProducer_ClientProxy proxy;

    public CommandLineArgumentsProducer_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Set types = new HashSet();
            types.add(Class.forName("io.quarkus.arc.runtime.CommandLineArgumentsProducer", true, cl));
            types.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private CommandLineArgumentsProducer_ClientProxy proxy() {
        CommandLineArgumentsProducer_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            // Built on first use rather than in the constructor, because constructing the proxy
            // looks up the active context for the bean's scope.
            this.proxy = proxy = new CommandLineArgumentsProducer_ClientProxy(this);
        }
        return proxy;
    }

    public String getIdentifier() {
        return "64cd4dad4f02b53662e6c06d41b7432fe7bc6fbe";
    }

    public Object get() {
        return this;
    }

    /**
     * Called when the context needs the real instance; injection gets the proxy from get instead.
     */
    public CommandLineArgumentsProducer create(CreationalContext ctx) {
        return new CommandLineArgumentsProducer();
    }

    public CommandLineArgumentsProducer get(CreationalContext ctx) {
        return proxy();
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return CommandLineArgumentsProducer.class;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
