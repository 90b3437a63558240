/*
 * Stands in for the application-scoped DataReplayService wherever that type is injected. It
 * subclasses the service, and each overridden method looks up the current instance in the scope's
 * context and forwards the call to it. The instance is created through the bean's create method on
 * first use and is reused for as long as the context holds it.
 */
package io.pelbenor.data.history.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.pelbenor.dataIngestion.service.ChainNotFoundException;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.List;

public class DataReplayService_ClientProxy
  extends DataReplayService
  implements ClientProxy
{
  private final DataReplayService_Bean bean;
  /**
   * Context for the bean's scope, taken once when the proxy is built and used for every lookup
   * after that.
   */
  private final InjectableContext context;
  
  public DataReplayService_ClientProxy(DataReplayService_Bean bean)
  {
    this.bean = bean;
    this.context = Arc.container().getActiveContext(bean.getScope());
  }
  
  /**
   * First asks the context for an existing instance. Only when there is none does it make a new
   * creational context and call the two-argument get, which creates the instance and keeps it.
   */
  private DataReplayService arc$delegate()
  {
    DataReplayService_Bean bean = this.bean;
    InjectableContext context = this.context;
    Object instance;
    
    instance = context.get(bean);
    if (null == instance)
    {
      CreationalContextImpl creationalContext = new CreationalContextImpl(bean);
      instance = context.get(bean, creationalContext);
    }
    return (DataReplayService)instance;
  }
  
  public Object arc_contextualInstance()
  {
    return arc$delegate();
  }
  
  public InjectableBean arc_bean()
  {
    return this.bean;
  }
  
  public void addToDiffChain(String oid, String chainId, JsonObject payload)
  {
    // bean is still null while the superclass constructor runs, so a call made then runs the
    // inherited method on the proxy itself instead of reaching the context.
    if (this.bean != null) {
      arc$delegate().addToDiffChain(oid, chainId,payload);
    } else {
      super.addToDiffChain(oid, chainId,payload);
    }
  }
  
  public String generateDiffChain(JsonArray payload)
  {
    if (this.bean != null) {
      return arc$delegate().generateDiffChain(payload);
    }
    return super.generateDiffChain(payload);
  }
  
  public void addToDiffChain(String oid, String chainId, JsonArray payload)
  {
    if (this.bean != null) {
      arc$delegate().addToDiffChain(oid, chainId,payload);
    } else {
      super.addToDiffChain(oid, chainId,payload);
    }
  }
  
  public String toString()
  {
    if (this.bean != null) {
      return arc$delegate().toString();
    }
    return super.toString();
  }
  
  public String generateDiffChain(JsonObject payload)
  {
    if (this.bean != null) {
      return arc$delegate().generateDiffChain(payload);
    }
    return super.generateDiffChain(payload);
  }
  
  public void addToDiffChain(String chainId, JsonObject payload)
  {
    if (this.bean != null) {
      arc$delegate().addToDiffChain(chainId, payload);
    } else {
      super.addToDiffChain(chainId, payload);
    }
  }
  
  public void addToDiffChain(String chainId, JsonArray payload)
  {
    if (this.bean != null) {
      arc$delegate().addToDiffChain(chainId, payload);
    } else {
      super.addToDiffChain(chainId, payload);
    }
  }
  
  /**
   * A ChainNotFoundException thrown by the real instance reaches the caller unchanged.
   */
  public List replayDiffChain(String chainId)
    throws ChainNotFoundException
  {
    if (this.bean != null) {
      return arc$delegate().replayDiffChain(chainId);
    }
    return super.replayDiffChain(chainId);
  }
}
