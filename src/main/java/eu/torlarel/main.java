package eu.torlarel;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the shared lists that ClickListener reads and changes.
 */
public class main extends JavaPlugin {

       /* CREATE AND ADD VANISHED PLAYERS SO WE CAN TELL IF PLAYER IS VANISHED OR NOT ACROSS THE CODE
        CREATE AND ADD PLAYERS THAT DID CLICK ON THROW PLAYER IN INVENTORY
        CREATE AND ADD PLAYERS THAT DID CLICK ON SOUND ANNOY ITEM                                 */
        static ArrayList<Player> vanished = new ArrayList<>();
        /**
         * These lists are static and shared by every handler. They are also read from
         * AsyncPlayerChatEvent handlers.
         */
        static ArrayList<Player> playerthrow = new ArrayList<>();
        static ArrayList<Player> soundannoy = new ArrayList<>();


        @Override
        public void onEnable() {

            //register the ClickListener class
            Bukkit.getPluginManager().registerEvents(new ClickListener(), this);
            Bukkit.getConsoleSender().sendMessage("§aTroll Plugin succesfully activated.");
        }

        public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

            //if command "troll" than check if he is player and then check if he has the permission and open if he has it trollMenu
            if (cmd.getName().equalsIgnoreCase("troll")) {
                //check if its player
                if(sender instanceof Player) {
                    Player p = (Player)sender;
                    //check if player has the permission
                    if (p.hasPermission("troll.execute")) {
                        //open inventory
                        trollMenu(p);
                    } else {
                        p.sendMessage("§cYou don't have permission to execute this command.");
                    }
                } else {
                    sender.sendMessage("§cYou have to be a player to execute this command.");
                }
            }

        return true;
    }//Close command-method

    private static void trollMenu(Player p) {
        //create the menu with 9 slots and name it
        Inventory menu = Bukkit.createInventory(p,9,"§5Troll Menu");

        //Create player vanish item (Barrier)
        ItemStack vanish = new ItemStack(Material.BARRIER, 1);
        ItemMeta  vanishMeta = vanish.getItemMeta();
        //if player is in the vanish list than set in menu vanish on else vanish off
        if (!vanished.contains(p)) {
            vanishMeta.setDisplayName("§cVanish off");
        } else {
            vanishMeta.setDisplayName("§aVanish on");
        }
        vanish.setItemMeta(vanishMeta);
        // addItem fills the first empty slot, so the items land in slots 0 to 4 in this order. The
        // handlers match by name, not by slot.
        menu.addItem(vanish);

        //create thors hammer item (Golden Axe)
        ItemStack hammer = new ItemStack(Material.GOLD_AXE, 1);
        ItemMeta  hammerMeta = hammer.getItemMeta();
        hammerMeta.setDisplayName("§6Thor's Hammer");
        hammer.setItemMeta(hammerMeta);
        menu.addItem(hammer);

        //create TNTRain item (TNT)
        ItemStack tnt = new ItemStack(Material.TNT, 1);
        ItemMeta  tntMeta = tnt.getItemMeta();
        tntMeta.setDisplayName("§4TNT Rain");
        tnt.setItemMeta(tntMeta);
        menu.addItem(tnt);

        //create throw player in air item (Firework)
        ItemStack launcher = new ItemStack(Material.FIREWORK, 1);
        ItemMeta launcherMeta = launcher.getItemMeta();
        launcherMeta.setDisplayName("§eLaunch Player");
        launcher.setItemMeta(launcherMeta);
        menu.addItem(launcher);

        //create annoy player with sounds item (jukebox)
        ItemStack annoyPlayer = new ItemStack(Material.JUKEBOX, 1);
        ItemMeta annoyPlayerMeta = annoyPlayer.getItemMeta();
        annoyPlayerMeta.setDisplayName("§5Annoy Player with Sounds");
        annoyPlayer.setItemMeta(annoyPlayerMeta);
        menu.addItem(annoyPlayer);

        //open it
        p.openInventory(menu);

    }

}
