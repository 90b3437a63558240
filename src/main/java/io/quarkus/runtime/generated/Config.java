/*
 * Fills typed config roots held in static fields, in two phases. Static init builds and installs
 * one config and fills the two fixed roots. readConfig builds a new config with the given source
 * providers added, installs it in place of the first, and fills the five run-time roots. root
 * derives each root's prefix, fill walks its fields recursively through groups and maps, and
 * convert turns raw strings into each field's type. The run-time roots stay null until readConfig
 * runs.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.ConfigurationException;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.SmallRyeConfigBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.ConfigSourceProvider;
import org.eclipse.microprofile.config.spi.Converter;

/**
 * The config roots the startup tasks read. The build-and-run-time-fixed roots are read in static
 * init; the run-time roots by readConfig, which also installs the run-time config (system
 * properties over environment over application.properties) that ConfigProvider.getConfig() returns.
 * Roots are filled reflectively from their @ConfigItem and @ConfigGroup fields.
 */
public final class Config {

    /**
     * readConfig is called through this field, so createBootstrapConfig must have set it first, or
     * the call throws NullPointerException.
     */
    public static volatile Config INSTANCE;

    /**
     * Final and set once in static init; later config changes never reach these roots.
     */
    public static final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
    public static final io.quarkus.runtime.LiveReloadConfig LiveReloadConfig;

    /**
     * Volatile and null until readConfig. Each readConfig call replaces them with newly filled
     * objects.
     */
    public static volatile io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2;
    public static volatile io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;
    public static volatile io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
    public static volatile io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration;
    public static volatile io.quarkus.runtime.logging.LogConfig LogConfig;

    static {
        // The static-init config is installed as well, so ConfigProvider.getConfig() already works
        // before readConfig runs.
        SmallRyeConfig config = install(ConfigUtils.configBuilder(false));
        HttpBuildTimeConfig = root(new io.quarkus.vertx.http.runtime.HttpBuildTimeConfig(), config);
        LiveReloadConfig = root(new io.quarkus.runtime.LiveReloadConfig(), config);
    }

    /**
     * Only makes sure the static init above has run.
     */
    public static void ensureInitialized() {
    }

    /**
     * No bootstrap config sources are used, so the bootstrap config is just the instance.
     */
    public static Config createBootstrapConfig() {
        Config instance = new Config();
        INSTANCE = instance;
        return instance;
    }

    /**
     * Each call builds a new config from scratch and replaces all five run-time roots.
     * RuntimeConfigSetup passes an empty list.
     */
    public void readConfig(List<ConfigSourceProvider> sourceProviders) {
        SmallRyeConfigBuilder builder = ConfigUtils.configBuilder(true);
        ConfigUtils.addSourceProviders(builder, sourceProviders);
        SmallRyeConfig config = install(builder);
        HttpConfiguration_2 = root(new io.quarkus.vertx.http.runtime.HttpConfiguration(), config);
        ShutdownConfig = root(new io.quarkus.runtime.shutdown.ShutdownConfig(), config);
        ThreadPoolConfig = root(new io.quarkus.runtime.ThreadPoolConfig(), config);
        VertxConfiguration = root(new io.quarkus.vertx.core.runtime.config.VertxConfiguration(), config);
        LogConfig = root(new io.quarkus.runtime.logging.LogConfig(), config);
    }

    /**
     * Makes the built config the one ConfigProvider.getConfig() returns.
     */
    private static SmallRyeConfig install(SmallRyeConfigBuilder builder) {
        SmallRyeConfig config = builder.build();
        // The new config goes into QuarkusConfigFactory first. The config the resolver held is
        // then released, so its next getConfig() call picks up the new one.
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver cpr = ConfigProviderResolver.instance();
        try {
            // An IllegalStateException while getting or releasing the old config is swallowed, so
            // installing still returns the new config.
            cpr.releaseConfig(cpr.getConfig());
        } catch (IllegalStateException ignored) {
        }
        return config;
    }

