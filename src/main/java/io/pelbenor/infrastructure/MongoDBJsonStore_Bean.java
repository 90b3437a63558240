/*
 * Builds MongoDBJsonStore singletons for the ArC container and manages their lifecycle. The
 * constructor keeps suppliers for the AIPlatformConfig and SecurityTokenContainer beans. create
 * makes the store, writes aiPlatformConfig and then securityTokenContainer reflectively, and calls
 * start only after both writes succeed. get goes through the active singleton context, which calls
 * create when it holds no instance. destroy calls stop and then releases the creational context.
 */
package io.pelbenor.infrastructure;

import io.pelbenor.configuration.AIPlatformConfig;
import io.pelbenor.preprocess.SecurityTokenContainer;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Reflections;

import java.util.function.Supplier;

import javax.enterprise.context.spi.Context;
import javax.enterprise.context.spi.CreationalContext;

public class MongoDBJsonStore_Bean implements InjectableBean<MongoDBJsonStore>, Supplier {

    private final java.util.Set types;

    /**
     * The supplier is only invoked inside create, so the dependency bean is fetched at creation
     * time, not when this bean is constructed.
     */
    private final java.util.function.Supplier<InjectableBean<AIPlatformConfig>> injectProviderSupplier1;

    private final java.util.function.Supplier<InjectableBean<SecurityTokenContainer>> injectProviderSupplier2;

    public MongoDBJsonStore_Bean(
      java.util.function.Supplier<InjectableBean<AIPlatformConfig>> injectProviderSupplier1,
      java.util.function.Supplier<InjectableBean<SecurityTokenContainer>> injectProviderSupplier2) {
        java.lang.ClassLoader cl = java.lang.Thread.currentThread().
          getContextClassLoader();
        this.injectProviderSupplier1 = injectProviderSupplier1;
        this.injectProviderSupplier2 = injectProviderSupplier2;
        java.util.Set set = new java.util.HashSet();
        set.add(forName("io.pelbenor.infrastructure.MongoDBJsonStore", cl));
        set.add(forName("java.lang.Object", cl));
        this.types = java.util.Collections.unmodifiableSet(set);
    }

    public String getIdentifier() {
        return "141abc2d1da369e3dc1e99c6edacf3bd114c0fd9";
    }

    public Class<? extends java.lang.annotation.Annotation> getScope() {
        return javax.inject.Singleton.class;
    }

    public java.lang.Class<?> getBeanClass() {
        return MongoDBJsonStore.class;
    }

    public java.util.Set<java.lang.reflect.Type> getTypes() {
        return types;
    }

    public MongoDBJsonStore get(CreationalContext<MongoDBJsonStore> creationalContext) {
        ArcContainer container = Arc.container();
        // The passed creationalContext is ignored; the singleton context gets a new one owned by
        // this bean.
        CreationalContextImpl ctx = new CreationalContextImpl( this);
        Context context = container.getActiveContext(getScope());
        Object instance = context.get(this, ctx);
        return (MongoDBJsonStore) instance;
    }

    public MongoDBJsonStore create(CreationalContext<MongoDBJsonStore> creationalContext) {
        MongoDBJsonStore bean = new MongoDBJsonStore();
        try {
            InjectableReferenceProvider injectableReferenceProvider = this.injectProviderSupplier1.get();
            // The child context records the injected reference under the store's creational
            // context, which destroy later releases.
            CreationalContextImpl child = io.quarkus.arc.impl.CreationalContextImpl.child(
              injectableReferenceProvider, creationalContext);
            Object value = injectableReferenceProvider.get(child);
            Reflections.writeField(MongoDBJsonStore.class,
              "aiPlatformConfig", bean, value);
        } catch (java.lang.RuntimeException e) {
            // Wraps the failure with a message naming the field's type and the field, so a broken
            // injection is traceable; the partly filled store is dropped and start does not run.
            $thrw(new java.lang.RuntimeException(
              "Error injecting io.pelbenor.configuration.AIPlatformConfig io.pelbenor.infrastructure.MongoDBJsonStore.aiPlatformConfig",
              e));
            // Not reached, because $thrw throws, but Java still requires a return on this path.
            return null;
        }
        try {
            InjectableReferenceProvider injectableReferenceProvider1 = this.injectProviderSupplier2.get();
            CreationalContextImpl child1 = io.quarkus.arc.impl.CreationalContextImpl.child(
              injectableReferenceProvider1, creationalContext);
            Object value1 = injectableReferenceProvider1.get(child1);
            // Written after aiPlatformConfig, so if that first injection fails, this one is never
            // attempted.
            Reflections.writeField(MongoDBJsonStore.class,
              "securityTokenContainer", bean, value1);
        } catch (java.lang.RuntimeException e) {
            $thrw(new java.lang.RuntimeException(
              "Error injecting io.pelbenor.preprocess.SecurityTokenContainer io.pelbenor.infrastructure.MongoDBJsonStore.securityTokenContainer",
              e));
            return null;
        }
        // start runs last, once both fields hold their injected values.
        bean.start();
        return bean;
    }

    public void destroy(MongoDBJsonStore instance, CreationalContext<MongoDBJsonStore> creationalContext) {
        // stop runs before release, so anything tied to this creational context still exists while
        // the store stops.
        instance.stop();
        creationalContext.release();
    }

    public Object get() {
        return this;
    }

    private static java.lang.Class<?> forName(java.lang.String className,
      java.lang.ClassLoader cl) {
        try {
            return java.lang.Class.forName(className, true, cl);
        } catch (java.lang.Throwable e) {
            // Rethrows the loading failure unchanged, so the constructor fails with the original
            // exception.
            $thrw(e);
            return null;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends java.lang.Throwable> void $thrw(
      java.lang.Throwable x) throws T {
        throw (T) x;
    }
}
