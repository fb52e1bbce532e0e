package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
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
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Get Absorption", priority = 6, blocking = true)
public class GetAbsorptionTask extends Task {
    private final SquireFenveRa fenveRa;
    private final SquireFenveRaConfig config;
    private final Client client;
    private static String[] strings;
    private static int[] numbers;

    @Inject
    public GetAbsorptionTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (client.isInInstancedRegion())
            return false;

        int inventoryCount = fenveRa.getAbsorptionDoses();

        if (inventoryCount >= config.absorption())
            return false;

        if (Dialog.isEnterInputOpen()
                && Dialog.getText().contains(strings[numbers[0]])) {
            Dialog.enterAmount(config.absorption() - inventoryCount);
            return true;
        }

        TileObject barrel = TileObjects.getNearest(strings[numbers[1]]);

        if (barrel == null)
            return false;

        barrel.interact(strings[numbers[2]]);

        return true;
    }

    // Decodes a Base64 string encrypted with a key taken from the digest of the given key
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // Same as decrypt, but with a DES key cut from the first bytes of the digest
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[4]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    static {
        initNumbers();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[numbers[3]];
        strings[numbers[0]] = decryptDes("", "");
        strings[numbers[1]] = decrypt("", "");
        strings[numbers[2]] = decrypt("", "");
    }

    private static void initNumbers() {
        numbers = new int[5];
        numbers[0] = 0;
        numbers[1] = 1;
        numbers[2] = 2;
        numbers[3] = 3;
        numbers[4] = 8;
    }
}
