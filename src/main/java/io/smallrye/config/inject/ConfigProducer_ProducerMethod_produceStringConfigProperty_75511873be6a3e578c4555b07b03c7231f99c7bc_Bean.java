/*
 * Describes the dependent String values produced by ConfigProducer.produceStringConfigProperty for
 * injection points qualified with ConfigProperty. get calls create directly on every request, with
 * no context lookup, so each injection point gets its own value. create reads the current
 * injection point through InjectionPointProvider, unwraps the declaring ConfigProducer's client
 * proxy to its instance and asks that instance for the property. The result is attached to the
 * parent creational context only when that context already tracks dependent instances.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InjectionPointProvider;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.spi.InjectionPoint;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

/**
 * Bean for the dependent String config properties produced by
 * ConfigProducer.produceStringConfigProperty. The value is read for the current injection point,
 * whose ConfigProperty qualifier names the property.
 */
public class ConfigProducer_ProducerMethod_produceStringConfigProperty_75511873be6a3e578c4555b07b03c7231f99c7bc_Bean
        implements InjectableBean, Supplier {

    /**
     * Yields the ConfigProducer bean on each call; getDeclaringBean and create both go through it.
     */
    private final Supplier<InjectableBean> declaringProviderSupplier;
    /**
     * Reads the injection point of the call in progress from the creational context that create
     * passes to it.
     */
    private final InjectionPointProvider injectionPointProvider = new InjectionPointProvider();
    private final Set<Type> types;
    private final Set<Annotation> qualifiers;

    public ConfigProducer_ProducerMethod_produceStringConfigProperty_75511873be6a3e578c4555b07b03c7231f99c7bc_Bean(
            Supplier<InjectableBean> declaringProviderSupplier) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            Set<Type> types = new HashSet<>();
            // String and Object are the types this bean can be injected as.
            types.add(Class.forName("java.lang.String", true, cl));
            types.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(types);
            Set<Annotation> qualifiers = new HashSet<>();
            // @ConfigProperty with its default members; the injection point's own literal names the property
            qualifiers.add(new ConfigProperty_Shared_AnnotationLiteral(
                    "org.eclipse.microprofile.config.configproperty.unconfigureddvalue", ""));
            // Adds Any to the qualifiers alongside ConfigProperty, so lookups qualified with Any
            // also match this producer.
            qualifiers.add(Any.Literal.INSTANCE);
            // Both sets are wrapped read-only after they are filled, so callers of getTypes and
            // getQualifiers cannot change them.
            this.qualifiers = Collections.unmodifiableSet(qualifiers);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public InjectableBean getDeclaringBean() {
        return declaringProviderSupplier.get();
    }

    public Kind getKind() {
        return Kind.PRODUCER_METHOD;
    }

    public Set<Type> getTypes() {
        return types;
    }

    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    public Class<?> getBeanClass() {
        return ConfigProducer.class;
    }

    public String getIdentifier() {
        return "c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89";
    }

    public Object get() {
        return this;
    }

    /**
     * The injection point is the one that CurrentInjectionPointProvider set for this call.
     */
    public String create(CreationalContext creationalContext) {
        // The field or parameter being injected; its own ConfigProperty literal carries the
        // property name that produceStringConfigProperty reads.
        InjectionPoint ip = injectionPointProvider.get(creationalContext);
        InjectableBean declaring = declaringProviderSupplier.get();
        // The declaring bean hands out a client proxy; arc_contextualInstance unwraps it, so the
        // call goes straight to the stored ConfigProducer instead of through the proxy's
        // forwarding.
        ConfigProducer producer = (ConfigProducer) ((ClientProxy) declaring
                .get(new CreationalContextImpl(this))).arc_contextualInstance();
        return producer.produceStringConfigProperty(ip);
    }

    public String get(CreationalContext creationalContext) {
        // No context lookup takes place here: each get produces a fresh value.
        String instance = create(creationalContext);
        CreationalContextImpl ctxImpl = (CreationalContextImpl) creationalContext;
        // The cast requires ArC's own creational context implementation; when that context already
        // holds dependents, this String is also registered as a dependency of the parent.
        if (ctxImpl.hasDependentInstances()) {
            CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        }
        return instance;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
