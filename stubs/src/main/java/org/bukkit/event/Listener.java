// Stand-in for the 1.16.5 server interface org.bukkit.event.Listener.
package org.bukkit.event;

public interface Listener {
}
