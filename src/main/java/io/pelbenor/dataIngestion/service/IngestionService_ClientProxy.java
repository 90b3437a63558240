package io.pelbenor.dataIngestion.service;

import com.google.gson.JsonObject;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

/**
 * Client proxy for IngestionService that forwards each call to the instance held by the
 * application context.
 */
public class IngestionService_ClientProxy
  extends IngestionService
  implements ClientProxy
{
  private final IngestionService_Bean bean;
  private final InjectableContext context;
  
  public IngestionService_ClientProxy(IngestionService_Bean paramIngestionService_Bean)
  {
    this.bean = paramIngestionService_Bean;
    // The scope context is captured here, so it must be active when the proxy is first built.
    this.context = Arc.container().getActiveContext(paramIngestionService_Bean.getScope());
  }
  
  /**
   * Reuses an existing instance and creates one only when the context holds none.
   */
  private IngestionService arc$delegate()
  {
    IngestionService_Bean localIngestionService_Bean = this.bean;
    InjectableContext localInjectableContext = this.context;
    Object localInstance;
    
    localInstance = localInjectableContext.get(localIngestionService_Bean);
    if (null == localInstance)
    {
      CreationalContextImpl localCreationalContextImpl = new CreationalContextImpl(localIngestionService_Bean);
      localInstance = localInjectableContext.get(localIngestionService_Bean, localCreationalContextImpl);
    }
    return (IngestionService)localInstance;
  }
  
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
    if (this.bean != null) {
      return arc$delegate().toString();
    }
    return super.toString();
  }
  
  /**
   * With a null bean the proxy acts as a plain subclass and runs the superclass body.
   */
  public JsonObject ingestDevModelData(String paramString)
  {
    if (this.bean != null) {
      return arc$delegate().ingestDevModelData(paramString);
    }
    return super.ingestDevModelData(paramString);
  }
  
  public JsonObject readDataLakeData(long paramLong)
  {
    if (this.bean != null) {
      return arc$delegate().readDataLakeData(paramLong);
    }
    return super.readDataLakeData(paramLong);
  }
}
