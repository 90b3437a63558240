/*
 * Describes the application-scoped IngestionService bean to the ArC container and builds its
 * instances. get(CreationalContext) returns the shared client proxy. create makes an
 * IngestionService and injects mongoDBJsonStore from the single provider supplier, and it is
 * called through the proxy's context when an instance is first needed.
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

public class IngestionService_Bean
  implements InjectableBean, Supplier
{
  /**
   * Types the bean answers to, Object and IngestionService; the set is unmodifiable.
   */
  private final Set types;
  private volatile IngestionService_ClientProxy proxy;
  private final Supplier injectProviderSupplier1;
  
  /**
   * Builds the proxy on the first call and stores it in the volatile field, so calls made after
   * that return the stored proxy.
   */
  private IngestionService_ClientProxy proxy()
  {
    IngestionService_ClientProxy l_proxy = proxy;
    if (l_proxy == null)
    {
      l_proxy = new IngestionService_ClientProxy(this);
      proxy = l_proxy;
    }
    return l_proxy;
  }
  
  public IngestionService_Bean(Supplier paramSupplier1)
  {
    try
    {
      ClassLoader localClassLoader = Thread.currentThread().getContextClassLoader();
      
      this.injectProviderSupplier1 = paramSupplier1;
      
      HashSet localHashSet = new HashSet();
      // Loading with initialize true runs each class's static initialization through the context
      // class loader; any failure is rethrown unchecked.
      Class localClass = Class.forName("java.lang.Object", true, localClassLoader);
      localHashSet.add(localClass);
      localClass = Class.forName("io.pelbenor.dataIngestion.service.IngestionService", true, localClassLoader);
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
    return "221b42556d9e7816771978c90ae2408ecf9cc879";
  }
  
  public Object get()
  {
    return this;
  }
  
  public IngestionService create(CreationalContext paramCreationalContext)
  {
    try
    {
      IngestionService instance = new IngestionService();
      try
      {
        // The supplier yields a provider; calling its get under a child of the given context
        // produces the value written into mongoDBJsonStore.
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, paramCreationalContext);
        Object injectedValue = provider.get(childContext);
        Reflections.writeField(IngestionService.class, "mongoDBJsonStore", instance, injectedValue);
      }
      catch (RuntimeException localRuntimeException)
      {
        // The field's type and name are added to the error, and the outer catch passes it on
        // unchanged.
        throw new RuntimeException("Error injecting io.pelbenor.infrastructure.MongoDBJsonStore io.pelbenor.dataIngestion.service.IngestionService.mongoDBJsonStore", localRuntimeException);
      }
      return instance;
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }
  
  /**
   * Hands out the proxy rather than an instance, and the given context is not used.
   */
  public IngestionService get(CreationalContext paramCreationalContext)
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
    return IngestionService.class;
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T {throw ((T)paramThrowable);}
}
