/*
 * Subclasses CurrentVertxRequest but holds no request state. Each call looks up the active request
 * context, fetches or creates the bean's instance there, and runs the same method on it. Outside
 * an active request the lookup throws ContextNotActiveException, so every forwarded call fails
 * there, toString included.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.vertx.ext.web.RoutingContext;

import javax.enterprise.context.ContextNotActiveException;

/**
 * Client proxy forwarding to the CurrentVertxRequest of the current request. The request context
 * is looked up on every call, since it is active only while a request is handled.
 */
public class CurrentVertxRequest_ClientProxy extends CurrentVertxRequest implements ClientProxy {

    /**
     * A null bean makes each method fall back to the inherited code instead of forwarding.
     */
    private final CurrentVertxRequest_Bean bean;

    public CurrentVertxRequest_ClientProxy(CurrentVertxRequest_Bean bean) {
        this.bean = bean;
    }

    private CurrentVertxRequest arc$delegate() {
        // Looked up on every call using the bean's scope, which is RequestScoped.
        InjectableContext context = Arc.container().getActiveContext(bean.getScope());
        if (context == null) {
            throw new ContextNotActiveException("No active context found for: " + bean.getScope());
        }
        // get without a creational context returns the instance already in the context, or null; a
        // new one is created only when it is null.
        Object instance = context.get(bean);
        if (instance == null) {
            instance = context.get(bean, new CreationalContextImpl(bean));
        }
        return (CurrentVertxRequest) instance;
    }

    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    public RoutingContext getCurrent() {
        // The bean field is unset while CurrentVertxRequest's own constructor runs, so calls made
        // during it use the inherited code.
        if (bean != null) {
            return arc$delegate().getCurrent();
        }
        return super.getCurrent();
    }

    public CurrentVertxRequest setCurrent(RoutingContext current) {
        if (bean != null) {
            // The routing context is stored on the current request's instance, not on the proxy,
            // so a later getCurrent in the same request sees it.
            return arc$delegate().setCurrent(current);
        }
        return super.setCurrent(current);
    }

    public String toString() {
        if (bean != null) {
            // Forwarded like the other methods, so printing the proxy outside a request throws
            // ContextNotActiveException.
            return arc$delegate().toString();
        }
        return super.toString();
    }
}
