/*
 * Builds and hands out AIModelService instances for the Arc container as a singleton-scoped bean
 * with no client proxy. The constructor stores four suppliers of reference providers and records
 * the bean's types. create makes a bare instance and fills four fields by reflection, each from
 * its own provider. get(ctx) builds nothing itself: it asks the active Singleton context, which
 * keeps one instance and calls create only when none exists yet, so callers receive the real
 * object rather than a proxy.
 */
package io.pelbenor.dataScience.service;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Reflections;

import java.util.Collections;
import java.util.HashSet;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class AIModelService_Bean implements io.quarkus.arc.InjectableBean<io.pelbenor.dataScience.service.AIModelService>,java.util.function.Supplier<java.lang.Object>
{
  private final java.util.Set<java.lang.reflect.Type> types;
  private final java.util.function.Supplier<InjectableReferenceProvider<io.pelbenor.infrastructure.MongoDBJsonStore>> injectProviderSupplier3;
  private final java.util.function.Supplier<InjectableReferenceProvider<io.pelbenor.dataScience.service.PackagingService>> injectProviderSupplier4;
  private final java.util.function.Supplier<InjectableReferenceProvider<io.pelbenor.dataScience.service.ModelDataSetService>> injectProviderSupplier2;
  private final java.util.function.Supplier<InjectableReferenceProvider<io.pelbenor.dataScience.dl4j.AIPlatformDataSetIteratorFactory>> injectProviderSupplier1;

  /**
   * Parameters arrive in the order factory, data set service, JSON store, packaging service, which
   * differs from the field declaration order; the numeric suffix, not the position, ties each
   * supplier to the field it fills in create.
   */
  public AIModelService_Bean(java.util.function.Supplier<InjectableReferenceProvider<io.pelbenor.dataScience.dl4j.AIPlatformDataSetIteratorFactory>> injectProviderSupplier1, java.util.function.Supplier<InjectableReferenceProvider<io.pelbenor.dataScience.service.ModelDataSetService>> injectProviderSupplier2, java.util.function.Supplier<InjectableReferenceProvider<io.pelbenor.infrastructure.MongoDBJsonStore>> injectProviderSupplier3, java.util.function.Supplier<InjectableReferenceProvider<io.pelbenor.dataScience.service.PackagingService>> injectProviderSupplier4)
  
  {
    try {
      // Types are resolved through the thread's context class loader, and forName with initialize
      // set to true runs each class's static initializers here, so a missing or failing class
      // stops bean construction.
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      this.injectProviderSupplier1=injectProviderSupplier1;
      this.injectProviderSupplier2=injectProviderSupplier2;
      this.injectProviderSupplier3=injectProviderSupplier3;
      this.injectProviderSupplier4=injectProviderSupplier4;
      HashSet<java.lang.reflect.Type> types = new HashSet<>();
      types.add(Class.forName("io.pelbenor.dataScience.service.AIModelService", true, cl));
      types.add(Class.forName("java.lang.Object", true, cl));
      this.types=Collections.unmodifiableSet(types);
    } catch (Throwable e) {
      // rethrow never returns; its RuntimeException result only lets this line be written as a
      // throw, and the erased type parameter lets a checked ClassNotFoundException leave the
      // constructor unwrapped.
      throw rethrow(e);
    }
  }

  @Override
  public String getIdentifier() {
    return "069f886a0453f084b89ae572ba676206b4803d2e";
  }

  @Override
  public java.lang.Object get() {
    // The Supplier view yields the bean descriptor itself, not an AIModelService instance.
    return this;
  }

  @Override
  public io.pelbenor.dataScience.service.AIModelService create(CreationalContext<io.pelbenor.dataScience.service.AIModelService> context) {
    // The no-argument constructor runs before any field is injected, so it cannot rely on the four
    // injected fields.
    io.pelbenor.dataScience.service.AIModelService instance = new io.pelbenor.dataScience.service.AIModelService();
    {
      java.lang.Object reference;
      InjectableReferenceProvider provider;
      try{
        provider = injectProviderSupplier1.get();
        CreationalContext creationalContext;
        // A child creational context per dependency ties that dependency's creation to this
        // instance's context, so dependents created here are released together with it.
        creationalContext=CreationalContextImpl.child(provider, context);
        reference = provider.get(creationalContext);
        // The value is written by field name through reflection, so this string must match the
        // field name in AIModelService exactly.
        Reflections.writeField (AIModelService.class, "aiPlatformDataSetIteratorFactory",instance,reference);
      } catch(RuntimeException e) {
        // Only runtime exceptions are wrapped, with a message naming the type and target field;
        // errors pass through unchanged. Injection stops at the first failure, and the half-filled
        // instance is never returned.
        throw new RuntimeException("Error injecting io.pelbenor.dataScience.dl4j.AIPlatformDataSetIteratorFactory io.pelbenor.dataScience.service.AIModelService.aiPlatformDataSetIteratorFactory",e);
      }
    }
    {
      java.lang.Object reference;
      InjectableReferenceProvider provider;
      try{
        provider = injectProviderSupplier2.get();
        CreationalContext creationalContext;
        creationalContext=CreationalContextImpl.child(provider, context);
        reference = provider.get(creationalContext);
        Reflections.writeField (AIModelService.class, "modelDataSetService",instance,reference);
      } catch(RuntimeException e) {
        throw new RuntimeException("Error injecting io.pelbenor.dataScience.service.ModelDataSetService io.pelbenor.dataScience.service.AIModelService.modelDataSetService",e);
      }
    }
    {
      java.lang.Object reference;
      InjectableReferenceProvider provider;
      try{
        provider = injectProviderSupplier3.get();
        CreationalContext creationalContext;
        creationalContext=CreationalContextImpl.child(provider, context);
        reference = provider.get(creationalContext);
        Reflections.writeField (AIModelService.class, "mongoDBJsonStore",instance,reference);
      } catch(RuntimeException e) {
        throw new RuntimeException("Error injecting io.pelbenor.infrastructure.MongoDBJsonStore io.pelbenor.dataScience.service.AIModelService.mongoDBJsonStore",e);
      }
    }
    {
      java.lang.Object reference;
      InjectableReferenceProvider provider;
      try{
        provider = injectProviderSupplier4.get();
        CreationalContext creationalContext;
        creationalContext=CreationalContextImpl.child(provider, context);
        reference = provider.get(creationalContext);
        Reflections.writeField (AIModelService.class, "packagingService",instance,reference);
      } catch(RuntimeException e) {
        throw new RuntimeException("Error injecting io.pelbenor.dataScience.service.PackagingService io.pelbenor.dataScience.service.AIModelService.packagingService",e);
      }
    }
    return instance;
  }

  @Override
  public io.pelbenor.dataScience.service.AIModelService get(CreationalContext<io.pelbenor.dataScience.service.AIModelService> ctx) {
    ArcContainer container = Arc.container();
    CreationalContext<io.pelbenor.dataScience.service.AIModelService> creationalContext;
    // The ctx argument is ignored; a fresh creational context is made for each lookup, and the
    // Singleton context uses it only if it must create the instance.
    creationalContext=new CreationalContextImpl<>(this);
    return container.getActiveContext(Singleton.class).get(this, creationalContext);
  }

  @Override
  public java.util.Set<java.lang.reflect.Type> getTypes() {
    return this.types;
  }

  @Override
  public java.lang.Class<? extends java.lang.annotation.Annotation> getScope() {
    // This must agree with the Singleton context looked up in get, or the instance would be kept
    // in a context other than the reported scope.
    return Singleton.class;
  }

  @Override
  public java.lang.Class<?> getBeanClass() {
    return AIModelService.class;
  }

  // Rethrows the given throwable as is, without wrapping checked exceptions.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
