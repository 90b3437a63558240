/*
 * Defines a producer-method bean whose instances are String arrays, obtained by calling
 * getCommandLineArgs on the declaring CommandLineArgumentsProducer instance. The constructor fixes
 * the bean types (String[] and Object) and the qualifiers (@CommandLineArguments.Shared and @Any)
 * as unmodifiable sets. getDeclaringBean resolves the declaring bean lazily through the supplier
 * passed in. get(CreationalContext) calls create, which unwraps the declaring bean's client proxy
 * to reach its contextual instance, and then registers the result with the parent context when
 * that context already holds dependent instances.
 */
package io.quarkus.arc.runtime;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.GenericArrayTypeImpl;
import io.quarkus.runtime.annotations.CommandLineArguments_Shared_AnnotationLiteral;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;

public class CommandLineArgumentsProducer_ProducerMethod_getCommandLineArgs_fcffb0711c3031ac5af6b7cdefb4d990a1f6c810_Bean
        implements InjectableBean, Supplier {

    private final Supplier<InjectableBean> declaringProviderSupplier;
    private final Set<Type> types;
    private final Set<Annotation> qualifiers;

    public CommandLineArgumentsProducer_ProducerMethod_getCommandLineArgs_fcffb0711c3031ac5af6b7cdefb4d990a1f6c810_Bean(
            Supplier<InjectableBean> declaringProviderSupplier) {
        // Types are loaded through the thread context class loader, so the constructor must run
        // where that loader can see String and Object; any loading failure is rethrown unchecked
        // by rethrow.
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        try {
            this.declaringProviderSupplier = declaringProviderSupplier;
            HashSet<Type> types = new HashSet<>();
            // GenericArrayTypeImpl over String stands for the array type String[], matching the
            // return type of create.
            types.add(new GenericArrayTypeImpl(java.lang.Class.forName("java.lang.String", true, classLoader)));
            types.add(java.lang.Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(types);
            // Qualifiers
            HashSet<Annotation> qualifiers = new HashSet<>();
            // @CommandLineArguments.Shared
            qualifiers.add(new CommandLineArguments_Shared_AnnotationLiteral());
            // @Any
            qualifiers.add(Any.Literal.INSTANCE);

            this.qualifiers = Collections.unmodifiableSet(qualifiers);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public InjectableBean getDeclaringBean() {
        // The declaring bean is resolved on each call rather than stored, so it need not exist
        // when this bean is constructed.
        return declaringProviderSupplier.get();
    }

    @Override
    public Kind getKind() {
        return Kind.PRODUCER_METHOD;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class<?> getBeanClass() {
        return CommandLineArgumentsProducer.class;
    }

    @Override
    public String getIdentifier() {
        return "f447fdf257d3038385b5feaae4eab95076bb7b59";
    }

    @Override
    public Object get() {
        // Returns the bean itself, so it serves as its own supplier.
        return this;
    }

    @Override
    public String[] create(CreationalContext creationalContext) {
        InjectableReferenceProvider reference_declaringProvider = declaringProviderSupplier.get();
        CreationalContextImpl ctx_declaringProvider = new CreationalContextImpl(this);
        // The cast to ClientProxy requires the declaring bean's reference to be a client proxy;
        // arc_contextualInstance yields the underlying instance whose method is then invoked.
        CommandLineArgumentsProducer bean_declaringProvider = (CommandLineArgumentsProducer) ((ClientProxy) reference_declaringProvider
                .get(ctx_declaringProvider)).arc_contextualInstance();
        return bean_declaringProvider.getCommandLineArgs();
    }

    @Override
    public String[] get(CreationalContext creationalContext) {
        String[] instance = create(creationalContext);
        // The cast requires callers to pass a CreationalContextImpl; any other implementation
        // fails here with a ClassCastException.
        CreationalContextImpl ctxImpl = (CreationalContextImpl) creationalContext;
        if (ctxImpl.hasDependentInstances()) {
            CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        }
        return instance;
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged even
        // when it is checked.
        throw (T) thrown;
    }
}
