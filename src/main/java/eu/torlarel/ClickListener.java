package eu.torlarel;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Each click handler here sees every inventory click on the server. Each one filters by menu title
 * and then by display name, so only the handler for the clicked item acts.
 */
public class ClickListener implements Listener {

    //If player clicks on the barrier vanish him or if he is vanished, unvanish him.
    @EventHandler
    public void clickonVanish(InventoryClickEvent e) {
        try {
            Player p = (Player) e.getWhoClicked();

            if (!isMenuClick(e, "§5Troll Menu")) {
                return;
            }

            // The label shows the current state. "Vanish off" means the player is visible now, so
            // this click hides him. The strings must match the ones trollMenu sets, colour codes
            // included.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cVanish off")) {
                e.setCancelled(true);
                p.sendMessage("§aYou got vanished.");
                main.vanished.add(p);
                // Only players online at this moment are hidden from him. The vanished list only
                // records the state that the menu label reads.
                for (Player all : Bukkit.getOnlinePlayers()) {
                    all.hidePlayer(p);
                }
                p.closeInventory();
            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aVanish on")) {
                e.setCancelled(true);
                p.sendMessage("§aYou are now visible!");
                main.vanished.remove(p);
                for (Player all : Bukkit.getOnlinePlayers()) {
                    all.showPlayer(p);
                }
                p.closeInventory();
            }
        } catch (NullPointerException ex) {
            System.out.println();
        }
    }

    //If player clicks on the hammer give them the usable hammer
    @EventHandler
    public void clickonHammer(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        try {

            if (!isMenuClick(e, "§5Troll Menu")) {
                return;
            }

            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Thor's Hammer")) {
                e.setCancelled(true);
                p.sendMessage("§aYou can find §6Thor's Hammer §ain your inventory.");
                p.closeInventory();

                //Give them the hammer
                ItemStack itemHammer = new ItemStack(Material.GOLD_AXE,1);
                ItemMeta itemHammerMeta = itemHammer.getItemMeta();
                // interactHammer checks only this exact name, so both strings must change
                // together.
                itemHammerMeta.setDisplayName("§6Thor's Hammer §7(Rightclick)");
                itemHammer.setItemMeta(itemHammerMeta);
                p.getInventory().addItem(itemHammer);
            }

        } catch (NullPointerException ex) {
            System.out.println();
        }
    }

    //if player rightclicks make strike lighting
    @EventHandler
    public void interactHammer(PlayerInteractEvent e) {

        try {
            // The item is recognised by name alone, whatever its material. The permission is
            // checked again on use, so losing troll.execute disables a hammer already held.
            Player p = e.getPlayer();

            //check if it was rightclick and if the item in hand has the name
            if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§6Thor's Hammer §7(Rightclick)")
                    && p.hasPermission("troll.execute")) {

                //create an empty list
                HashSet<Material> blocks = new HashSet<>();
                //only air is seen through
                blocks.add(Material.AIR);
                //get the first non-air block the player looks at, up to 120 blocks away.
                Block myblock = p.getTargetBlock(blocks, 120);

                //get the location of this block and then strike lighting.
                p.getWorld().strikeLightning(myblock.getLocation());
            }
        } catch (NullPointerException ex) {
            // An item without a display name makes the name check throw. The click then ends here
            // with no effect.
            System.out.println();
        }
    }

    //If player clicks on TNTRain item than give them the item
    @EventHandler
    public void clickonTNT(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();

        try {

            if (!isMenuClick(e, "§5Troll Menu")) {
                return;
            }

            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4TNT Rain")) {
                e.setCancelled(true);
                p.sendMessage("§aYou can find the §4TNTRain §aItem in your inventory.");
                p.closeInventory();

                //Give them the TNTRain item
                ItemStack itemTnt = new ItemStack(Material.TNT,1);
                ItemMeta itemTntMeta = itemTnt.getItemMeta();
                itemTntMeta.setDisplayName("§4TNT Rain §7(Rightclick)");
                itemTnt.setItemMeta(itemTntMeta);
                p.getInventory().addItem(itemTnt);
            }

        } catch (NullPointerException ex) {
            System.out.println();
        }
    }

    //If player has the TNT Rain in the hand then rightclick and summon TNT
    @EventHandler
    public void interactTntRain(PlayerInteractEvent e) {
        try {
            Player p = e.getPlayer();

            //if player rightclicks and the item in hand is TNTRain then execute TNT raining
            if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§4TNT Rain §7(Rightclick)")
                    && p.hasPermission("troll.execute")) {
                // Cancelling stops the right-click from also placing the TNT block held in hand.
                e.setCancelled(true);
                //create an empty list
                HashSet<Material> blocks = new HashSet<>();
                //only air is seen through
                blocks.add(Material.AIR);
                //get the first non-air block the player looks at, up to 15 blocks away.
                Block myblock = p.getTargetBlock(blocks, 15);

                //spawn 10 tnt where player looks at.
                for (int loop=0;loop<10;loop++) {
                    // All ten spawn on the same block corner. With 20 fuse ticks, one second at 20
                    // ticks per second, they go off together.
                    TNTPrimed tnt = p.getWorld().spawn(myblock.getLocation(), TNTPrimed.class);
                    tnt.setFuseTicks(20);
                }
            }
        } catch (NullPointerException ex) {
            System.out.println();
        }
    }

    //If player clicks on the Launch Player item than tell him what to do, waiting for names to throw players!
    @EventHandler
    public void clickonThrowPlayer(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        try {

            if (!isMenuClick(e, "§5Troll Menu")) {
                return;
            }

            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§eLaunch Player")) {
                e.setCancelled(true);
                p.sendMessage("§eEnter the name of the player in the chat and send it.");
                // The player's next chat line is now read as a target name by throwPlayer. Each
                // click adds another entry, and each chat line removes only one.
                main.playerthrow.add(p);
                p.closeInventory();
            }

        } catch (NullPointerException ex) {
            System.out.println();
        }
    }

    //If a player was set to wait for a name to throw set the player into the air.
    @EventHandler
    public void throwPlayer(AsyncPlayerChatEvent e) {
        Player sender = e.getPlayer();
        try {

            if (main.playerthrow.contains(sender)) {
                // Cancelling keeps the typed name out of public chat.
                e.setCancelled(true);
                // The entry is removed before the lookup, so a name that matches nobody still uses
                // up only this one message.
                main.playerthrow.remove(sender);
                String name = e.getMessage();
                // This returns null when no online player matches. The null then throws at
                // getPlayer and lands in the catch below.
                Player thrownPlayer = Bukkit.getServer().getPlayer(name);
                thrownPlayer.getPlayer();

                // Chat is handled off the main thread, so the teleport is handed to it.
                Bukkit.getScheduler().runTask(JavaPlugin.getPlugin(main.class), () -> {
                    Location loc = thrownPlayer.getLocation();
                    // The target is raised 100 blocks, for example from y 64 to 164, and falls back
                    // down from there.
                    loc.setY(loc.getY() + 100);
                    thrownPlayer.teleport(loc);
                });

                sender.sendMessage("§cPlayer " + name + " got launched in the air");
            } else {
                System.out.println();
            }

        } catch (NullPointerException ex) {
            main.playerthrow.remove(sender);
            sender.sendMessage("§cThis player is not online.");
        }
    }

    //If a player clicks on AnnoyPlayer with Sounds item tell him to enter a name and add him to the soundannoy list
    @EventHandler
    public void clickonannoyplayeritem(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        try {

            if (!isMenuClick(e, "§5Troll Menu")) {
                return;
            }

            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Annoy Player with Sounds")) {
                e.setCancelled(true);
                p.sendMessage("§eEnter the name of the player in the chat and send it.");
                main.soundannoy.add(p);
                p.closeInventory();
            }

        } catch (NullPointerException ex) {
            System.out.println();
        }
    }

    /**
     * soundTargets holds the name each sender entered, so one sender's name never replaces
     * another's.
     */
    public static ConcurrentHashMap<Player, String> soundTargets = new ConcurrentHashMap<>();
    //If the player was waiting to enter a name open a inventory with sounds to choose from.
    @EventHandler
    public void openSoundMenu(AsyncPlayerChatEvent e) {
        Player sender = e.getPlayer();

        try {
            if (main.soundannoy.contains(sender)) {

                e.setCancelled(true);
                main.soundannoy.remove(sender);
                //keep the sender's name that we can combine over 2 methods!
                soundTargets.put(sender, e.getMessage());
                // This lookup only checks that the target is online. clickonSound looks the name
                // up again when a sound is picked.
                Player annoyedPlayer = Bukkit.getServer().getPlayer(e.getMessage());
                //throws if the player is not online
                annoyedPlayer.getPlayer();


                // clickonSound recognises this menu by this exact title.
                Inventory sounds = Bukkit.createInventory(sender, 9, "§5Choose the sound");

                ItemStack enderdragonsound = new ItemStack(Material.ENDER_PORTAL_FRAME);
                ItemMeta enderdragonsoundMeta = enderdragonsound.getItemMeta();
                enderdragonsoundMeta.setDisplayName("§5Enderdragonsound");
                enderdragonsound.setItemMeta(enderdragonsoundMeta);
                sounds.addItem(enderdragonsound);

                ItemStack screamsound = new ItemStack(Material.EXPLOSIVE_MINECART);
                ItemMeta screamsoundMeta = screamsound.getItemMeta();
                screamsoundMeta.setDisplayName("§cScreamsound");
                screamsound.setItemMeta(screamsoundMeta);
                sounds.addItem(screamsound);

                // Chat is handled off the main thread, so the menu is opened there.
                Bukkit.getScheduler().runTask(JavaPlugin.getPlugin(main.class), () -> sender.openInventory(sounds));
            } else {
                System.out.println();
            }
        } catch (NullPointerException ex) {
            main.soundannoy.remove(sender);
            sender.sendMessage("§cThis player is not online.");
        }
    }

    //if he clicks on a sound he gets it
    @EventHandler
    public void clickonSound(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        try {

            // The inner catch takes a missing item or an offline target. The outer one takes an
            // IllegalArgumentException, which getPlayer can throw for a null name while
            // soundTargets holds no name for this player.
            try {
                //get the name from the former method
                Player annoyedPlayer = Bukkit.getServer().getPlayer(soundTargets.get(p));


                // The lookup above runs before this title check, so it runs on every inventory
                // click.
                if (!isMenuClick(e, "§5Choose the sound")) {
                    return;
                }

                if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Enderdragonsound")) {
                    e.setCancelled(true);
                    //get the sound and play it to him!
                    annoyedPlayer.playSound(annoyedPlayer.getLocation(), Sound.ENDERDRAGON_DEATH, 3, 3);
                    p.closeInventory();

                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cScreamsound")) {
                    e.setCancelled(true);
                    //get the sound and play it to him!
                    annoyedPlayer.playSound(annoyedPlayer.getLocation(), Sound.ENDERMAN_SCREAM, 3, 3);
                    p.closeInventory();
                }
            } catch (NullPointerException ex) {
                System.out.println();
            }
        } catch (IllegalArgumentException iex) {
            System.out.println();
        }
    }

    //check that the click was made in a slot of the plugin menu with the given title
    private static boolean isMenuClick(InventoryClickEvent e, String title) {
        // A raw slot below the top inventory's size means the click hit the menu itself. Clicks in
        // the player's own inventory get higher raw slots, and clicks outside the window get
        // negative ones, so both are rejected.
        Inventory top = e.getInventory();
        return top != null && title.equals(top.getTitle())
                && e.getRawSlot() >= 0 && e.getRawSlot() < top.getSize();
    }
}
