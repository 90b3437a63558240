/*
 * Registers SecurityTokenProcessor with the ArC container as a singleton with one reflectively
 * injected field. The constructor keeps a supplier for the SecurityTokenContainer bean. create
 * builds the processor and writes securityTokenContainer through a child of the caller's
 * creational context. get asks the active singleton context for the instance, which invokes create
 * when none exists. No start, stop or destroy step is defined for this bean.
 */
package io.pelbenor.preprocess;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Reflections;

import java.util.function.Supplier;

import javax.enterprise.context.spi.Context;
import javax.enterprise.context.spi.CreationalContext;

public class SecurityTokenProcessor_Bean implements InjectableBean<SecurityTokenProcessor>, Supplier {

    private final java.util.Set types;

    /**
     * Invoked only inside create, so the SecurityTokenContainer bean is fetched when a processor
     * is built.
     */
    private final java.util.function.Supplier<InjectableBean<SecurityTokenContainer>> injectProviderSupplier1;

    public SecurityTokenProcessor_Bean(
      java.util.function.Supplier<InjectableBean<SecurityTokenContainer>> injectProviderSupplier1) {
        java.lang.ClassLoader cl = java.lang.Thread.currentThread().
          getContextClassLoader();
        this.injectProviderSupplier1 = injectProviderSupplier1;
        // Raw, order-free set; it is wrapped as unmodifiable below so getTypes cannot be used to
        // alter it.
        java.util.Set set = new java.util.HashSet();
        set.add(forName("io.pelbenor.preprocess.SecurityTokenProcessor", cl));
        set.add(forName("java.lang.Object", cl));
        this.types = java.util.Collections.unmodifiableSet(set);
    }

    public String getIdentifier() {
        return "b99dc4158e61c1f16ccb3a25dddbe79a99b2d15c";
    }

    public Class<? extends java.lang.annotation.Annotation> getScope() {
        return javax.inject.Singleton.class;
    }

    public java.lang.Class<?> getBeanClass() {
        return SecurityTokenProcessor.class;
    }

    public java.util.Set<java.lang.reflect.Type> getTypes() {
        return types;
    }

    public SecurityTokenProcessor get(CreationalContext<SecurityTokenProcessor> creationalContext) {
        ArcContainer container = Arc.container();
        // The creationalContext argument is unused; the singleton context receives a fresh context
        // owned by this bean.
        CreationalContextImpl ctx = new CreationalContextImpl( this);
        Context context = container.getActiveContext(getScope());
        Object instance = context.get(this, ctx);
        return (SecurityTokenProcessor) instance;
    }

    public SecurityTokenProcessor create(CreationalContext<SecurityTokenProcessor> creationalContext) {
        SecurityTokenProcessor bean = new SecurityTokenProcessor();
        try {
            InjectableReferenceProvider injectableReferenceProvider = this.injectProviderSupplier1.get();
            // The child context ties the injected container reference to the processor's
            // creational context rather than to an unrelated one.
            CreationalContextImpl child = io.quarkus.arc.impl.CreationalContextImpl.child(
              injectableReferenceProvider, creationalContext);
            Object value = injectableReferenceProvider.get(child);
            // Sets the securityTokenContainer field by name through reflection on
            // SecurityTokenProcessor.
            Reflections.writeField(SecurityTokenProcessor.class,
              "securityTokenContainer", bean, value);
        } catch (java.lang.RuntimeException e) {
            // Wraps any RuntimeException with a message naming the injected type and field; the
            // half-built processor is dropped.
            $thrw(new java.lang.RuntimeException(
              "Error injecting io.pelbenor.preprocess.SecurityTokenContainer io.pelbenor.preprocess.SecurityTokenProcessor.securityTokenContainer",
              e));
            // $thrw throws before this line, but Java's flow rules need a return here.
            return null;
        }
        // Reached only when the single injection succeeded, so the returned processor has its
        // container set.
        return bean;
    }

    public Object get() {
        return this;
    }

    private static java.lang.Class<?> forName(java.lang.String className,
      java.lang.ClassLoader cl) {
        try {
            return java.lang.Class.forName(className, true, cl);
        } catch (java.lang.Throwable e) {
            // The original loading error propagates without wrapping or a throws clause, so the
            // constructor fails with it.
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
