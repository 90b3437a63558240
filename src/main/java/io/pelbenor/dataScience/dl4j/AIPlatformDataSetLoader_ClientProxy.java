/*
 * Forwards calls on AIPlatformDataSetLoader to the one instance held by the application context,
 * while being itself a subclass that can be injected in its place. The constructor fixes the bean
 * and its scope's context. delegate fetches the instance, asking the context to create it with a
 * new creational context if it holds none. Each overridden method, including load, sends its call
 * through delegate.
 */
package io.pelbenor.dataScience.dl4j;

import io.pelbenor.infrastructure.MongoDBJsonStore;
import io.pelbenor.preprocess.SecurityTokenContainer;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.io.IOException;

import org.nd4j.common.loader.Source;

public class AIPlatformDataSetLoader_ClientProxy extends AIPlatformDataSetLoader implements ClientProxy {
    private final AIPlatformDataSetLoader_Bean bean;

    private final InjectableContext context;

    public AIPlatformDataSetLoader_ClientProxy(AIPlatformDataSetLoader_Bean bean) {
        this.bean = bean;
        // The context for the bean's scope is resolved once and kept for all later calls.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    private AIPlatformDataSetLoader delegate() {
        AIPlatformDataSetLoader_Bean bean = this.bean;
        InjectableContext context = this.context;
        AIPlatformDataSetLoader result = (AIPlatformDataSetLoader) context.get(bean);
        // With no instance yet, the fresh creational context lets the context build one through
        // the bean.
        if (result == null) {
            CreationalContextImpl creationalContext = new CreationalContextImpl<>(bean);
            result = (AIPlatformDataSetLoader) context.get(bean, creationalContext);
        }
        return result;
    }

    public Object arc_contextualInstance() {
        return delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    public void setMongoDBJsonStore(MongoDBJsonStore mongoDBJsonStore) {
        // bean is null only during the superclass constructor, before this field is set, so calls
        // made then use the inherited methods.
        if (this.bean != null) {
            delegate().setMongoDBJsonStore(mongoDBJsonStore);
        } else {
            super.setMongoDBJsonStore(mongoDBJsonStore);
        }
    }

    public String toString() {
        if (this.bean != null) {
            return delegate().toString();
        } else {
            return super.toString();
        }
    }

    public MongoDBJsonStore getMongoDBJsonStore() {
        if (this.bean != null) {
            return delegate().getMongoDBJsonStore();
        } else {
            return super.getMongoDBJsonStore();
        }
    }

    /**
     * Any IOException thrown by the real instance's load reaches the caller unchanged.
     */
    public Object load(Source source) throws IOException {
        if (this.bean != null) {
            return delegate().load(source);
        } else {
            return super.load(source);
        }
    }

    public void setSecurityTokenContainer(SecurityTokenContainer securityTokenContainer) {
        if (this.bean != null) {
            delegate().setSecurityTokenContainer(securityTokenContainer);
        } else {
            super.setSecurityTokenContainer(securityTokenContainer);
        }
    }

    public SecurityTokenContainer getSecurityTokenContainer() {
        if (this.bean != null) {
            return delegate().getSecurityTokenContainer();
        } else {
            return super.getSecurityTokenContainer();
        }
    }
}
