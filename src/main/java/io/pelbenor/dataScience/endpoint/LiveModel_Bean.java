/*
 * Registers the singleton LiveModel bean with the ArC container and builds its instance. The
 * constructor stores three dependency suppliers and fixes the type and stereotype sets. When the
 * Singleton context has no instance yet, it calls create(). create() builds the object with its
 * no-argument constructor and then fills aiModelService, aiTrafficContainer and mongoDBJsonStore,
 * in that order, by reflection from the matching providers. get(CreationalContext) routes every
 * lookup through that context, so all callers share one instance.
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

public class LiveModel_Bean implements InjectableBean, Supplier {
  private final Set types;
  private final Set stereotypes;
  private final Supplier aiTrafficContainerSupplier;
  private final Supplier aiModelServiceSupplier;
  private final Supplier mongoDBJsonStoreSupplier;

  /**
   * Callers must pass the suppliers in this parameter order. The fields are declared in a
   * different order, and the assignments below match them by name, not by position.
   */
  public LiveModel_Bean(Supplier aiModelServiceSupplier, Supplier aiTrafficContainerSupplier, Supplier mongoDBJsonStoreSupplier) {
    try {
      // Classes load through the thread's context class loader with initialization enabled, so a
      // failing static initializer surfaces here.
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.aiModelServiceSupplier = aiModelServiceSupplier;
      this.aiTrafficContainerSupplier = aiTrafficContainerSupplier;
      this.mongoDBJsonStoreSupplier = mongoDBJsonStoreSupplier;
      HashSet set = new HashSet();
      set.add(Class.forName("io.pelbenor.dataScience.endpoint.LiveModel", true, classLoader));
      set.add(Class.forName("java.lang.Object", true, classLoader));
      this.types = Collections.unmodifiableSet(set);
      set = new HashSet();
      // The only stereotype is the JAX-RS Path annotation type; the set is unmodifiable, so
      // getStereotypes() callers cannot change it.
      set.add(Path.class);
      this.stereotypes = Collections.unmodifiableSet(set);

    }
    catch (Throwable thrown)
    {
      // A checked ClassNotFoundException escapes unwrapped; the leading throw lets the final
      // fields stay unassigned on this path.
      throw rethrow(thrown);
    }
  }
  
  public String getIdentifier()
  {
    return "57dd7a21938068e57c5ad6a03f5b4d42d32c6a2f";
  }
  
  public Object get()
  {
    // Returns the bean itself, so it can fill a Supplier argument of the kind unwrapped in
    // create().
    return this;
  }

    public LiveModel create(CreationalContext creationalContext)
    {
      // The fields are written only after the constructor returns, so LiveModel's own constructor
      // still sees all three as null.
      LiveModel model = new LiveModel();
      try
      {
        // Each of the three blocks follows the same steps: get the provider from the supplier,
        // open a child creational context, fetch the reference, and write the named private field.
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.aiModelServiceSupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
        Object reference = provider.get(childContext);
        Reflections.writeField(LiveModel.class, "aiModelService", model, reference);
      }
      catch (RuntimeException e)
      {
        throw new RuntimeException("Error injecting io.pelbenor.dataScience.service.AIModelService io.pelbenor.dataScience.endpoint.LiveModel.aiModelService", e);
      }
      try
      {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.aiTrafficContainerSupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
        Object reference = provider.get(childContext);
        Reflections.writeField(LiveModel.class, "aiTrafficContainer", model, reference);
      }
      catch (RuntimeException e)
      {
        // If this step fails, aiModelService is already set on the object, but the object is
        // discarded; the message names the failed injection point, and the cause holds the
        // original exception.
        throw new RuntimeException("Error injecting io.pelbenor.preprocess.AITrafficContainer io.pelbenor.dataScience.endpoint.LiveModel.aiTrafficContainer", e);
      }
      try
      {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.mongoDBJsonStoreSupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
        Object reference = provider.get(childContext);
        Reflections.writeField(LiveModel.class, "mongoDBJsonStore", model, reference);
      }
      catch (RuntimeException e)
      {
        throw new RuntimeException("Error injecting io.pelbenor.infrastructure.MongoDBJsonStore io.pelbenor.dataScience.endpoint.LiveModel.mongoDBJsonStore", e);
      }
      // Reached only when all three references have been written.
      return model;
    }
      
  public LiveModel get(CreationalContext creationalContext)
  {
    ArcContainer container = Arc.container();
    CreationalContextImpl creationalContextImpl = new CreationalContextImpl(this);
    // The passed context is ignored. The Singleton context runs create() once and returns the
    // stored instance on every later call.
    Context context = container.getActiveContext(Singleton.class);
    return (LiveModel)context.get(this, creationalContextImpl);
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
    return LiveModel.class;
  }

  // Rethrows any throwable, checked ones included, without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
