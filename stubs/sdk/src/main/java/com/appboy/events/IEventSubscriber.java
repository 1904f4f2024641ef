// Stand-in for the Appboy (Braze) SDK's event subscriber, com.appboy.events.IEventSubscriber: the SDK
// is served by no registry here. Told of each event of the kind it subscribed to.
package com.appboy.events;

public interface IEventSubscriber<T> {
    void trigger(T event);
}
