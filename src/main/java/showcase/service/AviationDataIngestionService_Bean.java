/*
 * Tells the Quarkus ArC container how to build the application-scoped AviationDataIngestionService
 * and how callers reach it. create() instantiates the service and writes its modelDataSetService,
 * oAuthClient and securityTokenContainer fields in that order, through providers taken from the
 * constructor's suppliers. get(CreationalContext) never returns the instance itself: it hands out
 * one lazily built client proxy, which asks the application context for the instance, so create()
 * runs only on first use.
 */
package showcase.service;

import io.pelbenor.dataScience.service.ModelDataSetService;
import io.pelbenor.preprocess.SecurityTokenContainer;
import io.pelbenor.restClient.OAuthClient;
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

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

@SuppressWarnings("ALL")
public class AviationDataIngestionService_Bean implements InjectableBean<AviationDataIngestionService>, Supplier<Object> {

    private final Set<Type> types;

    /**
     * The three suppliers correspond in order to the model data set service, the OAuth client and
     * the security token container, and only create() calls them.
     */
    private final Supplier<InjectableReferenceProvider<ModelDataSetService>> injectProviderSupplier1;

    private final Supplier<InjectableReferenceProvider<OAuthClient>> injectProviderSupplier2;

    private final Supplier<InjectableReferenceProvider<SecurityTokenContainer>> injectProviderSupplier3;

    public AviationDataIngestionService_Bean(Supplier<InjectableReferenceProvider<ModelDataSetService>> injectProviderSupplier1,
            Supplier<InjectableReferenceProvider<OAuthClient>> injectProviderSupplier2,
            Supplier<InjectableReferenceProvider<SecurityTokenContainer>> injectProviderSupplier3) {
        try {
            // A class load failure here leaves the constructor unwrapped via rethrow$.
            types = Collections.unmodifiableSet(Stream.of(
                Class.forName("java.lang.Object", true, Thread.currentThread().getContextClassLoader()),
                Class.forName("showcase.service.AviationDataIngestionService", true, Thread.currentThread().getContextClassLoader())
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
        return AviationDataIngestionService.class;
    }

    @Override
    public String getIdentifier() {
        return "2481698761f036943cd7dcc942eb8c2d84b42f7f";
    }

    @Override
    public AviationDataIngestionService create(CreationalContext<AviationDataIngestionService> creationalContext) {
        // Built with the no-argument constructor; the three fields are set afterwards, so that
        // constructor cannot use them.
        AviationDataIngestionService instance = new AviationDataIngestionService();
        try {
            InjectableReferenceProvider<ModelDataSetService> provider = injectProviderSupplier1.get();
            // A child of the given context binds each dependency's dependents so they are released
            // together with this service.
            CreationalContext<ModelDataSetService> childCreationalContext = CreationalContextImpl.child(provider, creationalContext);
            ModelDataSetService injectedObj = provider.get(childCreationalContext);
            Reflections.writeField(AviationDataIngestionService.class,"modelDataSetService", instance, injectedObj);
        }
        catch (java.lang.RuntimeException e) {
            // The wrapped exception names the failing field; later injections are skipped and the
            // partly filled instance is never returned.
            throw new java.lang.RuntimeException("Error injecting io.pelbenor.dataScience.service.ModelDataSetService showcase.service.AviationDataIngestionService.modelDataSetService", e);
        }
        try {
            InjectableReferenceProvider<OAuthClient> provider = injectProviderSupplier2.get();
            CreationalContext<OAuthClient> childCreationalContext = CreationalContextImpl.child(provider, creationalContext);
            OAuthClient injectedObj = provider.get(childCreationalContext);
            // The field name string must match the declared field of AviationDataIngestionService
            // exactly.
            Reflections.writeField(AviationDataIngestionService.class,"oAuthClient", instance, injectedObj);
        }
        catch (java.lang.RuntimeException e) {
            throw new java.lang.RuntimeException("Error injecting io.pelbenor.restClient.OAuthClient showcase.service.AviationDataIngestionService.oAuthClient", e);
        }
        try {
            InjectableReferenceProvider<SecurityTokenContainer> provider = injectProviderSupplier3.get();
            CreationalContext<SecurityTokenContainer> childCreationalContext = CreationalContextImpl.child(provider, creationalContext);
            SecurityTokenContainer injectedObj = provider.get(childCreationalContext);
            Reflections.writeField(AviationDataIngestionService.class,"securityTokenContainer", instance, injectedObj);
        }
        catch (java.lang.RuntimeException e) {
            throw new java.lang.RuntimeException("Error injecting io.pelbenor.preprocess.SecurityTokenContainer showcase.service.AviationDataIngestionService.securityTokenContainer", e);
        }
        return instance;
    }

    /**
     * Cached client proxy; volatile so a proxy built on one thread is visible to others without
     * locking.
     */
    private volatile AviationDataIngestionService_ClientProxy proxy;

    private AviationDataIngestionService_ClientProxy proxy() {
        // Reads the field once so the null check and the return see the same value; two racing
        // threads may each build a proxy, the last write wins, and every proxy resolves through
        // the same context.
        AviationDataIngestionService_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new AviationDataIngestionService_ClientProxy(this);
            this.proxy = proxy;
        }
        return proxy;
    }

    @Override
    public Object get() {
        // Returns the bean itself so other beans' constructors can take it as a supplier of this
        // provider.
        return this;
    }

    /**
     * The creational context is ignored; callers always get the proxy, and the service instance
     * appears only when a proxy method first forwards a call.
     */
    public AviationDataIngestionService get(CreationalContext<AviationDataIngestionService> creationalContext) {
        // Return client proxy
        return proxy();
    }

    public Set<Type> getTypes() {
        return types;
    }

    public Class<? extends java.lang.annotation.Annotation> getScope() {
        return ApplicationScoped.class;
    }

    // rethrows any throwable without wrapping or declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased unchecked cast lets a checked Throwable leave the constructor as it is.
        throw (T) thrown;
    }
}
