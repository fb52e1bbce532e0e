package fenvera.tasks;

import gg.normetro.client.Squire;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Enter Dream", priority = 1, blocking = true)
public class EnterDreamTask extends Task {
    private final SquireFenveRa fenveRa;
    private final SquireFenveRaConfig config;
    private final Client client;
    private static String[] strings;
    private static int[] numbers;

    @Inject
    public EnterDreamTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (client.isInInstancedRegion())
            return false;

        if (Static.getClient().getVarbitValue(NmzIds.DREAM_VARBIT) == 0)
            return false;

        if (fenveRa.getAbsorptionDoses() < config.absorption())
            return false;

        if (fenveRa.getOverloadDoses() < config.overload())
            return false;

        // Stop the script when the varbit is below the required value
        if (Static.getClient().getVarbitValue(NmzIds.REQUIREMENT_VARBIT) < numbers[1]) {
            Log.error(strings[numbers[0]]);
            Squire.stop();
            return true;
        }

        if (!Movement.shouldWalk())
            return false;

        Widget widget = Widgets.get(NmzIds.DIALOG_GROUP_ID, NmzIds.DIALOG_CHILD_ID);

        if (widget != null && widget.isVisible()) {

            widget.interact(numbers[0], numbers[3], numbers[4], widget.getId());

            System.out.println(strings[numbers[2]]);

            return true;
        }

        TileObject dreamPotion = TileObjects.getNearest(object -> {
            if (object.getName().contains(strings[numbers[6]])) {
                if (object.hasAction(strings[numbers[7]]))
                    return true;
            }

            return false;
        });

        if (dreamPotion == null)
            return false;

        dreamPotion.interact(strings[numbers[5]]);

        return true;
    }

    private static void initStrings() {
        strings = new String[numbers[8]];
        strings[numbers[0]] = decrypt("", "");
        strings[numbers[2]] = decryptDes("", "");
        strings[numbers[5]] = decryptDes("", "");
        strings[numbers[6]] = decryptDes("", "");
        strings[numbers[7]] = decryptDes("", "");
    }

    static {
        initNumbers();
        initStrings();
    }

    private static void initNumbers() {
        numbers = new int[10];
        numbers[0] = 0;
        numbers[1] = 26;
        numbers[2] = 1;
        numbers[3] = 30;
        numbers[4] = -1;
        numbers[5] = 2;
        numbers[6] = 3;
        numbers[7] = 4;
        numbers[8] = 5;
        numbers[9] = 8;
    }

    // Decodes a Base64 string encrypted with a key taken from the digest of the given key
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // Same as decrypt, but with a DES key cut from the first bytes of the digest
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[9]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
