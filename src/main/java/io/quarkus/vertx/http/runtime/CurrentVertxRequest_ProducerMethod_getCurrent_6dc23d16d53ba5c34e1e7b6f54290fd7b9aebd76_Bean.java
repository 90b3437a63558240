/*
 * Describes to the ArC container a request-scoped RoutingContext whose instance comes from calling
 * getCurrent on the declaring CurrentVertxRequest bean. get(CreationalContext) asks the active
 * request context for the instance, and that context calls create when it holds none yet. create
 * obtains the declaring bean through the supplier, unwraps its client proxy to the underlying
 * instance and reads the current routing context from it. The type set is built once in the
 * constructor and is read-only afterwards.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.vertx.ext.web.RoutingContext;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;

/**
 * Bean for the request-scoped RoutingContext produced by CurrentVertxRequest.getCurrent. Nothing in
 * this application injects RoutingContext, so get hands out the contextual instance itself rather
 * than a client proxy of the interface.
 */
public class CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean
        implements InjectableBean, Supplier {

    /**
     * Resolves the declaring CurrentVertxRequest bean on each call rather than holding it
     * directly; getDeclaringBean and create both read it.
     */
    private final Supplier<InjectableBean> declaringProviderSupplier;
    private final Set types;

    public CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean(
            Supplier<InjectableBean> declaringProviderSupplier) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            Set types = new HashSet();
            // Class.forName with initialize set to true loads and initializes the class through
            // the thread's context class loader; any failure reaches the catch below.
            types.add(Class.forName("io.vertx.ext.web.RoutingContext", true, cl));
            types.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable t) {
            // rethrow throws the original Throwable unchanged, so a checked exception such as
            // ClassNotFoundException leaves the constructor without being wrapped.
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
        return "829d4c411ba464dc4404d780931853771c3a2740";
    }

    public Object get() {
        return this;
    }

    public RoutingContext create(CreationalContext ctx) {
        InjectableBean declaring = declaringProviderSupplier.get();
        // The cast shows the declaring bean hands out a client proxy; arc_contextualInstance
        // unwraps it to the real CurrentVertxRequest, so getCurrent runs on the instance of the
        // current context.
        CurrentVertxRequest request = (CurrentVertxRequest) ((ClientProxy) declaring
                .get(new CreationalContextImpl(this))).arc_contextualInstance();
        return request.getCurrent();
    }

    public RoutingContext get(CreationalContext ctx) {
        // Needs an active request context; its get calls create only when the current request
        // holds no RoutingContext for this bean yet.
        return (RoutingContext) Arc.container().getActiveContext(RequestScoped.class).get(this, new CreationalContextImpl(this));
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

    /**
     * The unchecked cast to T lets any Throwable be thrown without a throws clause; the
     * RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
