// Stand-in for the game client (not rebuilt): a plug-in, itself the Guice module of its injector.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

import javax.inject.Inject;

public abstract class Plugin implements Module
{
	// the injector that created the plug-in
	@Inject
	protected Injector injector;

	@Override
	public void configure(Binder binder)
	{
	}

	public void startUp()
	{
	}

	public void shutDown()
	{
	}
}
