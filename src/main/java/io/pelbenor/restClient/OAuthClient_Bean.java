/*
 * Registers OAuthClient as an application-scoped bean and builds its instances. The constructor
 * stores the bean types and the supplier of the http dependency, and create() makes a new
 * OAuthClient and writes that dependency into its http field. Callers of get(CreationalContext)
 * receive one lazily built OAuthClient_ClientProxy, which resolves the real instance from the
 * application context when it is used.
 */
package io.pelbenor.restClient;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;

import java.util.Collections;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class OAuthClient_Bean implements InjectableBean, Supplier
{
  
  private final java.util.Set types;
  /**
   * Built on demand by proxy() and shared by all later calls.
   */
  private volatile OAuthClient_ClientProxy proxy;
  private final Supplier httpSupplier;
  
  private OAuthClient_ClientProxy proxy() {
    OAuthClient_ClientProxy proxy = this.proxy;
    if (proxy == null) {
      proxy = new OAuthClient_ClientProxy(this);
      this.proxy = proxy;
    }
    return proxy;
  }
  
  
  public OAuthClient_Bean(Supplier httpSupplier) {
    final ClassLoader cl = Thread.currentThread().getContextClassLoader();
    try {
      this.httpSupplier = httpSupplier;
      java.util.Set types = new java.util.HashSet();
      types.add(Class.forName("java.lang.Object", true, cl));
      types.add(Class.forName("io.pelbenor.restClient.OAuthClient", true, cl));
      this.types = Collections.unmodifiableSet(types);
    }
    catch (final Throwable t) {
      throw rethrowUnchecked(t);
    }
  }
  
  
  public OAuthClient create(CreationalContext context) {
    try {
      // A RuntimeException while getting or writing http is wrapped with a message naming the
      // field; any other Throwable is rethrown unchanged by the outer catch.
      OAuthClient instance = new OAuthClient();
      try {
        Object value;
        InjectableReferenceProvider provider;
        provider = (InjectableReferenceProvider) httpSupplier.get();
        CreationalContext childContext;
        childContext = io.quarkus.arc.impl.CreationalContextImpl.child(provider, context);
        value = provider.get(childContext);
        io.quarkus.arc.impl.Reflections.writeField(OAuthClient.class, "http", instance,
            value);
      }
      catch (RuntimeException e) {
        throw new RuntimeException("Error injecting io.pelbenor.infrastructure.Http io.pelbenor.restClient.OAuthClient.http", e);
      }
      return instance;
    }
    catch (final Throwable t) {
      throw rethrowUnchecked(t);
    }
  }
  
  
  public OAuthClient get(CreationalContext ctx) {
    return proxy();
  }
  
  
  public java.lang.Class getBeanClass() {
    return OAuthClient.class;
  }
  
  
  public String getIdentifier() {
    return "d4762f9710febe233066a6cf38f9898d6267999b";
  }
  
  
  /**
   * Returns itself, so other beans can receive it as a Supplier of their dependency.
   */
  public java.lang.Object get() {
    return this;
  }
  
  
  public java.util.Set getTypes() {
    return types;
  }
  
  
  public java.lang.Class getScope() {
    // Names the context that stores instances; the proxy looks this context up in its constructor.
    return ApplicationScoped.class;
  }
  
  
  // Rethrows any throwable without having to declare checked exceptions
  private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
    throw (T) t;
  }
}
