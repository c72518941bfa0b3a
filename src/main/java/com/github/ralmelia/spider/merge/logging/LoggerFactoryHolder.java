/*
 * Lazily binds a logging backend for getLogger calls and tracks progress in initState: 0
 * uninitialised, 1 initialising, 2 failed, 3 bound to StaticLoggerBinder, 4 no-op fallback. The
 * first getILoggerFactory call runs performInitialization under a class lock, which scans for
 * binder resources, touches the binder and then replays events. Loggers handed out while the state
 * is 1 come from substituteFactory; replayEvents later points them at real loggers.
 */
package com.github.ralmelia.spider.merge.logging;

import com.github.ralmelia.spider.merge.TextHelper;
import com.github.ralmelia.spider.merge.api.StringBuilderFactory;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.Util;
import org.slf4j.helpers.NOPLoggerFactory;
import org.slf4j.helpers.SubstituteLogger;
import org.slf4j.helpers.SubstituteLoggerFactory;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.impl.StaticLoggerBinder;

public final class LoggerFactoryHolder {
	private LoggerFactoryHolder() {
	}

	/**
	 * Volatile so the unlocked check in getILoggerFactory sees the state written by the
	 * initialising thread.
	 */
	static volatile int initState = 0;

	static final SubstituteLoggerFactory substituteFactory = new SubstituteLoggerFactory();

	static final NOPLoggerFactory nopFactory = new NOPLoggerFactory();

	static boolean debugEnabled;

	private static final String[] apiVersions;

	private static String binderPath;

	static {
		String key = TextHelper.decode("");
		String value = null;
		try {
			value = System.getProperty(key);
		} catch (SecurityException e) {
		}
		debugEnabled = value != null && value.equalsIgnoreCase(TextHelper.decode(""));
		apiVersions = new String[]{TextHelper.decode(""), TextHelper.decode("")};
		binderPath = TextHelper.decode("");
	}

	/**
	 * True when a system property contains a marker; performInitialization then skips the class
	 * path scan and leaves paths null.
	 */
	private static boolean isProviderOverridden() {
		String key = TextHelper.decode("");
		String value = null;
		try {
			value = System.getProperty(key);
		} catch (SecurityException e) {
		}
		return value != null && value.toLowerCase().contains(TextHelper.decode(""));
	}

	/**
	 * Called only from getILoggerFactory with the state at 1 under the class lock; the finally
	 * block replays events whether binding succeeds, falls back or throws.
	 */
	private static final void performInitialization() {
		String failureMessage = TextHelper.decode("");
		try {
			Set<URL> paths = null;
			try {
				if (!isProviderOverridden()) {
					paths = findBinderPaths();
					reportMultipleBindings(paths);
				}
				// Calling the binder's static method forces its class to load, so a missing binder
				// surfaces here as NoClassDefFoundError.
				StaticLoggerBinder.getSingleton();
				initState = 3;
				reportActualBinding(paths);
			} catch (NoClassDefFoundError error) {
				String message = error.getMessage();
				// Only messages containing one of two markers count as the expected missing-binder
				// case and lead to the no-op fallback (state 4); any other NoClassDefFoundError
				// marks failure and is rethrown.
				boolean expected = message != null && (message.contains(TextHelper.decode("")) || message.contains(TextHelper.decode("")));
				if (!expected) {
					initState = 2;
					Util.report(failureMessage, error);
					throw error;
				}
				initState = 4;
				Util.report(TextHelper.decode(""));
				Util.report(TextHelper.decode(""));
				Util.report(TextHelper.decode(""));
			} catch (NoSuchMethodError error) {
				// Always rethrown; the state is set to 2 and reported only when the message
				// matches, otherwise it stays at 1.
				String message = error.getMessage();
				if (message != null && message.contains(TextHelper.decode(""))) {
					initState = 2;
					Util.report(TextHelper.decode(""));
					Util.report(TextHelper.decode(""));
					Util.report(TextHelper.decode(""));
				}
				throw error;
			} catch (Exception error) {
				initState = 2;
				Util.report(failureMessage, error);
				throw new IllegalStateException(TextHelper.decode(""), error);
			}
		} finally {
			replayEvents();
		}
	}

	private static void replayEvents() {
		final SubstituteLoggerFactory slf = substituteFactory;
		synchronized (slf) {
			slf.postInitialization();
			for (SubstituteLogger subLogger : slf.getLoggers()) {
				subLogger.setDelegate(getLogger(subLogger.getName()));
			}
		}

		final LinkedBlockingQueue<SubstituteLoggingEvent> eventQueue = substituteFactory.getEventQueue();
		int queueSize = eventQueue.size();
		final int MAX_DRAIN = 128;
		List<SubstituteLoggingEvent> eventList = new ArrayList<SubstituteLoggingEvent>(MAX_DRAIN);
		int count = 0;
		while (true) {
			// Drains at most 128 events per pass into a reused list and stops on the first empty
			// pass; for example, 300 queued events take passes of 128, 128 and 44, then an empty
			// one.
			int numDrained = eventQueue.drainTo(eventList, MAX_DRAIN);
			if (numDrained == 0) {
				break;
			}
			for (SubstituteLoggingEvent event : eventList) {
				if (event != null) {
					SubstituteLogger logger = event.getLogger();
					String loggerName = logger.getName();
					// A substitute still lacking a delegate aborts the replay; a NOP delegate
					// drops the event, and a delegate that cannot take events only has the
					// logger's name reported.
					if (logger.isDelegateNull()) {
						throw new IllegalStateException(TextHelper.decode(""));
					} else if (!logger.isDelegateNOP()) {
						if (logger.isDelegateEventAware()) {
							logger.log(event);
						} else {
							Util.report(loggerName);
						}
					}
				}

				// only the first replayed event triggers the explanatory report
				if (count++ == 0) {
					if (event.getLogger().isDelegateEventAware()) {
						Util.report(TextHelper.decode("") + queueSize + TextHelper.decode(""));
						Util.report(TextHelper.decode(""));
						Util.report(TextHelper.decode(""));
					} else if (!event.getLogger().isDelegateNOP()) {
						Util.report(TextHelper.decode(""));
						Util.report(TextHelper.decode(""));
						Util.report(TextHelper.decode(""));
						Util.report(TextHelper.decode(""));
						Util.report(TextHelper.decode(""));
					}
				}
			}
			eventList.clear();
		}
		substituteFactory.clear();
	}

