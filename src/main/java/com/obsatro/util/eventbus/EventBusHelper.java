/*
 * Wraps EventBus registration so that a repeated register or unregister call for the same
 * subscriber does nothing. Each overload first checks isRegistered on the default bus or on the
 * given bus.
 */
package com.obsatro.util.eventbus;

import de.greenrobot.event.EventBus;

public class EventBusHelper {

	public static void registerSafe(Object subscriber) {
		if (!EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().register(subscriber);
		}
	}

	public static void registerSafe(Object subscriber, EventBus eventBus) {
		if (!eventBus.isRegistered(subscriber)) {
			eventBus.register(subscriber);
		}
	}

	/**
	 * An already-registered subscriber is skipped, so one first registered through registerSafe
	 * gets no sticky events replayed here.
	 */
	public static void registerStickySafe(Object subscriber) {
		if (!EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().registerSticky(subscriber);
		}
	}

	/**
	 * The priority applies only on first registration. A later call with another priority changes
	 * nothing.
	 */
	public static void registerStickySafe(Object subscriber, int priority) {
		if (!EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().registerSticky(subscriber, priority);
		}
	}

	public static void registerStickySafe(Object subscriber, EventBus eventBus) {
		if (!eventBus.isRegistered(subscriber)) {
			eventBus.registerSticky(subscriber);
		}
	}

	public static void unregisterSafe(Object subscriber) {
		if (EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().unregister(subscriber);
		}
	}

	public static void unregisterSafe(Object subscriber, EventBus eventBus) {
		if (eventBus.isRegistered(subscriber)) {
			eventBus.unregister(subscriber);
		}
	}
}
