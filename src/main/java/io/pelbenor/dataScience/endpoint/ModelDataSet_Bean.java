/*
 * Registers the singleton ModelDataSet bean with the ArC container and builds its instance. The
 * constructor stores three dependency suppliers and fixes the type and stereotype sets.
 * get(CreationalContext) defers to the active Singleton context, which calls create() only for the
 * first request. create() builds the object with its no-argument constructor and then writes
 * modelDataSetService, mongoDBJsonStore and securityTokenContainer, in that order, using
 * references from the matching providers.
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

public class ModelDataSet_Bean implements InjectableBean, Supplier {
  private final Set types;
  private final Set stereotypes;
  private final Supplier securityTokenContainerSupplier;
  private final Supplier modelDataSetServiceSupplier;
  private final Supplier mongoDBJsonStoreSupplier;

  /**
   * The parameter order differs from the field declaration order. Each supplier is assigned by
   * name, and create() injects in this parameter order.
   */
  public ModelDataSet_Bean(Supplier modelDataSetServiceSupplier, Supplier mongoDBJsonStoreSupplier, Supplier securityTokenContainerSupplier) {
    try {
      // Class lookups go through the thread's context class loader and trigger static
      // initialization of ModelDataSet.
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.modelDataSetServiceSupplier = modelDataSetServiceSupplier;
      this.mongoDBJsonStoreSupplier = mongoDBJsonStoreSupplier;
      this.securityTokenContainerSupplier = securityTokenContainerSupplier;
      HashSet set = new HashSet();
      set.add(Class.forName("io.pelbenor.dataScience.endpoint.ModelDataSet", true, classLoader));
      set.add(Class.forName("java.lang.Object", true, classLoader));
      this.types = Collections.unmodifiableSet(set);
      set = new HashSet();
      set.add(Path.class);
      this.stereotypes = Collections.unmodifiableSet(set);

    }
    catch (Throwable thrown)
    {
      // The original throwable, checked or not, is rethrown as is; the throw ends the catch block
      // abruptly, so no final field needs a value on this path.
      throw rethrow(thrown);
    }
  }
  
  public String getIdentifier()
  {
    return "aa7ed08d79ff5d1de9bf454ded5c6de8bf967c1e";
  }
  
  public Object get()
  {
    // Returns the bean itself, so it can fill a Supplier argument of the kind create() casts to
    // InjectableReferenceProvider.
    return this;
  }

  public ModelDataSet create(CreationalContext creationalContext)
  {
    // The dependencies are set only after this constructor runs, so ModelDataSet's constructor
    // cannot use them.
    ModelDataSet dataSet = new ModelDataSet();
    try
    {
      InjectableReferenceProvider provider = (InjectableReferenceProvider)this.modelDataSetServiceSupplier.get();
      // The child creational context links the dependency's creational state to that of this
      // instance.
      CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
      Object reference = provider.get(childContext);
      // The string must match the private field name in ModelDataSet; a mismatch fails at runtime
      // inside this try block.
      Reflections.writeField(ModelDataSet.class, "modelDataSetService", dataSet, reference);
    }
    catch (RuntimeException e)
    {
      throw new RuntimeException("Error injecting io.pelbenor.dataScience.service.ModelDataSetService io.pelbenor.dataScience.endpoint.ModelDataSet.modelDataSetService", e);
    }
    try
    {
      InjectableReferenceProvider provider = (InjectableReferenceProvider)this.mongoDBJsonStoreSupplier.get();
      CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
      Object reference = provider.get(childContext);
      Reflections.writeField(ModelDataSet.class, "mongoDBJsonStore", dataSet, reference);
    }
    catch (RuntimeException e)
    {
      throw new RuntimeException("Error injecting io.pelbenor.infrastructure.MongoDBJsonStore io.pelbenor.dataScience.endpoint.ModelDataSet.mongoDBJsonStore", e);
    }
    // For example, if the securityTokenContainer provider throws an IllegalStateException, the
    // first two fields are already written, but create() throws a RuntimeException naming
    // ModelDataSet.securityTokenContainer, with that IllegalStateException as its cause, and the
    // object is discarded.
    try
    {
      InjectableReferenceProvider provider = (InjectableReferenceProvider)this.securityTokenContainerSupplier.get();
      CreationalContextImpl childContext = CreationalContextImpl.child(provider, creationalContext);
      Object reference = provider.get(childContext);
      Reflections.writeField(ModelDataSet.class, "securityTokenContainer", dataSet, reference);
    }
    catch (RuntimeException e)
    {
      throw new RuntimeException("Error injecting io.pelbenor.preprocess.SecurityTokenContainer io.pelbenor.dataScience.endpoint.ModelDataSet.securityTokenContainer", e);
    }
    // Reached only after all three fields are written.
    return dataSet;
  }
  
  public ModelDataSet get(CreationalContext creationalContext)
  {
    ArcContainer container = Arc.container();
    CreationalContextImpl creationalContextImpl = new CreationalContextImpl(this);
    Context context = container.getActiveContext(Singleton.class);
    // The Singleton context keeps one instance: the first call runs create(), and every later call
    // returns the stored object. The context passed in is not used.
    return (ModelDataSet)context.get(this, creationalContextImpl);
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
    return ModelDataSet.class;
  }

  // Rethrows any throwable, checked ones included, without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
