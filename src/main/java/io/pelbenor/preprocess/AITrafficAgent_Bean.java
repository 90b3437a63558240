/*
 * Registers AITrafficAgent with the ArC container as a singleton whose three fields are filled
 * reflectively. The constructor stores suppliers for the AITrafficContainer, DataReplayService and
 * SecurityTokenContainer beans. create makes the agent and injects aiTrafficContainer,
 * dataReplayService and securityTokenContainer in that order, each through a child of the caller's
 * creational context. get asks the active singleton context for the instance, and that context
 * calls create when it has none. No start, stop or destroy hook is invoked for this bean.
 */
package io.pelbenor.preprocess;

import io.pelbenor.data.history.service.DataReplayService;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Reflections;

import java.util.function.Supplier;

import javax.enterprise.context.spi.Context;
import javax.enterprise.context.spi.CreationalContext;

public class AITrafficAgent_Bean implements InjectableBean<AITrafficAgent>, Supplier {

    private final java.util.Set types;

    /**
     * Each supplier is read only in create, so the matching dependency bean is looked up when an
     * agent is built.
     */
    private final java.util.function.Supplier<InjectableBean<AITrafficContainer>> injectProviderSupplier1;

    private final java.util.function.Supplier<InjectableBean<DataReplayService>> injectProviderSupplier2;

    private final java.util.function.Supplier<InjectableBean<SecurityTokenContainer>> injectProviderSupplier3;

    public AITrafficAgent_Bean(
      java.util.function.Supplier<InjectableBean<AITrafficContainer>> injectProviderSupplier1,
      java.util.function.Supplier<InjectableBean<DataReplayService>> injectProviderSupplier2,
      java.util.function.Supplier<InjectableBean<SecurityTokenContainer>> injectProviderSupplier3) {
        java.lang.ClassLoader cl = java.lang.Thread.currentThread().
          getContextClassLoader();
        this.injectProviderSupplier1 = injectProviderSupplier1;
        this.injectProviderSupplier2 = injectProviderSupplier2;
        this.injectProviderSupplier3 = injectProviderSupplier3;
        // Raw HashSet with no defined iteration order; only membership matters to getTypes
        // callers.
        java.util.Set set = new java.util.HashSet();
        set.add(forName("io.pelbenor.preprocess.AITrafficAgent", cl));
        set.add(forName("java.lang.Object", cl));
        this.types = java.util.Collections.unmodifiableSet(set);
    }

    public String getIdentifier() {
        return "154da97fcd71a130597ad73689fe30873f298f88";
    }

    public Class<? extends java.lang.annotation.Annotation> getScope() {
        return javax.inject.Singleton.class;
    }

    public java.lang.Class<?> getBeanClass() {
        return AITrafficAgent.class;
    }

    public java.util.Set<java.lang.reflect.Type> getTypes() {
        return types;
    }

    public AITrafficAgent get(CreationalContext<AITrafficAgent> creationalContext) {
        ArcContainer container = Arc.container();
        // The creationalContext argument is not used; a fresh context owned by this bean is handed
        // to the singleton context.
        CreationalContextImpl ctx = new CreationalContextImpl( this);
        Context context = container.getActiveContext(getScope());
        Object instance = context.get(this, ctx);
        return (AITrafficAgent) instance;
    }

    public AITrafficAgent create(CreationalContext<AITrafficAgent> creationalContext) {
        AITrafficAgent bean = new AITrafficAgent();
        try {
            InjectableReferenceProvider injectableReferenceProvider = this.injectProviderSupplier1.get();
            // The child context links the injected reference to the agent's creational context, so
            // releasing that context can release the dependency too.
            CreationalContextImpl child = io.quarkus.arc.impl.CreationalContextImpl.child(
              injectableReferenceProvider, creationalContext);
            Object value = injectableReferenceProvider.get(child);
            Reflections.writeField(AITrafficAgent.class,
              "aiTrafficContainer", bean, value);
        } catch (java.lang.RuntimeException e) {
            // A RuntimeException from lookup or field write is wrapped with a message naming the
            // type and field; the later fields are not injected and the partial agent is
            // discarded.
            $thrw(new java.lang.RuntimeException(
              "Error injecting io.pelbenor.preprocess.AITrafficContainer io.pelbenor.preprocess.AITrafficAgent.aiTrafficContainer",
              e));
            // Not reached because $thrw throws; the return only satisfies Java's flow rules.
            return null;
        }
        try {
            InjectableReferenceProvider injectableReferenceProvider1 = this.injectProviderSupplier2.get();
            // Second injection; it runs only if aiTrafficContainer was written without a
            // RuntimeException.
            CreationalContextImpl child1 = io.quarkus.arc.impl.CreationalContextImpl.child(
              injectableReferenceProvider1, creationalContext);
            Object value1 = injectableReferenceProvider1.get(child1);
            Reflections.writeField(AITrafficAgent.class,
              "dataReplayService", bean, value1);
        } catch (java.lang.RuntimeException e) {
            $thrw(new java.lang.RuntimeException(
              "Error injecting io.pelbenor.data.history.service.DataReplayService io.pelbenor.preprocess.AITrafficAgent.dataReplayService",
              e));
            return null;
        }
        try {
            InjectableReferenceProvider injectableReferenceProvider2 = this.injectProviderSupplier3.get();
            // Third injection, reached only when the first two succeeded, so a returned agent has
            // all three fields set.
            CreationalContextImpl child2 = io.quarkus.arc.impl.CreationalContextImpl.child(
              injectableReferenceProvider2, creationalContext);
            Object value2 = injectableReferenceProvider2.get(child2);
            Reflections.writeField(AITrafficAgent.class,
              "securityTokenContainer", bean, value2);
        } catch (java.lang.RuntimeException e) {
            $thrw(new java.lang.RuntimeException(
              "Error injecting io.pelbenor.preprocess.SecurityTokenContainer io.pelbenor.preprocess.AITrafficAgent.securityTokenContainer",
              e));
            return null;
        }
        // Returned with no lifecycle call, unlike the store bean, which calls start.
        return bean;
    }

    public Object get() {
        // Returns the bean itself, so it can be passed where a Supplier of this InjectableBean is
        // expected.
        return this;
    }

    private static java.lang.Class<?> forName(java.lang.String className,
      java.lang.ClassLoader cl) {
        try {
            return java.lang.Class.forName(className, true, cl);
        } catch (java.lang.Throwable e) {
            // Loading failures propagate unwrapped and undeclared, failing the constructor.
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
