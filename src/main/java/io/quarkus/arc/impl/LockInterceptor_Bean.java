/*
 * Describes LockInterceptor to the Arc container in the same shape as the request-context
 * interceptor bean. The constructor fixes the bean types and a single @Lock binding literal, every
 * get builds a new LockInterceptor, and intercept routes around-invoke calls to its lock method.
 * Its priority, PLATFORM_BEFORE, is the lower of the two interceptor priorities here, so it wraps
 * outside ActivateRequestContextInterceptor.
 */
package io.quarkus.arc.impl;

import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.Lock;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.InterceptionType;
import javax.enterprise.util.AnnotationLiteral;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;

/**
 * Bean for the dependent LockInterceptor: binding @Lock, around-invoke only, priority
 * PLATFORM_BEFORE.
 */
public class LockInterceptor_Bean implements InjectableInterceptor, Supplier {

    private final Set types;
    private final Set<Annotation> bindings;

    public LockInterceptor_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Set types = new HashSet();
            types.add(Class.forName("io.quarkus.arc.impl.LockInterceptor", true, cl));
            types.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(types);
            // One literal is enough: because @Lock's members take no part in binding, methods
            // annotated @Lock with any type or time match it.
            this.bindings = Collections.singleton(new Lock_Literal());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "265f70500b5c319107189b4d187fe5f30f2cb0f4";
    }

    public Object get() {
        return this;
    }

    /**
     * Builds a new interceptor on every call; no fields are injected, so creation needs nothing
     * from ctx.
     */
    public LockInterceptor create(CreationalContext ctx) {
        return new LockInterceptor();
    }

    public LockInterceptor get(CreationalContext ctx) {
        return create(ctx);
    }

    public Set getTypes() {
        return types;
    }

    public Class getBeanClass() {
        return LockInterceptor.class;
    }

    public Set<Annotation> getInterceptorBindings() {
        return bindings;
    }

    public boolean intercepts(InterceptionType type) {
        return type == InterceptionType.AROUND_INVOKE;
    }

    public Object intercept(InterceptionType type, Object instance, InvocationContext ctx) throws Exception {
        // The cast holds because instance is the object this bean's create produced.
        return ((LockInterceptor) instance).lock(ctx);
    }

    public int getPriority() {
        // PLATFORM_BEFORE is 0, so this interceptor is entered before, and left after, the one at
        // PLATFORM_BEFORE + 100.
        return Interceptor.Priority.PLATFORM_BEFORE;
    }

    /**
     * Throws t as it is, checked or not; see the same helper in the request-context interceptor
     * bean.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * @Lock with its default members; they are all non-binding.
     */
    private static final class Lock_Literal extends AnnotationLiteral<Lock> implements Lock {

        public Type value() {
            return Type.WRITE;
        }

        public long time() {
            return -1L;
        }

        public TimeUnit unit() {
            return TimeUnit.MILLISECONDS;
        }
    }
}
