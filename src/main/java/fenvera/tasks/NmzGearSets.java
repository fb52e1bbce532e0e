package fenvera.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

@Singleton
public class NmzGearSets {

    private final SquireFenveRa zone;
    private final SquireFenveRaConfig config;

    // Item ids that expandIdGroup treats as one piece of gear
    private static final List<Integer> dharoksGreataxeIds = Arrays.asList(
            4890,
            4889,
            4888,
            4887,
            4886,
            4718
    );

    private static final List<Integer> dharoksPlatebodyIds = Arrays.asList(
            4896,
            4895,
            4894,
            4893,
            4892,
            4720
    );

    private static final List<Integer> dharoksHelmIds = Arrays.asList(
            4884,
            4883,
            4882,
            4881,
            4880,
            4716
    );

    private static final List<Integer> dharoksPlatelegsIds = Arrays.asList(
            4902,
            4901,
            4900,
            4899,
            4898,
            4722
    );

    private static final List<List<Integer>> idGroups = Arrays.asList(
            dharoksGreataxeIds,
            dharoksHelmIds,
            dharoksPlatebodyIds,
            dharoksPlatelegsIds);

    // Menu actions accepted when interacting with the gear
    private static String[] actions;

    static
    {
        actions = new String[3];
        actions[0] = decryptXor("", "");
        actions[1] = decryptDes("", "");
        actions[2] = decryptXor("", "");
    }

    // DES decryption with the first 8 bytes of the key's digest
    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decryptXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray())
        {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static boolean isLess(int left, int right)
    {
        return left < right;
    }

    public boolean hasGearInInventory(int[] gearIds)
    {
        List<Item> items = new ArrayList<>();

        for (int id : gearIds)
        {
            items.addAll(Inventory.getAll(item -> item.getId() != 2550 && expandIdGroup(id).contains(item.getId())));
        }

        if (items.isEmpty())
        {
            return false;
        }

        for (int i = 0; isLess(i, Math.min(items.size(), 7)); i++)
        {
            items.get(i).interact(s -> {
                        return isNotNull(s) && (s.equals(actions[0]) ||
                                s.equals(actions[1]) ||
                                s.equals(actions[2]));
                    }
            );
        }
        return true;
    }

    public List<Integer> expandIdGroup(int id)
    {
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        for (List<Integer> group : idGroups)
        {
            if (group.contains(id))
            {
                ids.addAll(group);
            }
        }
        return ids;
    }

    public int[] getSetupIds(ConfigStorageBox<EquipmentSetup> gearSetting)
    {
        EquipmentSetup setup = gearSetting.selected(EquipmentSetup.class);
        return isNotNull(setup)
                ? setup.getIds()
                : new int[0];
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }

    @Inject
    public NmzGearSets(SquireFenveRaConfig config, SquireFenveRa zone)
    {
        this.config = config;
        this.zone = zone;
    }

    public int[] getSpecGearIds()
    {
        return getSetupIds(config.specGear());
    }

}
