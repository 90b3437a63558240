/*
 * Describes the application-scoped DataReplayService bean to the ArC container: its types, scope,
 * class and a fixed identifier. When the container asks for a reference through
 * get(CreationalContext), it gets back the shared client proxy. The proxy calls create when a real
 * instance is first needed. create builds the service and fills its two fields from the two
 * provider suppliers passed to the constructor.
 */
package io.pelbenor.data.history.service;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Reflections;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class DataReplayService_Bean
  implements InjectableBean, Supplier
{
  /**
   * Bean types the service can be looked up by, DataReplayService and Object; the set is
   * unmodifiable once the constructor finishes.
   */
  private final Set types;
  /**
   * Lazily built client proxy; volatile so that a proxy stored by one thread is visible to others.
   */
  private volatile DataReplayService_ClientProxy proxy;
  /**
   * Feeds the objectDiffAlgorithm field, while injectProviderSupplier1 feeds mongoDBJsonStore.
   */
  private final Supplier injectProviderSupplier2;
  private final Supplier injectProviderSupplier1;
  
  /**
   * Creates the proxy on the first call and stores it, so calls made after that return the stored
   * proxy.
   */
  private DataReplayService_ClientProxy proxy()
  {
    DataReplayService_ClientProxy l_proxy = proxy;
    if (l_proxy == null)
    {
      l_proxy = new DataReplayService_ClientProxy(this);
      proxy = l_proxy;
    }
    return l_proxy;
  }
  
  public DataReplayService_Bean(Supplier paramSupplier1, Supplier paramSupplier2)
  {
    try
    {
      ClassLoader localClassLoader = Thread.currentThread().getContextClassLoader();
      
      this.injectProviderSupplier1 = paramSupplier1;
      this.injectProviderSupplier2 = paramSupplier2;
      
      HashSet localHashSet = new HashSet();
      
      // Class.forName with initialize true loads and initializes each type through the thread's
      // context class loader; a missing class is rethrown unchecked by the catch below.
      Class localClass = Class.forName("io.pelbenor.data.history.service.DataReplayService", true, localClassLoader);
      localHashSet.add(localClass);
      localClass = Class.forName("java.lang.Object", true, localClassLoader);
      localHashSet.add(localClass);
      this.types = Collections.unmodifiableSet(localHashSet);
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }
  
  public String getIdentifier()
  {
    return "292286ea713eb4d2986fab6b49b379ed8c63efe6";
  }
  
  public Object get()
  {
    return this;
  }
  
  public DataReplayService create(CreationalContext paramCreationalContext)
  {
    try
    {
      // Fields are set after the no-arg constructor, first mongoDBJsonStore and then
      // objectDiffAlgorithm; if the first fails, the second is never attempted.
      DataReplayService instance = new DataReplayService();
      try
      {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
        // The child context ties whatever the provider creates for this field to the parent
        // context passed in.
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, paramCreationalContext);
        Object injectedValue = provider.get(childContext);
        Reflections.writeField(DataReplayService.class, "mongoDBJsonStore", instance, injectedValue);
      }
      catch (RuntimeException localRuntimeException1)
      {
        // The message names the field type and the target field; the outer catch passes the
        // wrapped exception on unchanged.
        throw new RuntimeException("Error injecting io.pelbenor.infrastructure.MongoDBJsonStore io.pelbenor.data.history.service.DataReplayService.mongoDBJsonStore", localRuntimeException1);
      }
      try
      {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, paramCreationalContext);
        Object injectedValue = provider.get(childContext);
        Reflections.writeField(DataReplayService.class, "objectDiffAlgorithm", instance, injectedValue);
      }
      catch (RuntimeException  localRuntimeException2)
      {
        throw new RuntimeException("Error injecting io.pelbenor.data.history.ObjectDiffAlgorithm io.pelbenor.data.history.service.DataReplayService.objectDiffAlgorithm", localRuntimeException2);
      }
      return instance;
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }
  
  /**
   * Returns the shared proxy rather than the service, and ignores the creational context; the real
   * instance is built only when a proxy method first needs it.
   */
  public DataReplayService get(CreationalContext paramCreationalContext)
  {
    return proxy();
  }
  
  public Set getTypes()
  {
    return this.types;
  }
  
  public Class getScope()
  {
    return ApplicationScoped.class;
  }
  
  public Class getBeanClass()
  {
    
    return DataReplayService.class;
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T {throw ((T)paramThrowable);}
}
