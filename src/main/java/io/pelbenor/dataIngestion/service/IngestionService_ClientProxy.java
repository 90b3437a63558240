/*
 * Subclasses IngestionService so that it can be injected in its place. Each call is forwarded to
 * the instance held by the application-scoped context, which is created on first use.
 */
package io.pelbenor.dataIngestion.service;

import com.google.gson.JsonObject;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

public class IngestionService_ClientProxy
  extends IngestionService
  implements ClientProxy
{
  private final IngestionService_Bean bean;
  private final InjectableContext context;
  
  public IngestionService_ClientProxy(IngestionService_Bean bean)
  {
    this.bean = bean;
    this.context = Arc.container().getActiveContext(bean.getScope());
  }
  
  /**
   * Looks up an existing instance; if the context has none, a new creational context lets the
   * context create one and keep it.
   */
  private IngestionService arc$delegate()
  {
    IngestionService_Bean bean = this.bean;
    InjectableContext context = this.context;
    Object instance;
    
    instance = context.get(bean);
    if (null == instance)
    {
      CreationalContextImpl creationalContext = new CreationalContextImpl(bean);
      instance = context.get(bean, creationalContext);
    }
    return (IngestionService)instance;
  }
  
  /**
   * Returns the resolved instance, creating it first if the context holds none.
   */
  public Object arc_contextualInstance()
  {
    return arc$delegate();
  }
  
  public InjectableBean arc_bean()
  {
    return this.bean;
  }
  
  public String toString()
  {
    // While the superclass constructor runs, bean is not yet set, so calls made then use the
    // inherited code directly.
    if (this.bean != null) {
      return arc$delegate().toString();
    }
    return super.toString();
  }
  
  public JsonObject ingestDevModelData(String data)
  {
    if (this.bean != null) {
      return arc$delegate().ingestDevModelData(data);
    }
    return super.ingestDevModelData(data);
  }
  
  public JsonObject readDataLakeData(long dataLakeId)
  {
    if (this.bean != null) {
      return arc$delegate().readDataLakeData(dataLakeId);
    }
    return super.readDataLakeData(dataLakeId);
  }
}
