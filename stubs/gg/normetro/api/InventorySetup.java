// Stand-in for the game client (not rebuilt): an inventory setup.
package gg.normetro.api;

public class InventorySetup
{
}
