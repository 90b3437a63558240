/*
 * Registers AIPlatformConfig as a singleton bean whose two String fields, mongoDBHost and
 * mongoDBPort, are filled from config-property injection points. The constructor wraps each
 * incoming supplier in a CurrentInjectionPointProvider. That provider carries the target field,
 * the required String type and the ConfigProperty qualifiers, so the config producer can tell
 * which property is asked for. create builds the object, injects host and then port, calls start
 * and returns the instance. get goes through the Singleton context, which calls create only when
 * it has no instance yet.
 */
package io.pelbenor.configuration;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Reflections;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.literal.InjectLiteral;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

public class AIPlatformConfig_Bean
    implements InjectableBean, Supplier {
  private final Set types;

  private final Supplier mongoDBHostProvider;

  private final Supplier mongoDBPortProvider;

  /**
   * The host block and the port block take the same steps and differ only in property name and
   * target field.
   */
  public AIPlatformConfig_Bean(Supplier mongoDBHostSupplier, Supplier mongoDBPortSupplier) {
    try {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      // requiredQualifiers selects the producing bean; the injection-point set holds the same
      // qualifier plus @Inject and serves as the point's own annotations.
      Set requiredQualifiers = new HashSet();
      // The arguments are the default-value marker and the property name, here mongodbHost; an
      // equal literal is built again for the injection-point set.
      ConfigProperty_Shared_AnnotationLiteral sharedQualifier = new ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", "mongodbHost");
      requiredQualifiers.add(sharedQualifier);
      Set injectionPointQualifiers = new HashSet();
      sharedQualifier = new ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", "mongodbHost");
      injectionPointQualifiers.add(sharedQualifier);
      injectionPointQualifiers.add(InjectLiteral.INSTANCE);
      Field field = Reflections.findField(AIPlatformConfig.class, "mongoDBHost");
      Class requiredTypeClass = Class.forName("java.lang.String", true, cl);
      // -1 is passed as the position because the point is a field, not a method or constructor
      // parameter.
      CurrentInjectionPointProvider ip = new CurrentInjectionPointProvider(this, mongoDBHostSupplier, requiredTypeClass, requiredQualifiers, injectionPointQualifiers, field, -1);
      // FixedValueSupplier keeps this single wrapped provider, so every call to create reuses it
      // instead of building a new one.
      this.mongoDBHostProvider = new FixedValueSupplier(ip);
      requiredQualifiers = new HashSet();
      sharedQualifier = new ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", "mongodbPort");
      requiredQualifiers.add(sharedQualifier);
      injectionPointQualifiers = new HashSet();
      sharedQualifier = new ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", "mongodbPort");
      injectionPointQualifiers.add(sharedQualifier);
      injectionPointQualifiers.add(InjectLiteral.INSTANCE);
      field = Reflections.findField(AIPlatformConfig.class, "mongoDBPort");
      // The port is requested as a String as well, so no conversion to a number happens here.
      requiredTypeClass = Class.forName("java.lang.String", true, cl);
      ip = new CurrentInjectionPointProvider(this, mongoDBPortSupplier, requiredTypeClass, requiredQualifiers, injectionPointQualifiers, field, -1);
      this.mongoDBPortProvider = new FixedValueSupplier(ip);
      Set typesValue = new HashSet();
      Class clazz = Class.forName("io.pelbenor.configuration.AIPlatformConfig", true, cl);
      typesValue.add(clazz);
      clazz = Class.forName("java.lang.Object", true, cl);
      typesValue.add(clazz);
      this.types = Collections.unmodifiableSet(typesValue);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public String getIdentifier() {
    return "2949b3d67385bd6a44933cfed3543c08c3d07d12";
  }

  public Object get() {
    return this;
  }

  public AIPlatformConfig create(CreationalContext creationalContext) {
    try {
      AIPlatformConfig instance = new AIPlatformConfig();
      try {
        // Each field gets a child of the caller's creational context; a failing lookup is rethrown
        // as a RuntimeException that names the field, which shows which property could not be
        // resolved.
        InjectableReferenceProvider provider = (InjectableReferenceProvider)mongoDBHostProvider.get();
        CreationalContextImpl ctx = CreationalContextImpl.child(provider, creationalContext);
        Object injectedValue = provider.get(ctx);
        Reflections.writeField(AIPlatformConfig.class, "mongoDBHost", instance, injectedValue);
      } catch (RuntimeException e) {
        throw sneakyThrow(new RuntimeException("Error injecting java.lang.String io.pelbenor.configuration.AIPlatformConfig.mongoDBHost", e));
      } 
      // Port is injected only after host succeeds; if host fails, the port lookup is never
      // attempted.
      try {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)mongoDBPortProvider.get();
        CreationalContextImpl ctx = CreationalContextImpl.child(provider, creationalContext);
        Object injectedValue = provider.get(ctx);
        Reflections.writeField(AIPlatformConfig.class, "mongoDBPort", instance, injectedValue);
      } catch (RuntimeException e) {
        throw sneakyThrow(new RuntimeException("Error injecting java.lang.String io.pelbenor.configuration.AIPlatformConfig.mongoDBPort", e));
      } 
      // start runs only after both fields are written, so it can read host and port; an exception
      // from it passes unchanged through the outer catch.
      instance.start();
      return instance;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    } 
  }

  public Class getScope() {
    return Singleton.class;
  }

  public Set getTypes() {
    return this.types;
  }

  public AIPlatformConfig get(CreationalContext creationalContext) {
    return 
      
      (AIPlatformConfig)Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
  }

  public Class getBeanClass() {
    return AIPlatformConfig.class;
  }

  /**
   * Rethrows any Throwable unchecked by casting to the erased type parameter; the return type only
   * lets callers write throw sneakyThrow(t).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T)t;
  }
}
