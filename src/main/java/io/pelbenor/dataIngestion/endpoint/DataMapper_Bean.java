/*
 * Describes the singleton DataMapper bean to the ArC container, declaring its types, the Path
 * annotation as a stereotype, and two provider suppliers for its fields. Unlike the
 * application-scoped beans, it hands out no proxy. get(CreationalContext) returns the real
 * instance from the active Singleton context, which calls create the first time to build a
 * DataMapper and inject ingestionService and mapperService.
 */
package io.pelbenor.dataIngestion.endpoint;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Reflections;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;
import javax.ws.rs.Path;

public class DataMapper_Bean
  implements InjectableBean, Supplier
{
  private final Set types;
  /**
   * Holds only Path.class; it is filled in the constructor and exposed through getStereotypes.
   */
  private final Set stereotypes;
  private final Supplier injectProviderSupplier1;
  private final Supplier injectProviderSupplier2;
  
  public DataMapper_Bean(Supplier paramSupplier1, Supplier paramSupplier2)
  {
    try
    {
      ClassLoader localClassLoader = Thread.currentThread().getContextClassLoader();
      
      this.injectProviderSupplier1 = paramSupplier1;
      this.injectProviderSupplier2 = paramSupplier2;
      
      HashSet localHashSet = new HashSet();
      // Each class is loaded and initialized through the thread's context class loader; a failure
      // here is rethrown unchecked by the catch below and stops construction.
      Class localClass = Class.forName("io.pelbenor.dataIngestion.endpoint.DataMapper", true, localClassLoader);
      localHashSet.add(localClass);
      localClass = Class.forName("java.lang.Object", true, localClassLoader);
      localHashSet.add(localClass);
      this.types = Collections.unmodifiableSet(localHashSet);
      
      localHashSet = new HashSet();
      localHashSet.add(Path.class);
      this.stereotypes = Collections.unmodifiableSet(localHashSet);
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }
  
  public String getIdentifier()
  {
    return "8e9ddc78659ddb158bc07278c8e8dc4904f080e4";
  }
  
  /**
   * The bean is its own Supplier and returns itself.
   */
  public Object get()
  {
    return this;
  }
  
  public DataMapper create(CreationalContext paramCreationalContext)
  {
    try
    {
      // Injection follows the no-arg constructor: ingestionService comes from supplier 1, then
      // mapperService from supplier 2.
      DataMapper instance = new DataMapper();
      try
      {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
        // The child context ties objects made for this field to the parent context passed in.
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, paramCreationalContext);
        Object injectedValue = provider.get(childContext);
        Reflections.writeField(DataMapper.class, "ingestionService", instance, injectedValue);
      }
      catch (RuntimeException localRuntimeException1)
      {
        // The wrapped exception names the failing field, and the outer catch rethrows it as is;
        // mapperService is then never set.
        throw new RuntimeException("Error injecting io.pelbenor.dataIngestion.service.IngestionService io.pelbenor.dataIngestion.endpoint.DataMapper.ingestionService", localRuntimeException1);
      }
      try
      {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, paramCreationalContext);
        Object injectedValue = provider.get(childContext);
        Reflections.writeField(DataMapper.class, "mapperService", instance, injectedValue);
      }
      catch (RuntimeException localRuntimeException2)
      {
        throw new RuntimeException("Error injecting io.pelbenor.dataIngestion.service.MapperService io.pelbenor.dataIngestion.endpoint.DataMapper.mapperService", localRuntimeException2);
      }
      return instance;
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }
  
  public DataMapper get(CreationalContext paramCreationalContext)
  {
    // The context passed in is ignored. A fresh one is made for this bean and handed to the
    // Singleton context, which returns the stored instance or creates it.
    ArcContainer localArcContainer = Arc.container();
    CreationalContextImpl localCreationalContextImpl = new CreationalContextImpl(this);
    return (DataMapper)localArcContainer.getActiveContext(Singleton.class).get(this, localCreationalContextImpl);
  }
  
  public Set getTypes()
  {
    return this.types;
  }
  
  public Class getScope()
  {
    // This must match the context used in get above, or the instance would be looked up in the
    // wrong context.
    return Singleton.class;
  }
  
  public Set getStereotypes()
  {
    return this.stereotypes;
  }
  
  public Class getBeanClass()
  {
    
    return DataMapper.class;
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T {throw ((T)paramThrowable);}
}
