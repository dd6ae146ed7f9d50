// Stand-in for the 1.16.5 server class org.bukkit.event.Event.
package org.bukkit.event;

public abstract class Event {
}
