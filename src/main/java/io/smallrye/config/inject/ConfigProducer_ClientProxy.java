/*
 * Subclass of ConfigProducer that forwards getConfig, produceStringConfigProperty and toString to
 * the ConfigProducer stored in the scope's context. arc$delegate looks the instance up in the
 * context captured at construction and creates it there on first use, so every forwarded call
 * reaches the same application-scoped instance.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import javax.enterprise.inject.spi.InjectionPoint;

import org.eclipse.microprofile.config.Config;

/**
 * Client proxy forwarding getConfig and produceStringConfigProperty to the current
 * application-scoped ConfigProducer.
 */
public class ConfigProducer_ClientProxy extends ConfigProducer implements ClientProxy {

    private final ConfigProducer_Bean bean;
    private final InjectableContext context;

    public ConfigProducer_ClientProxy(ConfigProducer_Bean bean) {
        this.bean = bean;
        // The context is fetched once, at construction, so the bean's scope must already have an
        // active context when the proxy is built.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    private ConfigProducer arc$delegate() {
        // The one-argument get only reads an existing instance; when it returns null, the
        // two-argument get creates one.
        Object instance = context.get(bean);
        if (instance == null) {
            instance = context.get(bean, new CreationalContextImpl(bean));
        }
        return (ConfigProducer) instance;
    }

    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    Config getConfig(InjectionPoint injectionPoint) {
        // bean is null while the ConfigProducer constructor runs, before this constructor assigns
        // the field; in that case the call goes to the inherited method instead of a context
        // lookup.
        if (bean != null) {
            return arc$delegate().getConfig(injectionPoint);
        }
        return super.getConfig(injectionPoint);
    }

    String produceStringConfigProperty(InjectionPoint ip) {
        if (bean != null) {
            return arc$delegate().produceStringConfigProperty(ip);
        }
        return super.produceStringConfigProperty(ip);
    }

    public String toString() {
        if (bean != null) {
            return arc$delegate().toString();
        }
        return super.toString();
    }
}
