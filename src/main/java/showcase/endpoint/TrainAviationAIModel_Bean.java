/*
 * Tells the Quarkus ArC container how to build the singleton TrainAviationAIModel endpoint with
 * three injected services. The constructor stores its type set, the Path stereotype and three
 * provider suppliers. create() instantiates the endpoint and fills its
 * aviationDataIngestionService, packagingService and trainingAIModelService fields in that order,
 * each through its own provider and child creational context. get(CreationalContext) returns the
 * single instance kept by the singleton context, which calls create() when none exists yet.
 */
package showcase.endpoint;

import io.pelbenor.dataScience.service.AIModelService;
import io.pelbenor.dataScience.service.PackagingService;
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
public class TrainAviationAIModel_Bean implements InjectableBean<TrainAviationAIModel>, Supplier<Object> {

    private final Set<Type> types;

    private final Set stereotypes;

    /**
     * The three suppliers map in order to the ingestion, packaging and AI model services and are
     * only called inside create().
     */
    private final Supplier<InjectableReferenceProvider<AviationDataIngestionService>> injectProviderSupplier1;

    private final Supplier<InjectableReferenceProvider<PackagingService>> injectProviderSupplier2;

    private final Supplier<InjectableReferenceProvider<AIModelService>> injectProviderSupplier3;

    public TrainAviationAIModel_Bean(Supplier<InjectableReferenceProvider<AviationDataIngestionService>> injectProviderSupplier1,
            Supplier<InjectableReferenceProvider<PackagingService>> injectProviderSupplier2,
            Supplier<InjectableReferenceProvider<AIModelService>> injectProviderSupplier3) {
        try {
            // Loads and initialises both classes through the context class loader; a missing class
            // escapes the constructor unwrapped through rethrow$.
            types = Collections.unmodifiableSet(Stream.of(
                Class.forName("java.lang.Object", true, Thread.currentThread().getContextClassLoader()),
                Class.forName("showcase.endpoint.TrainAviationAIModel", true, Thread.currentThread().getContextClassLoader())
            ).collect(Collectors.toSet()));
            stereotypes = Collections.unmodifiableSet(Stream.of(
                Path.class
            ).collect(Collectors.toSet()));
            this.injectProviderSupplier1 = injectProviderSupplier1;
            this.injectProviderSupplier2 = injectProviderSupplier2;
            this.injectProviderSupplier3 = injectProviderSupplier3;
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    @Override
    public Class<?> getBeanClass() {
        return TrainAviationAIModel.class;
    }

    @Override
    public String getIdentifier() {
        return "32b2713f613ebd6b68ebf5ed8c606b291859ef15";
    }

    @Override
    public TrainAviationAIModel create(CreationalContext<TrainAviationAIModel> creationalContext) {
        // Fields are written after construction, so the no-argument constructor of
        // TrainAviationAIModel cannot rely on them.
        TrainAviationAIModel instance = new TrainAviationAIModel();
        try {
            InjectableReferenceProvider<AviationDataIngestionService> provider = injectProviderSupplier1.get();
            CreationalContext<AviationDataIngestionService> childCreationalContext = CreationalContextImpl.child(provider, creationalContext);
            AviationDataIngestionService injectedObj = provider.get(childCreationalContext);
            Reflections.writeField(TrainAviationAIModel.class,"aviationDataIngestionService", instance, injectedObj);
        }
        catch (java.lang.RuntimeException e) {
            // When this first injection fails, the other two providers are never asked.
            throw new java.lang.RuntimeException("Error injecting showcase.service.AviationDataIngestionService showcase.endpoint.TrainAviationAIModel.aviationDataIngestionService", e);
        }
        try {
            InjectableReferenceProvider<PackagingService> provider = injectProviderSupplier2.get();
            CreationalContext<PackagingService> childCreationalContext = CreationalContextImpl.child(provider, creationalContext);
            PackagingService injectedObj = provider.get(childCreationalContext);
            // The string must match the declared field name exactly, since the field is looked up
            // by that name.
            Reflections.writeField(TrainAviationAIModel.class,"packagingService", instance, injectedObj);
        }
        catch (java.lang.RuntimeException e) {
            throw new java.lang.RuntimeException("Error injecting io.pelbenor.dataScience.service.PackagingService showcase.endpoint.TrainAviationAIModel.packagingService", e);
        }
        try {
            InjectableReferenceProvider<AIModelService> provider = injectProviderSupplier3.get();
            CreationalContext<AIModelService> childCreationalContext = CreationalContextImpl.child(provider, creationalContext);
            AIModelService injectedObj = provider.get(childCreationalContext);
            // The AIModelService goes into the field named trainingAIModelService.
            Reflections.writeField(TrainAviationAIModel.class,"trainingAIModelService", instance, injectedObj);
        }
        catch (java.lang.RuntimeException e) {
            // Failing here leaves the first two fields already written, but the instance is never
            // returned, so it is discarded.
            throw new java.lang.RuntimeException("Error injecting io.pelbenor.dataScience.service.AIModelService showcase.endpoint.TrainAviationAIModel.trainingAIModelService", e);
        }
        return instance;
    }

    @Override
    public Object get() {
        // Returning the bean itself lets it act as a supplier of its own provider for dependent
        // beans.
        return this;
    }

    public TrainAviationAIModel get(CreationalContext<TrainAviationAIModel> creationalContext) {
        // obtain the singleton instance from the active context
        ArcContainer container = Arc.container();
        // The incoming context is ignored; the singleton context gets one bound to this bean and
        // returns its held instance or creates one.
        return container.getActiveContext(Singleton.class).get(this, new CreationalContextImpl<>(this));
    }

    public Set<Type> getTypes() {
        return types;
    }

    public Class<? extends java.lang.annotation.Annotation> getScope() {
        // With singleton scope, get returns the instance itself rather than a client proxy.
        return Singleton.class;
    }

    public Set<Class<? extends java.lang.annotation.Annotation>> getStereotypes() {
        return stereotypes;
    }

    // rethrows any throwable without wrapping or declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so checked exceptions from Class.forName pass out of
        // the constructor without wrapping.
        throw (T) thrown;
    }
}
