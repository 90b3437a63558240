/*
 * Stands in for the application-scoped DataBricksClient: each overridden call looks up the current
 * instance in the context and forwards to it. The context is fetched once, when the proxy is
 * built, and is reused for every later lookup.
 */
package io.pelbenor.restClient;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.pelbenor.dataScience.model.DataBricksProcessException;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

public class DataBricksClient_ClientProxy extends DataBricksClient implements ClientProxy
{
  
   private final DataBricksClient_Bean bean;
  private final InjectableContext context;
  
   
  public DataBricksClient_ClientProxy(DataBricksClient_Bean bean) {
    this.bean = bean;
    this.context = Arc.container().getActiveContext(bean.getScope());
  }
  
   
  /**
   * Tries the existing instance first; on null it passes a fresh creational context so the context
   * can create one through the bean.
   */
  private DataBricksClient resolveDelegate() {
    DataBricksClient_Bean bean = this.bean;
    InjectableContext context = this.context;
    DataBricksClient result = (DataBricksClient) context.get(bean);
    if (result == null) {
      CreationalContextImpl creationalContext = new CreationalContextImpl(bean);
      result = (DataBricksClient) context.get(bean, creationalContext);
    }
    return result;
  }
  
  @Override
  public JsonElement invokeDatabricksModel(JsonObject jobContextIn, JsonObject modelInputIn) throws DataBricksProcessException
  {
    // bean is null only while the DataBricksClient constructor runs, before this constructor
    // assigns it; calls made then run the superclass code.
    if (bean != null) {
      return resolveDelegate().invokeDatabricksModel(jobContextIn, modelInputIn);
    }
    else {
      return super.invokeDatabricksModel(jobContextIn, modelInputIn);
    }
  }
  
  @Override
  public String toString() {
    if (bean != null) {
      return resolveDelegate().toString();
    }
    else {
      return super.toString();
    }
  }
  
  
  public java.lang.Object arc_contextualInstance() {
    return resolveDelegate();
  }
  
  
  public InjectableBean arc_bean() {
    return bean;
  }
}
