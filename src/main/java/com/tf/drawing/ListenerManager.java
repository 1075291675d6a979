package com.tf.drawing;

import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.event.EventListenerList;

/**
 * Manages general listeners and listeners registered for a specific event key.
 */
public class ListenerManager implements Cloneable{
	protected EventListenerList listenerList;
	/**
	 * Maps each key to a nested ListenerManager that holds only that key's listeners. Both fields
	 * are created on first use and set back to null by removeAllListeners.
	 */
	protected Hashtable keyedListeners;
	
	/**
	 * Adds a listener to every event.
	 * @param listener the listener.
	 */
	public void addListener(PropertyListener listener){
		if (listenerList == null){
			listenerList = new EventListenerList();
		}
		// EventListenerList keeps duplicates, so a listener added twice is called twice per event
		// and needs two removals.
		listenerList.add(PropertyListener.class, listener);
	}
	
	/**
	 * Adds a listener for only a specific key.
	 * @param key an Object, which must match the getKey() return value
	 * of an incoming DrawingModelEvent.
	 * @param listener The listener being managed.
	 */
	public void addListener(Object key, PropertyListener listener){
		if (keyedListeners == null){
			keyedListeners = new Hashtable();
		}
		ListenerManager lm = (ListenerManager)keyedListeners.get(key);
		if (lm == null){
			lm = new ListenerManager();
			keyedListeners.put(key, lm);
		}
		lm.addListener(listener);
	}
	
	/**
	 * Removes a listener attached using addListener(PropertyListener)
	 * @param listener the listener
	 */
	public void removeListener(PropertyListener listener){
		if (listenerList == null) return;
		
		listenerList.remove(PropertyListener.class, listener);
	}
	
	/**
	 * Removes a listener attached with addListener(Object, PropertyListener)
	 * @param key the key of the listener
	 * @param listener the listener
	 */
	public void removeListener(Object key, PropertyListener listener){
		if (keyedListeners == null) return;
		
		ListenerManager lm = (ListenerManager)keyedListeners.get(key);
		if (lm == null) return;
		lm.removeListener(listener);
		
		// if all the listeners for a particular key have been removed,
		// remove the key Object from the keyedListeners table
		if (lm.listenerList.getListenerCount() == 0){
			keyedListeners.remove(key);
		}
	}
	
	/**
	 * Removes a listener attached with an Integer key.
	 * @param key the key of the listener
	 * @param listener the listener
	 */
	public void removeListener(int key, PropertyListener listener){
		// The key is boxed, so it only matches listeners registered under an Integer of the same
		// value.
		removeListener(new Integer(key), listener);
	}
	
	/**
	 * Removes all listeners--both selective and general in this ListenerManager.
	 */
	public void removeAllListeners(){
		if (listenerList != null){
			PropertyListener[] le = listenerList.getListeners(PropertyListener.class);
			for (int i = 0; i < le.length; i++){
				listenerList.remove(PropertyListener.class, le[i]);
			}
		}

		// Nested managers are emptied as well before the table itself is dropped.
		if (keyedListeners != null){
			Iterator iterator = keyedListeners.keySet().iterator();
			while (iterator.hasNext()){
				ListenerManager man = (ListenerManager)keyedListeners.get(iterator.next());
				man.removeAllListeners();
			}
		}
		
		listenerList = null;
		keyedListeners = null;
	}
	
	private EventListenerList copyListeners(){
		EventListenerList current = listenerList;
		// A fresh list is returned even when there are no general listeners. This lets
		// getAllListeners add keyed ones without changing this manager's own list.
		EventListenerList el = new EventListenerList();
		if (current == null) return el;
		
		// copy the general list
		PropertyListener[] le = current.getListeners(PropertyListener.class);
		for (int i = 0; i < le.length; i++){
			el.add(PropertyListener.class, le[i]);
		}
		return el;
	}
	
	/**
	 * Returns all the listeners, general and specific, for this ListenerManager.
	 * @return an array of listeners.
	 */
	public PropertyListener[] getAllListeners(){
		PropertyListener[] lis;
		EventListenerList ell = copyListeners();
		
		if (keyedListeners != null){
			// add the specific keyed listeners as well
			Iterator iterator = keyedListeners.keySet().iterator();
			while (iterator.hasNext()){
				ListenerManager man = (ListenerManager)keyedListeners.get(iterator.next());
				lis = man.getAllListeners();
				for (int j = 0; j < lis.length; j++){
					ell.add(PropertyListener.class, lis[j]);
				}
			}
		}
		return ell.getListeners(PropertyListener.class);
	}
	
	/**
	 * Returns all the listeners for the specified key in this ListenerManager.
	 * @param key an Object.
	 * @return an array of listeners
	 */
	public PropertyListener[] getListeners(Object key){
		// Returns empty arrays rather than null when nothing is registered for the key.
		if (keyedListeners == null) return new PropertyListener[0];
		ListenerManager man = (ListenerManager)keyedListeners.get(key);
		if (man == null) return new PropertyListener[0];
		
		return man.getAllListeners();
	}
	
	/**
	 * Fires an event to the listeners of this ListenerManager
	 */
	public void fireEvent(DrawingModelEvent event){
		// General listeners are called before keyed ones. Hashtable rejects null keys, so an event
		// whose key is null throws a NullPointerException here once any keyed listener exists.
		EventListenerList el = listenerList;
		PropertyListener[] le;
		
		if (el != null){
			// get general listeners
			le = el.getListeners(PropertyListener.class);
			for (int i = 0; i < le.length; i++){
				le[i].propertyChanged(event);
			}
		}

		if (keyedListeners != null){
			ListenerManager sub = (ListenerManager)keyedListeners.get(event.getKey());
			if (sub != null)
				sub.fireEvent(event);
		}
	}
}
