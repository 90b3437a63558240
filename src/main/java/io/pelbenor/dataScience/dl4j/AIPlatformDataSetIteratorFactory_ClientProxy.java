/*
 * Stands in for the application-scoped AIPlatformDataSetIteratorFactory by subclassing it and
 * forwarding every overridden call to the instance held by the scope's context. The context is
 * looked up once, at construction. delegate asks that context for an existing instance and, when
 * there is none, passes it a fresh creational context so that one is made. All callers holding
 * this proxy therefore share the same instance.
 */
package io.pelbenor.dataScience.dl4j;

import io.pelbenor.preprocess.SecurityTokenContainer;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import org.nd4j.linalg.dataset.api.iterator.DataSetIterator;

public class AIPlatformDataSetIteratorFactory_ClientProxy extends AIPlatformDataSetIteratorFactory implements ClientProxy {
    private final AIPlatformDataSetIteratorFactory_Bean bean;

    private final InjectableContext context;

    public AIPlatformDataSetIteratorFactory_ClientProxy(AIPlatformDataSetIteratorFactory_Bean bean) {
        this.bean = bean;
        // The bean's scope is resolved to its context only here; every later delegate call reuses
        // this context.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    private AIPlatformDataSetIteratorFactory delegate() {
        AIPlatformDataSetIteratorFactory_Bean bean = this.bean;
        InjectableContext context = this.context;
        AIPlatformDataSetIteratorFactory result = (AIPlatformDataSetIteratorFactory) context.get(bean);
        // No instance yet: a new creational context for this bean lets the context create one, and
        // later calls find it with the plain lookup.
        if (result == null) {
            CreationalContextImpl creationalContext = new CreationalContextImpl<>(bean);
            result = (AIPlatformDataSetIteratorFactory) context.get(bean, creationalContext);
        }
        return result;
    }

    public Object arc_contextualInstance() {
        return delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    public String toString() {
        // bean is null only while the superclass constructor is running, before this field is
        // assigned. A call made on this object at that point runs the inherited code instead of
        // reaching delegate.
        if (this.bean != null) {
            return delegate().toString();
        } else {
            return super.toString();
        }
    }

    public void setAiPlatformDataSetLoader(AIPlatformDataSetLoader aiPlatformDataSetLoader) {
        if (this.bean != null) {
            delegate().setAiPlatformDataSetLoader(aiPlatformDataSetLoader);
        } else {
            super.setAiPlatformDataSetLoader(aiPlatformDataSetLoader);
        }
    }

    public AIPlatformDataSetLoader getAiPlatformDataSetLoader() {
        if (this.bean != null) {
            return delegate().getAiPlatformDataSetLoader();
        } else {
            return super.getAiPlatformDataSetLoader();
        }
    }

    public void setSecurityTokenContainer(SecurityTokenContainer securityTokenContainer) {
        if (this.bean != null) {
            delegate().setSecurityTokenContainer(securityTokenContainer);
        } else {
            super.setSecurityTokenContainer(securityTokenContainer);
        }
    }

    /**
     * ids is passed through unchanged, and the iterator comes from the real instance.
     */
    public DataSetIterator getInstance(long[] ids) {
        if (this.bean != null) {
            return delegate().getInstance(ids);
        } else {
            return super.getInstance(ids);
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
