/*
 * Registers the Dashboard endpoint with the ArC container as a singleton bean carrying the Path
 * stereotype. create builds a new Dashboard and writes its modelTrafficService field from the
 * supplied provider. get returns the one shared instance held by the active Singleton context, and
 * that context calls create the first time.
 */
package io.pelbenor.dashboard.endpoint;

import io.quarkus.arc.Arc;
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

public class Dashboard_Bean
    implements InjectableBean, Supplier {
  /**
   * Holds Dashboard and Object, set once in the constructor and exposed unmodifiable by getTypes.
   */
  private final Set types;

  private final Set stereotypes;

  /**
   * Yields the InjectableReferenceProvider for ModelTrafficService; it is read only inside create,
   * so the lookup happens per creation.
   */
  private final Supplier modelTrafficServiceProvider;

  public Dashboard_Bean(Supplier modelTrafficServiceProvider) {
    try {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      this.modelTrafficServiceProvider = modelTrafficServiceProvider;
      Set typesValue = new HashSet();
      // Classes load through the context class loader; if a class is missing, the exception
      // propagates unchecked.
      Class clazz = Class.forName("io.pelbenor.dashboard.endpoint.Dashboard", true, cl);
      typesValue.add(clazz);
      clazz = Class.forName("java.lang.Object", true, cl);
      typesValue.add(clazz);
      this.types = Collections.unmodifiableSet(typesValue);
      Set stereotypesValue = new HashSet();
      stereotypesValue.add(Path.class);
      this.stereotypes = Collections.unmodifiableSet(stereotypesValue);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public String getIdentifier() {
    return "b7d5974bff46d413ea95b218467e4975123d9240";
  }

  public Object get() {
    return this;
  }

  public Dashboard create(CreationalContext creationalContext) {
    try {
      Dashboard instance = new Dashboard();
      try {
        // The child creational context from the caller tracks any dependent objects made for this
        // field; a RuntimeException during lookup or write is wrapped with the field's full name.
        InjectableReferenceProvider provider = (InjectableReferenceProvider)modelTrafficServiceProvider.get();
        CreationalContextImpl ctx = CreationalContextImpl.child(provider, creationalContext);
        Object injectedValue = provider.get(ctx);
        Reflections.writeField(Dashboard.class, "modelTrafficService", instance, injectedValue);
      } catch (RuntimeException e) {
        throw sneakyThrow(new RuntimeException("Error injecting io.pelbenor.dashboard.service.ModelTrafficService io.pelbenor.dashboard.endpoint.Dashboard.modelTrafficService", e));
      } 
      return instance;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    } 
  }

  public Class getScope() {
    return Singleton.class;
  }

  public Set getTypes() {
    return this.types;
  }

  public Set getStereotypes() {
    return this.stereotypes;
  }

  public Dashboard get(CreationalContext creationalContext) {
    return 
      
      (Dashboard)Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
  }

  public Class getBeanClass() {
    return Dashboard.class;
  }

  /**
   * Lets a checked exception escape without being declared, through the unchecked cast to T;
   * callers write throw sneakyThrow(t) so the compiler sees the method end.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T)t;
  }
}
