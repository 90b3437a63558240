/*
 * Describes to the container an application-scoped DataBricksClient bean and builds its instances.
 * The constructor records the bean types and two dependency suppliers. create() makes a new
 * DataBricksClient and fills its http field, then its mongoDBJsonStore field, from those
 * suppliers. Injection points never receive that instance directly: get(CreationalContext) hands
 * out one shared DataBricksClient_ClientProxy, which later asks the application context for the
 * real instance.
 */
package io.pelbenor.restClient;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;

import java.util.Collections;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class DataBricksClient_Bean implements InjectableBean, Supplier
{
  
  private final java.util.Set types;
  /**
   * Built on the first call to proxy() and reused afterwards; volatile so a proxy written by one
   * thread is visible to others.
   */
  private volatile DataBricksClient_ClientProxy proxy;
  private final Supplier httpSupplier;
  private final Supplier mongoDBJsonStoreSupplier;
  
  /**
   * Reads the field once into a local, so the null check and the return see the same value.
   */
  private DataBricksClient_ClientProxy proxy() {
    DataBricksClient_ClientProxy proxy = this.proxy;
    if (proxy == null) {
      proxy = new DataBricksClient_ClientProxy(this);
      this.proxy = proxy;
    }
    return proxy;
  }
  
  
  public DataBricksClient_Bean(Supplier httpSupplier, Supplier mongoDBJsonStoreSupplier) {
    final ClassLoader cl = Thread.currentThread().getContextClassLoader();
    try {
      this.httpSupplier = httpSupplier;
      this.mongoDBJsonStoreSupplier = mongoDBJsonStoreSupplier;
      java.util.Set types = new java.util.HashSet();
      // Loaded by name through the thread context class loader, with initialization on; a
      // ClassNotFoundException leaves through the catch below as an unchecked throw.
      types.add(Class.forName("io.pelbenor.restClient.DataBricksClient", true, cl));
      types.add(Class.forName("java.lang.Object", true, cl));
      this.types = Collections.unmodifiableSet(types);
    }
    catch (final Throwable t) {
      throw rethrowUnchecked(t);
    }
  }
  
  
  /**
   * Each dependency gets a child of the given creational context, so it is tracked under this
   * instance. Its value is written into the private field by name through reflection.
   */
  public DataBricksClient create(CreationalContext context) {
    try {
      DataBricksClient instance = new DataBricksClient();
      try {
        Object value;
        InjectableReferenceProvider provider;
        provider = (InjectableReferenceProvider) httpSupplier.get();
        CreationalContext childContext;
        childContext = io.quarkus.arc.impl.CreationalContextImpl.child(provider, context);
        value = provider.get(childContext);
        io.quarkus.arc.impl.Reflections.writeField(DataBricksClient.class, "http", instance,
            value);
      }
      catch (RuntimeException e) {
        throw new RuntimeException("Error injecting io.pelbenor.infrastructure.Http io.pelbenor.restClient.DataBricksClient.http", e);
      }
      try {
        Object value;
        InjectableReferenceProvider provider;
        provider = (InjectableReferenceProvider) mongoDBJsonStoreSupplier.get();
        CreationalContext childContext;
        childContext = io.quarkus.arc.impl.CreationalContextImpl.child(provider, context);
        value = provider.get(childContext);
        io.quarkus.arc.impl.Reflections.writeField(DataBricksClient.class, "mongoDBJsonStore", instance,
            value);
      }
      catch (RuntimeException e) {
        throw new RuntimeException("Error injecting io.pelbenor.infrastructure.MongoDBJsonStore io.pelbenor.restClient.DataBricksClient.mongoDBJsonStore", e);
      }
      return instance;
    }
    catch (final Throwable t) {
      throw rethrowUnchecked(t);
    }
  }
  
  
  public DataBricksClient get(CreationalContext ctx) {
    // Returns the shared proxy instead of a new object, so every caller holds the same reference
    // and the real instance is resolved later by the proxy.
    return proxy();
  }
  
  
  public java.lang.Class getBeanClass() {
    return DataBricksClient.class;
  }
  
  
  public String getIdentifier() {
    return "bf2f152d8a4a5f3939fa6de3c3de8ed4de493a63";
  }
  
  
  /**
   * Returning itself lets this bean be passed as a Supplier, the way this constructor receives its
   * own dependencies.
   */
  public java.lang.Object get() {
    return this;
  }
  
  
  public java.util.Set getTypes() {
    return types;
  }
  
  
  public java.lang.Class getScope() {
    return ApplicationScoped.class;
  }
  
  
  // Rethrows any throwable without having to declare checked exceptions
  private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
    throw (T) t;
  }
}
