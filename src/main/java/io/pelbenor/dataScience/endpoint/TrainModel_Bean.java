/*
 * Registers the singleton TrainModel bean with the ArC container and builds its instance. The
 * constructor stores two dependency suppliers and fixes the type and stereotype sets.
 * get(CreationalContext) goes through the active Singleton context, which calls create() only
 * while it holds no instance. create() builds the object with its no-argument constructor and then
 * writes aiTrafficContainer, then trainingAIModelService, by reflection from the matching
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

public class TrainModel_Bean implements InjectableBean, Supplier {
  private final Set types;
  private final Set stereotypes;
  private final Supplier aiTrafficContainerSupplier;
  private final Supplier trainingAIModelServiceSupplier;

  /**
   * The suppliers are stored under the fields of the same names; create() injects them in this
   * parameter order.
   */
  public TrainModel_Bean(Supplier aiTrafficContainerSupplier, Supplier trainingAIModelServiceSupplier) {
    try {
      // The context class loader resolves TrainModel, and its static initialization runs during
      // this constructor.
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.aiTrafficContainerSupplier = aiTrafficContainerSupplier;
      this.trainingAIModelServiceSupplier = trainingAIModelServiceSupplier;
      HashSet set = new HashSet();
      set.add(Class.forName("io.pelbenor.dataScience.endpoint.TrainModel", true, classLoader));
      set.add(Class.forName("java.lang.Object", true, classLoader));
      this.types = Collections.unmodifiableSet(set);
      set = new HashSet();
      set.add(Path.class);
      this.stereotypes = Collections.unmodifiableSet(set);

    }
    catch (Throwable thrown)
    {
      // The original throwable escapes unwrapped, and the leading throw ends the catch block so
      // the final fields need no assignment.
      throw rethrow(thrown);
    }
  }
  
  public String getIdentifier()
  {
    return "3ca350048cf4a270a4668a5c8e6783566882b9d5";
  }
  
  public Object get()
  {
    // Returns the bean itself, so it can fill a Supplier argument of the kind create() casts to
    // InjectableReferenceProvider.
    return this;
  }

    public TrainModel create(CreationalContext creationalContext)
    {
      // TrainModel's constructor runs before either field is written, so it sees both fields as
      // null.
      TrainModel model = new TrainModel();
      try
      {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.aiTrafficContainerSupplier.get();
        // The child creational context ties this dependency's creational state to the new
        // instance.
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
        Object reference = provider.get(childContext);
        Reflections.writeField(TrainModel.class, "aiTrafficContainer", model, reference);
      }
      catch (RuntimeException e)
      {
        // Only RuntimeExceptions are wrapped, with the cause kept; nothing has been injected yet
        // when this step fails.
        throw new RuntimeException("Error injecting io.pelbenor.preprocess.AITrafficContainer io.pelbenor.dataScience.endpoint.TrainModel.aiTrafficContainer", e);
      }
      try
      {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.trainingAIModelServiceSupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
        Object reference = provider.get(childContext);
        // The field trainingAIModelService receives an AIModelService.
        // The literal name must match the field in TrainModel.
        Reflections.writeField(TrainModel.class, "trainingAIModelService", model, reference);
      }
      catch (RuntimeException e)
      {
        // By this point aiTrafficContainer is already set, but the object is discarded and never
        // returned.
        throw new RuntimeException("Error injecting io.pelbenor.dataScience.service.AIModelService io.pelbenor.dataScience.endpoint.TrainModel.trainingAIModelService", e);
      }
      return model;
    }

  public TrainModel get(CreationalContext creationalContext)
  {
    ArcContainer container = Arc.container();
    CreationalContextImpl creationalContextImpl = new CreationalContextImpl(this);
    Context context = container.getActiveContext(Singleton.class);
    // The context argument is not used. The Singleton context returns its stored instance, or
    // creates it once through create().
    return (TrainModel)context.get(this, creationalContextImpl);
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
    return TrainModel.class;
  }

  // Rethrows any throwable, checked ones included, without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
