/*
 * Registers Microservice with the ArC container as a singleton bean. The constructor fixes its
 * bean types and its Path stereotype. create builds a new Microservice and writes its
 * aiPlatformConfig field from the supplied provider. get asks the active Singleton context for the
 * shared instance, and that context calls create the first time.
 */
package io.pelbenor;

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

public class Microservice_Bean
    implements InjectableBean, Supplier {
  /**
   * Holds Microservice and Object, set once in the constructor and returned unmodifiable by
   * getTypes.
   */
  private final Set types;

  private final Set stereotypes;

  /**
   * Yields the InjectableReferenceProvider for the config field; it is called only inside create,
   * so the lookup happens per creation and not at construction.
   */
  private final Supplier aiPlatformConfigProvider;

  public Microservice_Bean(Supplier aiPlatformConfigProvider) {
    try {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      this.aiPlatformConfigProvider = aiPlatformConfigProvider;
      Set typesValue = new HashSet();
      // Classes load through the thread's context class loader; a ClassNotFoundException escapes
      // unchecked through sneakyThrow.
      Class clazz = Class.forName("io.pelbenor.Microservice", true, cl);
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
    return "cf5a4ebcdad18258eeaf4d6f4d346d8c7689995a";
  }

  public Object get() {
    return this;
  }

  public Microservice create(CreationalContext creationalContext) {
    try {
      Microservice instance = new Microservice();
      try {
        // A child context built from the caller's context tracks any dependent objects made for
        // this field under this bean's creation; a RuntimeException is wrapped with the field's
        // full name.
        InjectableReferenceProvider provider = (InjectableReferenceProvider)aiPlatformConfigProvider.get();
        CreationalContextImpl ctx = CreationalContextImpl.child(provider,
            creationalContext);
        Object injectedValue = provider.get(ctx);
        Reflections.writeField(Microservice.class, "aiPlatformConfig", instance, injectedValue);
      } catch (RuntimeException e) {
        throw sneakyThrow(new RuntimeException("Error injecting io.pelbenor.configuration.AIPlatformConfig io.pelbenor.Microservice.aiPlatformConfig", e));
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

  public Microservice get(CreationalContext creationalContext) {
    return 
      
      (Microservice)Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
  }

  public Class getBeanClass() {
    return Microservice.class;
  }

  /**
   * Casting to the erased type parameter lets a checked exception escape without a throws clause;
   * the RuntimeException return type exists only so callers can write throw sneakyThrow(t).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T)t;
  }
}
