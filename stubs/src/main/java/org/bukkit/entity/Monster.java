/** Stand-in for a hostile mob. */
package org.bukkit.entity;

public class Monster extends Entity {
}
