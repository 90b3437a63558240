/*
 * Describes the dependent LifecycleEventRunner to the Arc container. The constructor builds one
 * EventProvider for StartupEvent and one for ShutdownEvent, each with the @Default qualifier.
 * create makes a new runner and writes an Event from each provider into its startup and shutdown
 * fields. get calls create, so every lookup gets its own runner.
 */
package io.quarkus.arc.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.EventProvider;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.runtime.ShutdownEvent;
import io.quarkus.runtime.StartupEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Default;

/**
 * Bean for the dependent LifecycleEventRunner; it injects the startup and shutdown events.
 */
public class LifecycleEventRunner_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final EventProvider startupProvider;
    private final EventProvider shutdownProvider;

    public LifecycleEventRunner_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Set types = new HashSet();
            types.add(Class.forName("io.quarkus.arc.runtime.LifecycleEventRunner", true, cl));
            types.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(types);
            // EventImpl adds @Any to the set it is given, so each provider gets its own set.
            Set startupQualifiers = new HashSet();
            startupQualifiers.add(Default.Literal.INSTANCE);
            // The provider keeps only the event type and its qualifiers; the Event object itself
            // is made per instance in create.
            this.startupProvider = new EventProvider(StartupEvent.class, startupQualifiers);
            Set shutdownQualifiers = new HashSet();
            shutdownQualifiers.add(Default.Literal.INSTANCE);
            this.shutdownProvider = new EventProvider(ShutdownEvent.class, shutdownQualifiers);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "12fc2402a40566a35aaf6bd0cacea9be4bc27e02";
    }

    public Object get() {
        return this;
    }

    public LifecycleEventRunner create(CreationalContext ctx) {
        LifecycleEventRunner instance = new LifecycleEventRunner();
        // The fields are set by name through reflection, so renaming startup or shutdown in
        // LifecycleEventRunner breaks this only at run time.
        Reflections.writeField(LifecycleEventRunner.class, "startup", instance, startupProvider.get(ctx));
        Reflections.writeField(LifecycleEventRunner.class, "shutdown", instance, shutdownProvider.get(ctx));
        return instance;
    }

    /**
     * Dependent scope: no instance is cached, and each call yields a new runner.
     */
    public LifecycleEventRunner get(CreationalContext ctx) {
        return create(ctx);
    }

    public Set getTypes() {
        return types;
    }

    public Class getBeanClass() {
        return LifecycleEventRunner.class;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
