/*
 * Registers the singleton AIModelPackaging bean with the ArC container and builds its instance.
 * The constructor stores one dependency supplier and fixes the bean's type and stereotype sets.
 * get(CreationalContext) asks the active Singleton context for the instance, and that context
 * calls create() only when it holds none yet. create() builds the object with its no-argument
 * constructor and then writes the packagingService field by reflection, using a reference from the
 * supplied provider.
 */
package io.pelbenor.dataScience.endpoint;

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

import javax.enterprise.context.spi.Context;
import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;
import javax.ws.rs.Path;

public class AIModelPackaging_Bean implements InjectableBean, Supplier {
  private final Set types;
  private final Set stereotypes;
  private final Supplier packagingServiceSupplier;

  public AIModelPackaging_Bean(Supplier packagingServiceSupplier) {
    try {
      // The thread's context class loader resolves the bean class, not the loader of this class;
      // passing true to forName also runs the class's static initialization at this point.
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.packagingServiceSupplier = packagingServiceSupplier;
      HashSet set = new HashSet();
      set.add(Class.forName("io.pelbenor.dataScience.endpoint.AIModelPackaging", true, classLoader));
      set.add(Class.forName("java.lang.Object", true, classLoader));
      // Bean types are the class itself plus Object.
      this.types = Collections.unmodifiableSet(set);
      set = new HashSet();
      set.add(Path.class);
      this.stereotypes = Collections.unmodifiableSet(set);

    }
    catch (Throwable thrown)
    {
      // Any failure, such as a class that cannot be found, leaves as the original throwable and is
      // not wrapped. The throw in front ends the catch block abruptly, so the final fields need no
      // assignment on this path.
      throw rethrow(thrown);
    }
  }

  public String getIdentifier()
  {
    return "7cd7d7dfd96b9a524718e46f75fddfb5d34f1b11";
  }
  
  /**
   * Returns the bean itself, so it can fill a Supplier argument of the kind create() unwraps below
   * into an InjectableReferenceProvider.
   */
  public Object get()
  {
    return this;
  }

  public AIModelPackaging create(CreationalContext creationalContext)
  {
    AIModelPackaging packaging = new AIModelPackaging();
    try
    {
      InjectableReferenceProvider provider = (InjectableReferenceProvider)this.packagingServiceSupplier.get();
      // The child context ties the dependency's creational state to this instance's context rather
      // than creating a separate one.
      CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
      Object reference = provider.get(childContext);
      Reflections.writeField(AIModelPackaging.class, "packagingService", packaging, reference);
    }
    catch (RuntimeException e)
    {
      // Only RuntimeExceptions are wrapped, with the original kept as the cause; the half-built
      // object is dropped and never returned.
      throw new RuntimeException("Error injecting io.pelbenor.dataScience.service.PackagingService io.pelbenor.dataScience.endpoint.AIModelPackaging.packagingService", e);
    }
    return packaging;
  }
  
  public AIModelPackaging get(CreationalContext creationalContext)
  {
    ArcContainer container = Arc.container();
    CreationalContextImpl creationalContextImpl = new CreationalContextImpl(this);
    // The context passed in is ignored. A fresh one bound to this bean goes to the Singleton
    // context, which runs create() on the first call and returns that same instance on every later
    // call.
    Context context = container.getActiveContext(Singleton.class);
    return (AIModelPackaging)context.get(this, creationalContextImpl);
  }
  
  public Set getTypes()
  {
    return this.types;
  }
  
  public Class getScope()
  {
    return Singleton.class;

  }
  
  public Set getStereotypes()
  {
    return this.stereotypes;
  }
  
  public Class getBeanClass()
  {
    return io.pelbenor.dataScience.endpoint.AIModelPackaging.class;
  }

  // Rethrows any throwable, checked ones included, without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
