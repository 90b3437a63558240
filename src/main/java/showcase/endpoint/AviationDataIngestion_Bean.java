/*
 * Tells the Quarkus ArC container how to build the singleton AviationDataIngestion endpoint. The
 * constructor records its type set and the Path stereotype. create() instantiates the endpoint and
 * writes its service field by reflection. get(CreationalContext) hands out the one instance held
 * by the singleton context. The service provider arrives as a Supplier and is only called inside
 * create().
 */
package showcase.endpoint;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Reflections;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;
import javax.ws.rs.Path;

import showcase.service.AviationDataIngestionService;

@SuppressWarnings("ALL")
public class AviationDataIngestion_Bean implements InjectableBean<AviationDataIngestion>, Supplier<Object> {

    private final Set<Type> types;

    /**
     * Raw Set holding Path.class, returned by getStereotypes() through an unchecked conversion.
     */
    private final Set stereotypes;

    private final Supplier<InjectableReferenceProvider<AviationDataIngestionService>> injectProviderSupplier1;

    public AviationDataIngestion_Bean(Supplier<InjectableReferenceProvider<AviationDataIngestionService>> injectProviderSupplier1) {
        try {
            // Class.forName loads and initialises each class through the context class loader; a
            // failure such as ClassNotFoundException leaves the constructor unwrapped via
            // rethrow$.
            types = Collections.unmodifiableSet(Stream.of(
                Class.forName("showcase.endpoint.AviationDataIngestion", true, Thread.currentThread().getContextClassLoader()),
                Class.forName("java.lang.Object", true, Thread.currentThread().getContextClassLoader())
            ).collect(Collectors.toSet()));
            stereotypes = Collections.unmodifiableSet(Stream.of(
                Path.class
            ).collect(Collectors.toSet()));
            this.injectProviderSupplier1 = injectProviderSupplier1;
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    @Override
    public Class<?> getBeanClass() {
        return AviationDataIngestion.class;
    }

    @Override
    public String getIdentifier() {
        return "070b50de3ef6d0bde87415e27716f4b10907e8fb";
    }

    @Override
    public AviationDataIngestion create(CreationalContext<AviationDataIngestion> creationalContext) {
        AviationDataIngestion instance = new AviationDataIngestion();
        try {
            InjectableReferenceProvider<AviationDataIngestionService> provider = injectProviderSupplier1.get();
            // The child context ties the service's dependent objects to this endpoint's creation
            // so they can be released together.
            CreationalContext<AviationDataIngestionService> childCreationalContext = CreationalContextImpl.child(provider, creationalContext);
            AviationDataIngestionService injectedObj = provider.get(childCreationalContext);
            // Writes the private field directly by name, so the string must match the field
            // declared in AviationDataIngestion.
            Reflections.writeField(AviationDataIngestion.class,"aviationDataIngestionService", instance, injectedObj);
        }
        catch (java.lang.RuntimeException e) {
            // The wrapped message names the failing field; the half-built instance is dropped
            // because it is never returned.
            throw new java.lang.RuntimeException("Error injecting showcase.service.AviationDataIngestionService showcase.endpoint.AviationDataIngestion.aviationDataIngestionService", e);
        }
        return instance;
    }

    @Override
    public Object get() {
        // Returning the bean itself lets it serve as the Supplier that other beans' constructors
        // take for a provider.
        return this;
    }

    public AviationDataIngestion get(CreationalContext<AviationDataIngestion> creationalContext) {
        // obtain the singleton instance from the active context
        ArcContainer container = Arc.container();
        // The passed context is unused; a fresh one bound to this bean goes to the singleton
        // context, which returns its held instance or builds one through create().
        return container.getActiveContext(Singleton.class).get(this, new CreationalContextImpl<>(this));
    }

    public Set<Type> getTypes() {
        return types;
    }

    public Class<? extends java.lang.annotation.Annotation> getScope() {
        return Singleton.class;
    }

    public Set<Class<? extends java.lang.annotation.Annotation>> getStereotypes() {
        return stereotypes;
    }

    // rethrows any throwable without wrapping or declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
