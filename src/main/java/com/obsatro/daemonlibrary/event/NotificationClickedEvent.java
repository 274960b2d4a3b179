/*
 * Event type with no fields; only its class carries meaning.
 */
package com.obsatro.daemonlibrary.event;

public class NotificationClickedEvent {
}
