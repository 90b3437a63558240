/*
 * Forwards calls on a PackagingService-typed reference to the contextual instance of
 * PackagingService_Bean, looking it up in the bean's scope context on each call and creating it
 * there on first use.
 */
package io.pelbenor.dataScience.service;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

public class PackagingService_ClientProxy extends io.pelbenor.dataScience.service.PackagingService implements io.quarkus.arc.ClientProxy
{
  private final io.pelbenor.dataScience.service.PackagingService_Bean bean;
  private final io.quarkus.arc.InjectableContext context;

  public PackagingService_ClientProxy(io.pelbenor.dataScience.service.PackagingService_Bean bean) {
    super();
    this.bean=bean;
    // getScope gives ApplicationScoped, so the application context is captured once for the
    // proxy's lifetime.
    this.context=Arc.container().getActiveContext(bean.getScope());
  }

  private io.pelbenor.dataScience.service.PackagingService delegate() {
    io.pelbenor.dataScience.service.PackagingService_Bean bean = this.bean;
    InjectableContext context = this.context;
    javax.enterprise.context.spi.CreationalContext creationalContext;
    // A hit returns at once; only a miss builds a creational context and asks the context to
    // create and keep the instance.
    io.pelbenor.dataScience.service.PackagingService instance = context.get(bean);
    if (instance != null) {
      return instance;
    }
    creationalContext=new CreationalContextImpl(bean);
    return (io.pelbenor.dataScience.service.PackagingService) context.get(bean, creationalContext);
  }

  @Override
  public java.lang.Object arc_contextualInstance() {
    return delegate();
  }

  public InjectableBean arc_bean() {
    return bean;
  }

  @Override
  public java.lang.String toString() {
    // bean is null only while PackagingService's constructor runs, before this constructor assigns
    // it; the call then runs the inherited body on the proxy instead.
    if(bean != null) {
      return delegate().toString();
    }
    else { 
      return super.toString();
    }
  }

  @Override
  public java.lang.String getModel(long id) {
    if(bean != null) {
      return delegate().getModel(id);
    }
    else { 
      return super.getModel(id);
    }
  }

  @Override
  public com.google.gson.JsonObject performPackaging(java.lang.String modelJson) {
    if(bean != null) {
      return delegate().performPackaging(modelJson);
    }
    else { 
      return super.performPackaging(modelJson);
    }
  }

  @Override
  public com.google.gson.JsonObject getModelPackage(long id) {
    if(bean != null) {
      return delegate().getModelPackage(id);
    }
    else { 
      return super.getModelPackage(id);
    }
  }
}
