/*
 * Registers the singleton RemoteModel bean with the ArC container and builds its instance. The
 * constructor stores three dependency suppliers and fixes the type and stereotype sets. Lookups
 * through get(CreationalContext) go to the active Singleton context, which invokes create() once.
 * create() builds the object with its no-argument constructor and then writes dataBricksClient,
 * modelDataSetService and packagingService, in that order, by reflection from the corresponding
 * providers.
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

public class RemoteModel_Bean implements InjectableBean, Supplier {
  private final Set types;
  private final Set stereotypes;
  private final Supplier modelDataSetServiceSupplier;
  private final Supplier dataBricksClientSupplier;
  private final Supplier packagingServiceSupplier;

  /**
   * The parameter order differs from the field declaration order. The assignments below match
   * suppliers to fields by name, and create() injects in this parameter order.
   */
  public RemoteModel_Bean(Supplier dataBricksClientSupplier, Supplier modelDataSetServiceSupplier, Supplier packagingServiceSupplier) {
    try {
      // The context class loader resolves RemoteModel, and forName with true runs its static
      // initialization now rather than on first use.
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.dataBricksClientSupplier = dataBricksClientSupplier;
      this.modelDataSetServiceSupplier = modelDataSetServiceSupplier;
      this.packagingServiceSupplier = packagingServiceSupplier;
      HashSet set = new HashSet();
      set.add(Class.forName("io.pelbenor.dataScience.endpoint.RemoteModel", true, classLoader));
      set.add(Class.forName("java.lang.Object", true, classLoader));
      this.types = Collections.unmodifiableSet(set);
      set = new HashSet();
      set.add(Path.class);
      // Stereotypes hold only the JAX-RS Path annotation type, wrapped unmodifiable so
      // getStereotypes() cannot be used to change it.
      this.stereotypes = Collections.unmodifiableSet(set);

    }
    catch (Throwable thrown)
    {
      // Any throwable, a ClassNotFoundException for instance, passes through unchanged; the
      // leading throw keeps the final-field rules satisfied in this block.
      throw rethrow(thrown);
    }
  }
  
  public String getIdentifier()
  {
    return "9cf55e82dc62569a74a7f962da9a10494aee8930";
  }
  
  public Object get()
  {
    // Returns the bean itself, so it can fill a Supplier argument of the kind create() unwraps
    // into an InjectableReferenceProvider.
    return this;
  }

    public RemoteModel create(CreationalContext creationalContext)
    {
      // All three fields are still null when RemoteModel's constructor runs; they are written
      // afterwards.
      RemoteModel model = new RemoteModel();
      try
      {
        // Each block casts the supplier's result to a provider, opens a child creational context
        // tied to this instance, fetches the reference and writes the named field.
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.dataBricksClientSupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
        Object reference = provider.get(childContext);
        Reflections.writeField(RemoteModel.class, "dataBricksClient", model, reference);
      }
      catch (RuntimeException e)
      {
        throw new RuntimeException("Error injecting io.pelbenor.restClient.DataBricksClient io.pelbenor.dataScience.endpoint.RemoteModel.dataBricksClient", e);
      }
      try
      {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.modelDataSetServiceSupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
        Object reference = provider.get(childContext);
        Reflections.writeField(RemoteModel.class, "modelDataSetService", model, reference);
      }
      catch (RuntimeException e)
      {
        // If modelDataSetService fails, dataBricksClient is already written, but the object is
        // dropped; the wrapper names the failed field and keeps the original exception as its
        // cause.
        throw new RuntimeException("Error injecting io.pelbenor.dataScience.service.ModelDataSetService io.pelbenor.dataScience.endpoint.RemoteModel.modelDataSetService", e);
      }
      try
      {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.packagingServiceSupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
        Object reference = provider.get(childContext);
        Reflections.writeField(RemoteModel.class, "packagingService", model, reference);
      }
      catch (RuntimeException e)
      {
        throw new RuntimeException("Error injecting io.pelbenor.dataScience.service.PackagingService io.pelbenor.dataScience.endpoint.RemoteModel.packagingService", e);
      }
      // Reached only when all three references have been written.
      return model;
    }
      
  public RemoteModel get(CreationalContext creationalContext)
  {
    ArcContainer container = Arc.container();
    CreationalContextImpl creationalContextImpl = new CreationalContextImpl(this);
    Context context = container.getActiveContext(Singleton.class);
    // The context argument is unused. The Singleton context creates the instance through create()
    // on the first call and hands back that same object afterwards.
    return (RemoteModel)context.get(this, creationalContextImpl);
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
    return RemoteModel.class;
  }

  // Rethrows any throwable, checked ones included, without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
