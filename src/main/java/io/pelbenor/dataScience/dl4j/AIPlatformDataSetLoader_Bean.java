/*
 * Describes and builds the application-scoped AIPlatformDataSetLoader for the ArC container. The
 * constructor keeps suppliers for a MongoDBJsonStore and a SecurityTokenContainer and records four
 * bean types, including Serializable and the nd4j Loader interface. create instantiates the loader
 * and injects both fields by reflection. get returns one cached client proxy, and that proxy looks
 * the real instance up in the application context, where create is reached only when none exists
 * yet.
 */
package io.pelbenor.dataScience.dl4j;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Reflections;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class AIPlatformDataSetLoader_Bean implements InjectableBean, Supplier {
    /**
     * Read-only set of the four types above, so an injection point typed as Loader or Serializable
     * can resolve to this bean.
     */
    private final Set types;

    /**
     * Volatile so the proxy stored by one thread is visible to others reading it without a lock.
     */
    private volatile AIPlatformDataSetLoader_ClientProxy proxy;

    /**
     * Creates the proxy on the first call and returns the same one afterwards.
     */
    private AIPlatformDataSetLoader_ClientProxy proxy() {
        AIPlatformDataSetLoader_ClientProxy v = proxy;
        if (v == null) {
            v = new AIPlatformDataSetLoader_ClientProxy(this);
            proxy = v;
        }
        return v;
    }

    public AIPlatformDataSetLoader_Bean(Supplier mongoDBJsonStore, Supplier securityTokenContainer) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.mongoDBJsonStore = mongoDBJsonStore;
            this.securityTokenContainer = securityTokenContainer;
            Set ts = new HashSet();
            ts.add(Class.forName("java.io.Serializable", true, cl));
            // Classes are loaded and initialized through the context class loader; a missing class
            // leaves through rethrow as the original checked exception.
            ts.add(Class.forName("org.nd4j.common.loader.Loader", true, cl));
            ts.add(Class.forName("java.lang.Object", true, cl));
            ts.add(Class.forName("io.pelbenor.dataScience.dl4j.AIPlatformDataSetLoader", true, cl));
            this.types = Collections.unmodifiableSet(ts);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "fe6a6d8f330adc8009c04c37cd2dfd9cc1f3b35b";
    }

    /**
     * Returns itself, so a holder of this supplier gets this bean back as an
     * InjectableReferenceProvider.
     */
    public Object get() {
        return this;
    }

    /**
     * Fills mongoDBJsonStore first and securityTokenContainer second; a failure in the first step
     * means the second is never run.
     */
    public AIPlatformDataSetLoader create(CreationalContext creationalContext) {
        try {
            AIPlatformDataSetLoader instance = new AIPlatformDataSetLoader();
            try {
                InjectableReferenceProvider provider = (InjectableReferenceProvider) this.mongoDBJsonStore.get();
                // The child creational context ties whatever the provider creates for this field
                // to the loader's own creational context.
                CreationalContextImpl child = CreationalContextImpl.child(provider, creationalContext);
                Object reference = provider.get(child);
                // Sets the field by name via reflection, not through setMongoDBJsonStore, so the
                // field name must stay as written.
                Reflections.writeField(AIPlatformDataSetLoader.class, "mongoDBJsonStore", instance, reference);
            } catch (java.lang.RuntimeException e) {
                // Only a RuntimeException is wrapped here, with a message naming the injection
                // point.
                throw new java.lang.RuntimeException("Error injecting io.pelbenor.infrastructure.MongoDBJsonStore io.pelbenor.dataScience.dl4j.AIPlatformDataSetLoader.mongoDBJsonStore", e);
            }
            try {
                InjectableReferenceProvider provider = (InjectableReferenceProvider) this.securityTokenContainer.get();
                CreationalContextImpl child = CreationalContextImpl.child(provider, creationalContext);
                Object reference = provider.get(child);
                Reflections.writeField(AIPlatformDataSetLoader.class, "securityTokenContainer", instance, reference);
            } catch (java.lang.RuntimeException e) {
                throw new java.lang.RuntimeException("Error injecting io.pelbenor.preprocess.SecurityTokenContainer io.pelbenor.dataScience.dl4j.AIPlatformDataSetLoader.securityTokenContainer", e);
            }

            return instance;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * ctx is unused; every injection point receives the same proxy rather than a new instance.
     */
    public AIPlatformDataSetLoader get(CreationalContext ctx) {
        return proxy();
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    private final Supplier mongoDBJsonStore;

    private final Supplier securityTokenContainer;

    public Class getBeanClass() {
        return AIPlatformDataSetLoader.class;
    }

    /**
     * The erased cast lets any checked throwable escape without a throws clause; the result is
     * never returned.
     */
    private static <T extends java.lang.Throwable> T rethrow(java.lang.Throwable t) throws T {
        throw (T) t;
    }
}
