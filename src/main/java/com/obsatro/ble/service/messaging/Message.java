package com.obsatro.ble.service.messaging;

/**
 * Abstract definition of a Message
 */
public abstract class Message {
    /**
     * Execute the actual message.
     */
    public abstract void execute();
}
