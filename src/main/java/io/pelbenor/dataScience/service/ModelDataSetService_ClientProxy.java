/*
 * Stands in for ModelDataSetService wherever it is injected, forwarding each overridden call to
 * the instance held by the bean's scope context and creating that instance on first need.
 */
package io.pelbenor.dataScience.service;

import com.google.gson.JsonObject;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

public class ModelDataSetService_ClientProxy extends io.pelbenor.dataScience.service.ModelDataSetService implements io.quarkus.arc.ClientProxy
{
  private final io.pelbenor.dataScience.service.ModelDataSetService_Bean bean;
  private final io.quarkus.arc.InjectableContext context;

  public ModelDataSetService_ClientProxy(io.pelbenor.dataScience.service.ModelDataSetService_Bean bean) {
    super();
    this.bean=bean;
    // The context is fetched once, when the proxy is built, and reused on every call.
    this.context=Arc.container().getActiveContext(bean.getScope());
  }

  private io.pelbenor.dataScience.service.ModelDataSetService delegate() {
    io.pelbenor.dataScience.service.ModelDataSetService_Bean bean = this.bean;
    InjectableContext context = this.context;
    javax.enterprise.context.spi.CreationalContext creationalContext;
    // The lookup without a creational context returns an existing instance or null, so a
    // creational context is allocated only when the instance must be created.
    io.pelbenor.dataScience.service.ModelDataSetService instance = context.get(bean);
    if (instance != null) {
      return instance;
    }
    creationalContext=new CreationalContextImpl(bean);
    return (io.pelbenor.dataScience.service.ModelDataSetService) context.get(bean, creationalContext);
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
    // bean is still null while the superclass constructor runs, because it is assigned after
    // super(); calls made then run the superclass body on the proxy itself instead of forwarding.
    if(bean != null) {
      return delegate().toString();
    }
    else { 
      return super.toString();
    }
  }

  @Override
  public long storeEvalDataSet(JsonObject dataSetJson) {
    if(bean != null) {
      // Return values and exceptions of the delegate pass straight back to the caller.
      return delegate().storeEvalDataSet(dataSetJson);
    }
    else { 
      return super.storeEvalDataSet(dataSetJson);
    }
  }

  @Override
  public JsonObject readDataSet(long id) {
    if(bean != null) {
      return delegate().readDataSet(id);
    }
    else { 
      return super.readDataSet(id);
    }
  }

  @Override
  public long storeTrainingDataSet(JsonObject dataSetJson) {
    if(bean != null) {
      return delegate().storeTrainingDataSet(dataSetJson);
    }
    else { 
      return super.storeTrainingDataSet(dataSetJson);
    }
  }
}
