package com.obsatro.ble.service.messaging;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.obsatro.ble.device.callback.MessageProxyGattCallback;
import com.obsatro.util.Logger;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Ensures that GATT messages that require acknowledgement are synchronized so that they don't interfere 
 * with sending subsequent messages. The MessageProxy depends on the MessageProxyGattCallback to acknowledge
 * the messages. 
 */
public class MessageProxy {

	private static final String TAG = "MessageProxy";
	
    /** Synchronised queue to place the send messages */
    private ConcurrentLinkedQueue<Message> mMessageQueue;
    /** Call back to indicate that the last message was transferred */
    private MessageProxyGattCallback mMessageProxyGattCallback;
    /** Flag to indicate if new messages can be added */
    private boolean mIgnoreNewMessages;
    
    /**
     * Construct
     */
    public MessageProxy() {
        mMessageQueue = new ConcurrentLinkedQueue<Message>();
        mIgnoreNewMessages = false;
        
        initGattCallback();
    }
    
    /**
     * Send the actual message, if other messages are pending queue the message.
     * @param message the message to the send
     */
    public synchronized void sendMessage(Message message) {
    	
    	// Once clearQueue has set this flag, every later message is dropped. Nothing in this class
    	// resets it.
    	if(!mIgnoreNewMessages) {
    		Logger.debug(TAG, "Sending message:" + message);
    		
    		boolean executeNow = false;
    		// An empty queue means nothing is in flight, so this message runs at once. Otherwise
    		// it waits until the messages ahead of it are acknowledged.
    		if(mMessageQueue.isEmpty()) {
    			Logger.debug(TAG, "Adding to an empty list.");
    			executeNow = true;
    		} else{
    			// A message sent while another is pending is still queued; it is only logged.
    			// Descriptor writes get a warning, and anything else logs an exception.
    			if(message instanceof WriteDescriptorMessage) {
    				Logger.warning(TAG, "Attempting to write a descriptor before the current message is complete." + message);
    			} else {
    				Logger.exception(new Exception("Attempting to send a message before the current message is complete." + message));
    			}
    		}
    		
    		//add it to the queue
    		mMessageQueue.add(message);
    		// The message is queued before it executes, so an acknowledgement arriving during or
    		// after execute finds it at the head.
    		if(executeNow) {
    			Logger.debug(TAG, "Sending first message.");
    			message.execute();
    		}
		} else {
			Logger.warning(TAG, "Ignoring message due to flag.");
		}
    }
    
    /**
     * After the message has been transmitted, notify
     * this proxy so it can resume the queue
     * @param message to be acknowledged
     * @return true if the acknowledgement was succesfull
     */
    public synchronized boolean acknowledgeMessage(Message message) {
        Logger.debug(TAG, "Acknowledging message:" + message);
        
        Message currentMessage = mMessageQueue.peek();
        if(currentMessage != null) {
	        // Only the head can be acknowledged. An acknowledgement for any other message, or on
	        // an empty queue, returns false and leaves the queue unchanged. The match uses equals,
	        // so a freshly built message for the same GATT and attribute counts.
	        if(currentMessage.equals(message)) {
	            //remove the acknowledged message from the queue
	            mMessageQueue.remove();
	            
	            //send the next message in the queue
	            if(!mMessageQueue.isEmpty()){
	            	Logger.debug(TAG, "Sending next message.");
	                // The next message starts only after the previous one is removed. The head is
	                // therefore always the single message in flight.
	                mMessageQueue.peek().execute();
	            } else {
            		Logger.debug(TAG, "Message queue is empty.");
            	}
	            return true;
	        } 
        }
        
        return false;
    }    
    
    /**
     * Clear the message queue and ignore new messages
     */
    public synchronized void clearQueue() {
        Logger.debug(TAG, "Clearing the Message Queue.");
        // This also drops the message in flight. From here on sendMessage ignores everything,
        // unlike removeMessages.
        mIgnoreNewMessages = true;
        mMessageQueue.clear();
    }
    
    /**
     * Clear the messages that have not been sent
     */
    public synchronized void removeMessages(){
    	Logger.debug(TAG, "Removing leftover meesages.");
    	// This drops the in-flight head as well, but new messages are still accepted. The next one
    	// sent executes immediately because the queue is empty.
    	mMessageQueue.clear();
    }

    /**
     * Create the call back for the device
     */
    private void initGattCallback() {
        mMessageProxyGattCallback = new MessageProxyGattCallback() {

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                Logger.info(TAG, "GattCallback: onCharacteristicRead");

                // An equal message is rebuilt from the callback arguments to match the queued
                // head. status is not checked, so the queue advances even after a failed
                // operation.
                Message lastMessage = new ReadCharacteristicMessage(characteristic, gatt);
                acknowledgeMessage(lastMessage);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                Logger.info(TAG, "GattCallback: onCharacteristicWrite");

                Message lastMessage = new WriteCharacteristicMessage(characteristic, gatt);
                acknowledgeMessage(lastMessage);
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                Logger.info(TAG, "GattCallback: onDescriptorRead");

                Message lastMessage = new ReadDescriptorMessage(descriptor, gatt);
                acknowledgeMessage(lastMessage);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                Logger.info(TAG, "GattCallback: onDescriptorWrite");

                Message lastMessage = new WriteDescriptorMessage(descriptor, gatt);
                acknowledgeMessage(lastMessage);
            }
        };
    }

    /**
     * Acknowledgements arrive only through this callback. Without its events the queue never gets
     * past its first message.
     */
    public MessageProxyGattCallback getMessageProxyGattCallback(){
        return mMessageProxyGattCallback;
    }
}
