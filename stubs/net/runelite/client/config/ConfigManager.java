// Stand-in for the game client (not rebuilt): holds the settings and serves a settings interface as a proxy.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

@Singleton
public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();
	private final EventBus eventBus;

	@Inject
	public ConfigManager(EventBus eventBus)
	{
		this.eventBus = eventBus;
	}

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, value);
		eventBus.post(new ConfigChanged());
	}

	// each method answers the value set for its key, a text turned into the method's type; else its default
	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			Object value = values.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
			Class<?> returnType = method.getReturnType();
			if (value == null)
			{
				return InvocationHandler.invokeDefault(proxy, method, args);
			}
			if (!(value instanceof String))
			{
				return value;
			}
			if (returnType == boolean.class)
			{
				return Boolean.parseBoolean((String) value);
			}
			if (returnType == int.class)
			{
				return Integer.parseInt((String) value);
			}
			return returnType.isEnum() ? Enum.valueOf((Class<Enum>) returnType, (String) value) : value;
		}));
	}
}
