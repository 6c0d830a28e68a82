// Stand-in of the Bukkit API for this project (the real API is not served here): a place in the
// world, which the stand-in server does not model.
package org.bukkit;

public class Location {
}