    /**
     * Fills a root under "quarkus." plus its @ConfigRoot name, or its class name without the
     * Config/Configuration suffix, hyphenated.
     */
    private static <T> T root(T root, SmallRyeConfig config) {
        // The root class must carry @ConfigRoot; without it this line throws NullPointerException.
        String name = root.getClass().getAnnotation(ConfigRoot.class).name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            // Examples: VertxConfiguration becomes Vertx and then vertx; HttpBuildTimeConfig
            // becomes Http, because the leftmost suffix match is BuildTimeConfig; LiveReloadConfig
            // becomes live-reload.
            name = hyphenate(root.getClass().getSimpleName()
                    .replaceAll("(RunTimeConfig|RuntimeConfig|BuildTimeConfig|Config|Configuration)$", ""));
        }
        try {
            // A bad value, such as a non-number for an int item, surfaces as
            // IllegalArgumentException (NumberFormatException included) and is reported as a
            // ConfigurationException naming the root. Reflection errors become
            // IllegalStateException.
            fill("quarkus." + name, root, config);
        } catch (IllegalArgumentException | java.util.NoSuchElementException e) {
            throw new ConfigurationException("Invalid configuration of quarkus." + name + ": " + e.getMessage(), e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return root;
    }

    private static void fill(String prefix, Object group, SmallRyeConfig config) throws ReflectiveOperationException {
        // Only fields declared on the class itself are read; inherited fields are not.
        for (Field field : group.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            ConfigItem item = field.getAnnotation(ConfigItem.class);
            // Unannotated fields are named by hyphenating the field name and have no default.
            String itemName = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
            String name;
            if (itemName.equals(ConfigItem.PARENT)) {
                // PARENT puts the field at the group's own prefix instead of adding a segment.
                name = prefix;
            } else if (itemName.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
                // For example, a field named eventLoops under quarkus.vertx maps to
                // quarkus.vertx.event-loops.
                name = prefix + "." + hyphenate(field.getName());
            } else if (itemName.equals(ConfigItem.ELEMENT_NAME)) {
                name = prefix + "." + field.getName();
            } else {
                name = prefix + "." + itemName;
            }
            Class<?> type = field.getType();
            // A group gets a new instance filled under the field's full name, so groups can nest
            // to any depth.
            if (type.isAnnotationPresent(ConfigGroup.class)) {
                Object child = newInstance(type);
                fill(name, child, config);
                field.set(group, child);
            } else if (type == Map.class) {
                field.set(group, readMap(name, field.getGenericType(), config));
            } else {
                // An empty string counts as unset, so an explicitly empty property falls back to
                // the default just like a missing one.
                String value = config.getRawValue(name);
                // With no default, the null or empty value goes to convert, which decides the
                // unset value for the type.
                if ((value == null || value.isEmpty()) && item != null
                        && !item.defaultValue().equals(ConfigItem.NO_DEFAULT)) {
                    value = item.defaultValue();
                }
                field.set(group, convert(value, field.getGenericType(), config));
            }
        }
    }

    /**
     * A map of named groups (or of values): each key is the first segment after the prefix,
     * quoted when it holds dots.
     */
    private static Map<String, Object> readMap(String prefix, Type type, SmallRyeConfig config)
            throws ReflectiveOperationException {
        // Index 1 is the map's value type; keys are always strings.
        Type valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
        Map<String, Object> map = new HashMap<>();
        // Every property name is scanned for each map field.
        for (String property : config.getPropertyNames()) {
            if (!property.startsWith(prefix + ".")) {
                continue;
            }
            String rest = property.substring(prefix.length() + 1);
            // For prefix quarkus.x.m, the property quarkus.x.m."a.b".port gives key a.b and
            // keyName "a.b" in quotes, while quarkus.x.m.a.port gives key and keyName a.
            String key = rest.startsWith("\"") ? rest.substring(1, rest.indexOf('"', 1))
                    : rest.split("\\.", 2)[0];
            String keyName = rest.startsWith("\"") ? "\"" + key + "\"" : key;
            // Several properties can share one key. The first fills the whole group, and later
            // ones are skipped.
            if (map.containsKey(key)) {
                continue;
            }
            if (valueType instanceof Class && ((Class<?>) valueType).isAnnotationPresent(ConfigGroup.class)) {
                Object child = newInstance((Class<?>) valueType);
                fill(prefix + "." + keyName, child, config);
                map.put(key, child);
            } else if (rest.equals(keyName)) {
                map.put(key, convert(config.getRawValue(property), valueType, config));
            }
        }
        return map;
    }

    /**
     * Converts a raw value (null when unset) to the field type; primitives are zero and Optionals
     * empty when unset.
     */
    private static Object convert(String value, Type type, SmallRyeConfig config) {
        Class<?> raw = rawType(type);
        // Optionals are checked before the unset case, so an unset value gives an empty Optional,
        // not null.
        if (raw == Optional.class) {
            return value == null || value.isEmpty() ? Optional.empty()
                    : Optional.ofNullable(convert(value, ((ParameterizedType) type).getActualTypeArguments()[0], config));
        } else if (raw == OptionalInt.class) {
            return value == null || value.isEmpty() ? OptionalInt.empty() : OptionalInt.of(Integer.parseInt(value));
        } else if (raw == OptionalLong.class) {
            return value == null || value.isEmpty() ? OptionalLong.empty() : OptionalLong.of(Long.parseLong(value));
        } else if (raw == OptionalDouble.class) {
            return value == null || value.isEmpty() ? OptionalDouble.empty() : OptionalDouble.of(Double.parseDouble(value));
        } else if (value == null || value.isEmpty()) {
            if (raw == List.class) {
                // An unset List becomes a new, modifiable, empty ArrayList rather than null.
                return new ArrayList<>();
            }
            // An unset boolean converts "false" and other primitives convert "0", for example int
            // gives 0. Unset object types give null.
            return raw.isPrimitive() ? convert(raw == boolean.class ? "false" : "0", type, config) : null;
        }
        // Set values go through the type's converter; parse failures propagate as exceptions to
        // root.
        return converter(type, config).convert(value);
    }

    private static Converter<?> converter(Type type, SmallRyeConfig config) {
        Class<?> raw = rawType(type);
        if (raw.isEnum()) {
            // Enums use HyphenateEnumConverter rather than the config's own converter.
            return new HyphenateEnumConverter(raw);
        } else if (raw == List.class) {
            // The element converter is built recursively, so List<Integer> converts each
            // comma-separated element, and the result is an ArrayList.
            return Converters.newCollectionConverter(converter(((ParameterizedType) type).getActualTypeArguments()[0], config),
                    ArrayList::new);
        }
        return config.getConverter(raw);
    }

    private static Class<?> rawType(Type type) {
        // Drops type arguments, so List<String> gives List and a plain class is returned as it is.
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }

    private static Object newInstance(Class<?> type) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
        // Made accessible so groups with a non-public no-arg constructor can be created.
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /**
     * Camel case to hyphens, keeping runs of capitals together: useAsyncDNS becomes use-async-dns.
     */
    private static String hyphenate(String name) {
        // A capital followed by lowercase splits from a preceding capital run: HTTPServer becomes
        // HTTP-Server and then http-server, while LiveReload becomes live-reload.
        return name.replaceAll("([a-z0-9])([A-Z])", "$1-$2").replaceAll("([A-Z])([A-Z][a-z])", "$1-$2").toLowerCase();
    }
}
