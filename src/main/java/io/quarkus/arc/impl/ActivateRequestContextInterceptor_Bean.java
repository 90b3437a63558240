/*
 * Describes ActivateRequestContextInterceptor to the Arc container. The constructor resolves the
 * bean types and builds the binding literal once. create and get hand out a fresh interceptor on
 * every call, and intercept forwards each around-invoke call to that instance's aroundInvoke. The
 * container reads intercepts, getInterceptorBindings and getPriority to decide where this
 * interceptor applies and in what order.
 */
package io.quarkus.arc.impl;

import io.quarkus.arc.InjectableInterceptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.control.ActivateRequestContext;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.InterceptionType;
import javax.enterprise.util.AnnotationLiteral;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;

/**
 * Bean for the dependent ActivateRequestContextInterceptor: binding @ActivateRequestContext,
 * around-invoke only, priority PLATFORM_BEFORE + 100.
 */
public class ActivateRequestContextInterceptor_Bean implements InjectableInterceptor, Supplier {

    private final Set types;
    private final Set<Annotation> bindings;

    public ActivateRequestContextInterceptor_Bean() {
        try {
            // Classes are loaded through the thread's context class loader and initialized at
            // once, as the true argument asks.
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Set types = new HashSet();
            types.add(Class.forName("io.quarkus.arc.impl.ActivateRequestContextInterceptor", true, cl));
            types.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(types);
            // An anonymous subclass is needed because AnnotationLiteral reads the annotation type
            // from its subclass's type argument.
            this.bindings = Collections.singleton(new AnnotationLiteral<ActivateRequestContext>() { });
        } catch (Throwable t) {
            // Any failure, checked or not, is passed up unchanged instead of being wrapped.
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "dbf1993ec212e2fe67e79bbe5aaa6fa38a029def";
    }

    public Object get() {
        return this;
    }

    public ActivateRequestContextInterceptor create(CreationalContext ctx) {
        return new ActivateRequestContextInterceptor();
    }

    /**
     * Dependent scope: every lookup builds a new interceptor rather than sharing one.
     */
    public ActivateRequestContextInterceptor get(CreationalContext ctx) {
        return create(ctx);
    }

    public Set getTypes() {
        return types;
    }

    public Class getBeanClass() {
        return ActivateRequestContextInterceptor.class;
    }

    public Set<Annotation> getInterceptorBindings() {
        return bindings;
    }

    public boolean intercepts(InterceptionType type) {
        // Lifecycle-callback and other interception types are declined, so the container calls
        // intercept for AROUND_INVOKE alone.
        return type == InterceptionType.AROUND_INVOKE;
    }

    public Object intercept(InterceptionType type, Object instance, InvocationContext ctx) throws Exception {
        return ((ActivateRequestContextInterceptor) instance).aroundInvoke(ctx);
    }

    public int getPriority() {
        // A lower priority is entered first, so when a method carries both bindings this
        // interceptor runs inside LockInterceptor, whose priority is PLATFORM_BEFORE.
        return Interceptor.Priority.PLATFORM_BEFORE + 100;
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type only lets callers write throw rethrow(t) and end the block.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