	/**
	 * Collects every resource URL at binderPath from this class's loader, or from the system
	 * loader when the loader is null; the LinkedHashSet keeps discovery order and drops
	 * duplicates. An IOException is reported and returns what was found so far.
	 */
	static Set<URL> findBinderPaths() {
		Set<URL> binderPathSet = new LinkedHashSet<URL>();
		try {
			ClassLoader loggerFactoryClassLoader = LoggerFactoryHolder.class.getClassLoader();
			Enumeration<URL> paths;
			if (loggerFactoryClassLoader == null) {
				paths = ClassLoader.getSystemResources(binderPath);
			} else {
				paths = loggerFactoryClassLoader.getResources(binderPath);
			}
			while (paths.hasMoreElements()) {
				URL path = paths.nextElement();
				binderPathSet.add(path);
			}
		} catch (IOException e) {
			Util.report(TextHelper.decode(""), e);
		}
		return binderPathSet;
	}

	private static void reportMultipleBindings(Set<URL> binderPathSet) {
		if (binderPathSet.size() > 1) {
			Util.report(TextHelper.decode(""));
			for (URL path : binderPathSet) {
				Util.report(TextHelper.decode("") + path + TextHelper.decode(""));
			}
			Util.report(TextHelper.decode(""));
		}
	}

	private static void reportActualBinding(Set<URL> binderPathSet) {
		if (binderPathSet != null && binderPathSet.size() > 1) {
			Util.report(StringBuilderFactory.newBuilder(TextHelper.decode(""))
							.append(StaticLoggerBinder.getSingleton().getLoggerFactoryClassStr())
							.append(TextHelper.decode("")).toString());
		}
	}

	/**
	 * With debugging on, reports when the calling class is neither clazz nor a supertype of it.
	 */
	public static Logger getLogger(Class<?> clazz) {
		String name = clazz.getName();
		final Logger logger = getILoggerFactory().getLogger(name);
		if (debugEnabled) {
			Class<?> autoComputedCallingClass = Util.getCallingClass();
			if (autoComputedCallingClass != null && !autoComputedCallingClass.isAssignableFrom(clazz)) {
				Object[] args = {logger.getName(), autoComputedCallingClass.getName()};
				Util.report(String.format(TextHelper.decode(""), args));
				Util.report(TextHelper.decode(""));
			}
		}

		return logger;
	}

	public static Logger getLogger(String name) {
		return getILoggerFactory().getLogger(name);
	}

	/**
	 * Double-checked initialisation: the unlocked test skips the lock once the state leaves 0, and
	 * the locked test stops a second thread from initialising again.
	 */
	public static ILoggerFactory getILoggerFactory() {
		if (initState == 0) {
			synchronized (LoggerFactoryHolder.class) {
				if (initState == 0) {
					// Set before initialising so that re-entrant calls from the same thread get
					// substituteFactory instead of recursing.
					initState = 1;
					performInitialization();
					if (initState == 3) {
						verifyApiVersion();
					}
				}
			}
		}
		switch (initState) {
		case 3:
			return StaticLoggerBinder.getSingleton().getLoggerFactory();
		case 4:
			return nopFactory;
		case 2:
			throw new IllegalStateException(TextHelper.decode(""));
		case 1:
			return substituteFactory;
		default:
			throw new IllegalStateException(TextHelper.decode(""));
		}
	}

	/**
	 * Reports when the binder's requested version starts with none of the apiVersions prefixes; a
	 * binder lacking the field (NoSuchFieldError) is passed silently, and any other throwable is
	 * only reported, never rethrown.
	 */
	private static final void verifyApiVersion() {
		try {
			String binderVersionString = StaticLoggerBinder.REQUESTED_API_VERSION;
			boolean match = false;
			for (String aversion : apiVersions) {
				if (binderVersionString.startsWith(aversion)){
					match = true;
				}
			}
			if(!match) {
				Util.report(TextHelper.decode("")
						+ binderVersionString + TextHelper.decode("")
						+ Arrays.asList(apiVersions).toString());
				Util.report(TextHelper.decode(""));
			}
		} catch (NoSuchFieldError e) {
		} catch (Throwable e) {
			Util.report(TextHelper.decode(""), e);
		}
	}
}
