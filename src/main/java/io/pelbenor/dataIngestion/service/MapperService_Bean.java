/*
 * Describes the application-scoped MapperService bean to the ArC container. get(CreationalContext)
 * hands out the shared client proxy. create is called through the proxy's context when an instance
 * is first needed; it makes a MapperService and writes mongoDBJsonStore from the one provider
 * supplier.
 */
package io.pelbenor.dataIngestion.service;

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

public class MapperService_Bean
  implements InjectableBean, Supplier
{
  /**
   * MapperService and Object, stored as an unmodifiable set.
   */
  private final Set types;
  private volatile MapperService_ClientProxy proxy;
  private final Supplier injectProviderSupplier1;
  
  /**
   * Creates the proxy once and stores it, so calls made after the store return the same proxy.
   */
  private MapperService_ClientProxy proxy()
  {
    MapperService_ClientProxy l_proxy = proxy;
    if (l_proxy == null)
    {
      l_proxy = new MapperService_ClientProxy(this);
      proxy = l_proxy;
    }
    return l_proxy;
  }
  
  public MapperService_Bean(Supplier paramSupplier1)
  {
    try
    {
      ClassLoader localClassLoader = Thread.currentThread().getContextClassLoader();
      
      this.injectProviderSupplier1 = paramSupplier1;
      
      HashSet localHashSet = new HashSet();
      // Each class is loaded with initialization through the context class loader, and a failure
      // is rethrown unchecked by the catch below.
      Class localClass = Class.forName("io.pelbenor.dataIngestion.service.MapperService", true, localClassLoader);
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
    return "9e08926028c615483bd04286f80be79f1283ac1f";
  }
  
  public Object get()
  {
    return this;
  }
  
  public MapperService create(CreationalContext paramCreationalContext)
  {
    try
    {
      // After the no-arg constructor, the provider from the supplier is called under a child of
      // the given context, and its value is written into mongoDBJsonStore.
      MapperService instance = new MapperService();
      try
      {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, paramCreationalContext);
        Object injectedValue = provider.get(childContext);
        Reflections.writeField(MapperService.class, "mongoDBJsonStore", instance, injectedValue);
      }
      catch (RuntimeException localRuntimeException)
      {
        // The field is named in the wrapped exception; the outer catch rethrows it unchanged.
        throw new RuntimeException("Error injecting io.pelbenor.infrastructure.MongoDBJsonStore io.pelbenor.dataIngestion.service.MapperService.mongoDBJsonStore", localRuntimeException);
      }
      return instance;
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }
  
  /**
   * Returns the proxy, not an instance; the given context is ignored.
   */
  public MapperService get(CreationalContext paramCreationalContext)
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

    return MapperService.class;
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T {throw ((T)paramThrowable);}
}
