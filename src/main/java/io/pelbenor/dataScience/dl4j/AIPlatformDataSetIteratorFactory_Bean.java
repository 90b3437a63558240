/*
 * Describes and builds the application-scoped AIPlatformDataSetIteratorFactory for the ArC
 * container. The constructor stores two suppliers and records the bean types. create makes a plain
 * instance and fills its two fields from providers taken from those suppliers. get hands out one
 * lazily built client proxy, and that proxy asks the scope's context for the real instance, which
 * leads back to create when the context holds none yet.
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

public class AIPlatformDataSetIteratorFactory_Bean implements InjectableBean, Supplier {
    /**
     * Types this bean can be injected as: the factory class and Object. The set is filled once in
     * the constructor and wrapped read-only, so getTypes can return it directly.
     */
    private final Set types;

    /**
     * Volatile so that a proxy stored by one thread is seen by other threads that read the field
     * without a lock.
     */
    private volatile AIPlatformDataSetIteratorFactory_ClientProxy proxy;

    /**
     * Builds the proxy on first use and returns the cached one afterwards. Reading the field into
     * a local keeps the null check and the return on the same value.
     */
    private AIPlatformDataSetIteratorFactory_ClientProxy proxy() {
        AIPlatformDataSetIteratorFactory_ClientProxy v = proxy;
        if (v == null) {
            v = new AIPlatformDataSetIteratorFactory_ClientProxy(this);
            proxy = v;
        }
        return v;
    }

    /**
     * Each supplier must yield an InjectableReferenceProvider when create runs; here they are only
     * stored, so nothing is looked up yet.
     */
    public AIPlatformDataSetIteratorFactory_Bean(Supplier aiPlatformDataSetLoader, Supplier securityTokenContainer) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.aiPlatformDataSetLoader = aiPlatformDataSetLoader;
            this.securityTokenContainer = securityTokenContainer;
            Set ts = new HashSet();
            // Loads and initializes the class through the thread's context class loader; a missing
            // class leaves through rethrow unwrapped.
            ts.add(Class.forName("io.pelbenor.dataScience.dl4j.AIPlatformDataSetIteratorFactory", true, cl));
            ts.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(ts);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "1abe086c940635d6815a3476667cbc7c90413d17";
    }

    public Object get() {
        return this;
    }

    /**
     * Sets aiPlatformDataSetLoader before securityTokenContainer. If the first injection fails,
     * the second is never tried and the half-built instance is dropped.
     */
    public AIPlatformDataSetIteratorFactory create(CreationalContext creationalContext) {
        try {
            AIPlatformDataSetIteratorFactory instance = new AIPlatformDataSetIteratorFactory();
            try {
                InjectableReferenceProvider provider = (InjectableReferenceProvider) this.aiPlatformDataSetLoader.get();
                CreationalContextImpl child = CreationalContextImpl.child(provider, creationalContext);
                Object reference = provider.get(child);
                // Writes the field by its name through reflection rather than through the setter,
                // so renaming that field breaks injection at runtime, not at compile time.
                Reflections.writeField(AIPlatformDataSetIteratorFactory.class, "aiPlatformDataSetLoader", instance, reference);
            } catch (java.lang.RuntimeException e) {
                // Wraps only RuntimeException, adding the injection point to the message; other
                // throwables reach the outer catch as they are.
                throw new java.lang.RuntimeException("Error injecting io.pelbenor.dataScience.dl4j.AIPlatformDataSetLoader io.pelbenor.dataScience.dl4j.AIPlatformDataSetIteratorFactory.aiPlatformDataSetLoader", e);
            }
            try {
                InjectableReferenceProvider provider = (InjectableReferenceProvider) this.securityTokenContainer.get();
                CreationalContextImpl child = CreationalContextImpl.child(provider, creationalContext);
                Object reference = provider.get(child);
                Reflections.writeField(AIPlatformDataSetIteratorFactory.class, "securityTokenContainer", instance, reference);
            } catch (java.lang.RuntimeException e) {
                throw new java.lang.RuntimeException("Error injecting io.pelbenor.preprocess.SecurityTokenContainer io.pelbenor.dataScience.dl4j.AIPlatformDataSetIteratorFactory.securityTokenContainer", e);
            }

            return instance;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Ignores ctx and returns the shared proxy, not a real instance.
     */
    public AIPlatformDataSetIteratorFactory get(CreationalContext ctx) {
        return proxy();
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    private final Supplier aiPlatformDataSetLoader;

    private final Supplier securityTokenContainer;

    public Class getBeanClass() {
        return AIPlatformDataSetIteratorFactory.class;
    }

    /**
     * Erasure turns the cast into one to Throwable, so checked throwables escape undeclared;
     * callers write throw rethrow(t) because the call never returns.
     */
    private static <T extends java.lang.Throwable> T rethrow(java.lang.Throwable t) throws T {
        throw (T) t;
    }
}
