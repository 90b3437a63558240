/*
 * Registers OAuthAuthenticate as a singleton bean that carries the Path annotation as a
 * stereotype, and builds its instances. create() makes a new OAuthAuthenticate and writes its
 * oAuthClient field, then its securityTokenContainer field, from the suppliers given to the
 * constructor. Unlike the proxied beans, get(CreationalContext) returns the actual instance from
 * the active Singleton context, so this class keeps no proxy field.
 */
package io.pelbenor.security;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;
import javax.ws.rs.Path;

public class OAuthAuthenticate_Bean implements InjectableBean, Supplier
{
  
  private final java.util.Set types;
  /**
   * Holds only the Path annotation class, wrapped as unmodifiable; getStereotypes returns it as
   * is.
   */
  private final java.util.Set stereotypes;
  private final Supplier oAuthClientSupplier;
  private final Supplier securityTokenContainerSupplier;
  
  
  public OAuthAuthenticate_Bean(Supplier oAuthClientSupplier, Supplier securityTokenContainerSupplier) {
    final ClassLoader cl = Thread.currentThread().getContextClassLoader();
    try {
      this.oAuthClientSupplier = oAuthClientSupplier;
      this.securityTokenContainerSupplier = securityTokenContainerSupplier;
      java.util.Set types = new java.util.HashSet();
      types.add(Class.forName("io.pelbenor.security.OAuthAuthenticate", true, cl));
      types.add(Class.forName("java.lang.Object", true, cl));
      this.types = Collections.unmodifiableSet(types);
      java.util.Set stereotypes = new java.util.HashSet();
      // A class literal, so nothing is loaded by name here, unlike the types above.
      stereotypes.add(Path.class);
      this.stereotypes = Collections.unmodifiableSet(stereotypes);
    }
    catch (final Throwable t) {
      throw rethrowUnchecked(t);
    }
  }
  
  
  /**
   * Each field is filled from a provider taken from its supplier, under a child creational context
   * tied to this instance. A RuntimeException in either step is wrapped with that field's name, so
   * the second field is never attempted after the first fails.
   */
  public OAuthAuthenticate create(CreationalContext context) {
    try {
      OAuthAuthenticate instance = new OAuthAuthenticate();
      try {
        Object value;
        InjectableReferenceProvider provider;
        provider = (InjectableReferenceProvider) oAuthClientSupplier.get();
        CreationalContext childContext;
        childContext = io.quarkus.arc.impl.CreationalContextImpl.child(provider, context);
        value = provider.get(childContext);
        io.quarkus.arc.impl.Reflections.writeField(OAuthAuthenticate.class, "oAuthClient", instance,
            value);
      }
      catch (RuntimeException e) {
        throw new RuntimeException("Error injecting io.pelbenor.restClient.OAuthClient io.pelbenor.security.OAuthAuthenticate.oAuthClient", e);
      }
      try {
        Object value;
        InjectableReferenceProvider provider;
        provider = (InjectableReferenceProvider) securityTokenContainerSupplier.get();
        CreationalContext childContext;
        childContext = io.quarkus.arc.impl.CreationalContextImpl.child(provider, context);
        value = provider.get(childContext);
        io.quarkus.arc.impl.Reflections.writeField(OAuthAuthenticate.class, "securityTokenContainer", instance,
            value);
      }
      catch (RuntimeException e) {
        throw new RuntimeException("Error injecting io.pelbenor.preprocess.SecurityTokenContainer io.pelbenor.security.OAuthAuthenticate.securityTokenContainer", e);
      }
      return instance;
    }
    catch (final Throwable t) {
      throw rethrowUnchecked(t);
    }
  }
  
  
  /**
   * Looks up the Singleton context on each call and asks it for this bean's instance, supplying a
   * fresh creational context in case the instance has to be created.
   */
  public OAuthAuthenticate get(CreationalContext ctx) {
    ArcContainer container = Arc.container();
    CreationalContextImpl creationalContext = new CreationalContextImpl(this);
    return (OAuthAuthenticate) container.getActiveContext(Singleton.class)
        .get(this, creationalContext);
  }
  
  
  public java.lang.Class getBeanClass() {
    return OAuthAuthenticate.class;
  }
  
  
  public String getIdentifier() {
    return "c3d5b9eb3fed040059918590e77ca5fbccb6f591";
  }
  
  
  /**
   * Returns itself, so this bean can serve as a Supplier like the ones it receives.
   */
  public java.lang.Object get() {
    return this;
  }
  
  
  public java.util.Set getTypes() {
    return types;
  }
  
  
  public java.lang.Class getScope() {
    // Must agree with the context used in get(); both name Singleton.
    return Singleton.class;
  }
  
  
  public java.util.Set getStereotypes() {
    return stereotypes;
  }
  
  
  // Rethrows any throwable without having to declare checked exceptions
  private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
    throw (T) t;
  }
}
