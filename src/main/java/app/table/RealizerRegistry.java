/*
 * Keeps named realizer configurations, each built from a map keyed by class objects, and hands
 * them to GenericNodeRealizer instances. register copies the map's entries into a new
 * RealizerConfiguration without keeping the map, so later edits to it have no effect; lookupByType
 * reads one entry back by the same class key. applyConfig and assignConfig set a realizer's
 * configuration and then refresh it: configurator first, if any, then configurationChanged, then
 * refresh.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RealizerRegistry {
	private final RealizerConfiguration defaultConfig;
	/**
	 * Maps each configuration name to its RealizerConfiguration; registering a name again replaces
	 * the entry.
	 */
	Map configs;
	/**
	 * Read-only live view of the configs keys: it reflects later register and unregister calls but
	 * rejects changes made through it.
	 */
	Set configNames;

	RealizerRegistry() {
		// The default configuration is held apart from configs, so getConfigNames does not list it
		// and name lookups do not reach it unless a configuration with that name is registered.
		this.defaultConfig = new RealizerConfiguration("DEFAULT");
		this.configs = new HashMap();
		this.configNames = Collections.unmodifiableSet(this.configs.keySet());
	}

	public Map newRealizerMap() {
		return new HashMap();
	}

	public void register(String configName, Map objectMap) {
		RealizerConfiguration config = createConfig(configName, objectMap);
		// Realizers already holding a replaced configuration keep the old object until applyConfig
		// is called for them.
		this.configs.put(configName, config);
	}

	public Object lookupByType(String configName, Class realizerType) {
		RealizerConfiguration config = (RealizerConfiguration) this.configs.get(configName);
		// An unknown name yields null here, whereas getConfig throws.
		if (config == null) {
			return null;
		}
		// Classes are compared by identity, so only these exact key classes match; any other class
		// falls through to null.
		if (realizerType == dI.class) {
			return config.dIImpl;
		}
		if (realizerType == co.class) {
			return config.coImpl;
		}
		if (realizerType == g_.class) {
			return config.g_Impl;
		}
		if (realizerType == cX.class) {
			return config.cXImpl;
		}
		if (realizerType == hS.class) {
			return config.hSImpl;
		}
		if (realizerType == cQ.class) {
			return config.cQImpl;
		}
		if (realizerType == eC.class) {
			return config.eCImpl;
		}
		if (realizerType == kv.class) {
			return config.kvImpl;
		}
		if (realizerType == hd.class) {
			return config.hdImpl;
		}
		if (realizerType == aW.class) {
			return config.aWImpl;
		}
		if (realizerType == bk.class) {
			return config.bkImpl;
		}
		if (realizerType == b.c.a.u.class) {
			return config.uImpl;
		}
		if (realizerType == gx.class) {
			return config.gxImpl;
		}
		if (realizerType == RealizerConfigurator.class) {
			return config.configurator;
		}
		if (realizerType == cE.class) {
			return config.cEImpl;
		}
		if (realizerType == dp.class) {
			return config.dpImpl;
		}
		if (realizerType == k3.class) {
			return config.k3Impl;
		}

		return null;
	}

	RealizerConfiguration getDefaultConfig() {
		return this.defaultConfig;
	}

	RealizerConfiguration getConfig(String configName) {
		RealizerConfiguration config = (RealizerConfiguration) this.configs.get(configName);
		if (config == null) {
			throw new IllegalArgumentException(
					"Given configuration for GenericNodeRealizer does not exist: \"" + configName
							+ "\"");
		}
		return config;
	}

	public void applyConfig(GenericNodeRealizer realizer, String configName) {
		RealizerConfiguration newConfig = getConfig(configName);
		// Refresh is skipped only when the realizer already holds this very object; registering a
		// name again creates a new object, so that case still refreshes.
		if (realizer.configuration != newConfig) {
			realizer.configuration = newConfig;
			refreshRealizer(realizer);
		}
	}

	public Set getConfigNames() {
		return this.configNames;
	}

	public void unregister(String configuration) {
		this.configs.remove(configuration);
	}

	static void refreshRealizer(GenericNodeRealizer realizer) {
		// Requires a non-null configuration on the realizer; the configurator runs before the
		// change notice so the realizer is already configured when notified.
		RealizerConfigurator configurator = realizer.configuration.configurator;
		if (configurator != null) {
			configurator.configure(realizer);
		}
		realizer.configurationChanged();
		realizer.refresh();
	}

	static void assignConfig(GenericNodeRealizer realizer, String configName, Map objectMap) {
		// This configuration is never put into configs, so it belongs to this realizer alone and
		// does not appear in getConfigNames.
		realizer.configuration = createConfig(configName, objectMap);
		refreshRealizer(realizer);
	}

	private static RealizerConfiguration createConfig(String configName, Map objectMap) {
		RealizerConfiguration config = new RealizerConfiguration(configName);

		// A missing key leaves its field null; a value of the wrong type under a key throws
		// ClassCastException here.
		config.dIImpl = (dI) objectMap.get(dI.class);
		config.coImpl = (co) objectMap.get(co.class);
		config.g_Impl = (g_) objectMap.get(g_.class);
		config.cXImpl = (cX) objectMap.get(cX.class);
		config.hSImpl = (hS) objectMap.get(hS.class);
		config.cQImpl = (cQ) objectMap.get(cQ.class);
		config.eCImpl = (eC) objectMap.get(eC.class);
		config.kvImpl = (kv) objectMap.get(kv.class);
		config.hdImpl = (hd) objectMap.get(hd.class);
		config.aWImpl = (aW) objectMap.get(aW.class);
		config.bkImpl = (bk) objectMap.get(bk.class);
		config.uImpl = (b.c.a.u) objectMap.get(b.c.a.u.class);
		config.gxImpl = (gx) objectMap.get(gx.class);
		config.configurator = (RealizerConfigurator) objectMap.get(RealizerConfigurator.class);
		config.cEImpl = (cE) objectMap.get(cE.class);
		config.dpImpl = (dp) objectMap.get(dp.class);
		config.k3Impl = (k3) objectMap.get(k3.class);

		return config;
	}
}
