/*
 * Registers PackagingService with the Arc container as an application-scoped bean. Its constructor
 * records the bean's types and the supplier for the JSON store. create makes the instance and
 * writes that store into its field by reflection. get hands out one lazily built client proxy, and
 * callers reach the instance held by the application context through it.
 */
package io.pelbenor.dataScience.service;

import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Reflections;

import java.util.Collections;
import java.util.HashSet;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class PackagingService_Bean implements io.quarkus.arc.InjectableBean<io.pelbenor.dataScience.service.PackagingService>,java.util.function.Supplier<java.lang.Object>
{
  private final java.util.Set<java.lang.reflect.Type> types;
  private final java.util.function.Supplier<InjectableReferenceProvider<io.pelbenor.infrastructure.MongoDBJsonStore>> injectProviderSupplier1;
  private volatile PackagingService_ClientProxy proxy;

  private PackagingService_ClientProxy proxy() {
    PackagingService_ClientProxy proxy = this.proxy;
    // No lock guards this: concurrent first calls may each construct a proxy and one assignment
    // overwrites the other, but either proxy resolves through this bean and the same context.
    return proxy == null ? (this.proxy = new PackagingService_ClientProxy(this)) : proxy;
  }

  public PackagingService_Bean(java.util.function.Supplier<InjectableReferenceProvider<io.pelbenor.infrastructure.MongoDBJsonStore>> injectProviderSupplier1)
  
  {
    try {
      // Both types are loaded and initialized through the thread's context class loader; a failure
      // is rethrown unchanged by rethrow.
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      this.injectProviderSupplier1=injectProviderSupplier1;
      HashSet<java.lang.reflect.Type> types = new HashSet<>();
      types.add(Class.forName("io.pelbenor.dataScience.service.PackagingService", true, cl));
      types.add(Class.forName("java.lang.Object", true, cl));
      this.types=Collections.unmodifiableSet(types);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String getIdentifier() {
    return "bf55b1865a4baa3d87542ee9a0489470db87dd5a";
  }

  @Override
  public java.lang.Object get() {
    return this;
  }

  @Override
  public io.pelbenor.dataScience.service.PackagingService create(CreationalContext<io.pelbenor.dataScience.service.PackagingService> context) {
    io.pelbenor.dataScience.service.PackagingService instance = new io.pelbenor.dataScience.service.PackagingService();
    {
      java.lang.Object reference;
      InjectableReferenceProvider provider;
      try{
        provider = injectProviderSupplier1.get();
        CreationalContext creationalContext;
        // The store is obtained under a child of the instance's creational context, linking its
        // lifecycle to the packaging service instance.
        creationalContext=CreationalContextImpl.child(provider, context);
        reference = provider.get(creationalContext);
        // Must match the field name in PackagingService exactly, because the value is set by
        // reflection after the no-argument constructor has run.
        Reflections.writeField (PackagingService.class, "mongoDBJsonStore",instance,reference);
      } catch(RuntimeException e) {
        throw new RuntimeException("Error injecting io.pelbenor.infrastructure.MongoDBJsonStore io.pelbenor.dataScience.service.PackagingService.mongoDBJsonStore",e);
      }
    }
    return instance;
  }

  @Override
  public io.pelbenor.dataScience.service.PackagingService get(CreationalContext<io.pelbenor.dataScience.service.PackagingService> ctx) {
    // Ignores ctx and returns the shared proxy; no instance is created until a method or
    // arc_contextualInstance is called on it.
    return proxy();
  }

  @Override
  public java.util.Set<java.lang.reflect.Type> getTypes() {
    return this.types;
  }

  @Override
  public java.lang.Class<? extends java.lang.annotation.Annotation> getScope() {
    return ApplicationScoped.class;
  }

  @Override
  public java.lang.Class<?> getBeanClass() {
    return PackagingService.class;
  }

  // Rethrows the given throwable as is, without wrapping checked exceptions.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
