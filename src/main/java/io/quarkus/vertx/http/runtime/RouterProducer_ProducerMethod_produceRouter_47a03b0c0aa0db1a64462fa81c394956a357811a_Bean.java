/*
 * Describes the application-scoped Router that RouterProducer.produceRouter yields. get delegates
 * to the active ApplicationScoped context, which calls create when it holds no Router yet. create
 * fetches the declaring RouterProducer bean from the supplier, obtains its instance with a fresh
 * creational context and calls produceRouter on it. The instance the declaring bean returns is
 * cast straight to RouterProducer, without unwrapping a client proxy.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.vertx.ext.web.Router;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

/**
 * Bean for the application-scoped Router produced by RouterProducer.produceRouter. Nothing in this
 * application injects Router, so get hands out the contextual instance itself rather than a client
 * proxy of the interface.
 */
public class RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean
        implements InjectableBean, Supplier {

    /**
     * Supplies the declaring RouterProducer bean on demand; it is read in getDeclaringBean and in
     * create.
     */
    private final Supplier<InjectableBean> declaringProviderSupplier;
    private final Set types;

    public RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean(
            Supplier<InjectableBean> declaringProviderSupplier) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            Set types = new HashSet();
            // The types are Router and Object, loaded and initialized through the context class
            // loader.
            types.add(Class.forName("io.vertx.ext.web.Router", true, cl));
            types.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public InjectableBean getDeclaringBean() {
        return declaringProviderSupplier.get();
    }

    public Kind getKind() {
        return Kind.PRODUCER_METHOD;
    }

    public String getIdentifier() {
        return "2f4cbcc73234827699a8552d22b09a89e86fc75b";
    }

    public Object get() {
        return this;
    }

    public Router create(CreationalContext ctx) {
        // The declaring bean's get is cast directly to RouterProducer, so produceRouter runs on
        // that object; the new creational context belongs to this Router bean.
        RouterProducer producer = (RouterProducer) declaringProviderSupplier.get().get(new CreationalContextImpl(this));
        return producer.produceRouter();
    }

    public Router get(CreationalContext ctx) {
        // An active application context is required; it runs create once and returns the stored
        // Router on later calls.
        return (Router) Arc.container().getActiveContext(ApplicationScoped.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        // Reports RouterProducer, the class that declares the producer method, not Router.
        return RouterProducer.class;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
