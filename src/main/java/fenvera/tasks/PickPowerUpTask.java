/*
 * Runs as a blocking task that acts only when the power-surge option is on and the player is in an
 * instanced region. It then finds the nearest tile object matching a stored name and interacts
 * with it using a stored action, unless Movement.shouldWalk reports false. The name, the log text
 * and the action come from a static strings table. The static initializer fills that table by
 * decrypting Base64 text, after a constants table supplies the indices, array size, cipher mode
 * and key length.
 */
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
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
        name = "Pick Power Up",
        priority = 10,
        blocking = true
)
public class PickPowerUpTask extends Task
{
    private static String[] strings;
    private static int[] constants;
    private final SquireFenveRaConfig config;
    private final SquireFenveRa plugin;
    private final Client client;

    @Override
    public boolean run() {
        // constants[0] is 0 and constants[1] is 1, so every "constants[0] != 0" here yields false
        // and every "constants[1] != 0" yields true.
        if (!config.powerSurge()) return constants[0] != 0;
        if (!client.isInInstancedRegion()) return constants[0] != 0;

        // Looks the object up by strings[0], the first decrypted table entry.
        TileObject powerUp = TileObjects.getNearest(strings[constants[0]]);

        if (isNull(powerUp)) return constants[0] != 0;
        // Unlike the three earlier exits, which return false, this one returns true without
        // interacting.
        if (!Movement.shouldWalk()) return constants[1] != 0;

        // Prints strings[1], then interacts using strings[2] as the action.
        System.out.println(strings[constants[1]]);
        powerUp.interact(strings[constants[2]]);
        return constants[1] != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Inject
    public PickPowerUpTask(SquireFenveRa plugin, SquireFenveRaConfig config, Client client)
    {
        this.plugin = plugin;
        this.config = config;
        this.client = client;
    }

    private static void initConstants() {
        // Indices 0 to 2 pick table slots, and 2 doubles as the Cipher mode. The value 3 sizes the
        // strings array, and 8 is the DES key length in bytes.
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 8;
    }

    private static void initStrings() {
        // constants[3] is 3, giving exactly the slots 0, 1 and 2 filled below.
        strings = new String[constants[3]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decryptBlowfish("", "");
        strings[constants[2]] = decryptDes("", "");
    }

    // Decodes a Base64 string encrypted with DES, keyed by the first 8 bytes of the key's digest
    private static String decryptDes(final String inputString, final String hashingKey) {
        try {
            // Arrays.copyOf cuts the digest to its first constants[4] = 8 bytes, the key length
            // DES expects.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(hashingKey.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE.
            instance.init(constants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(inputString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure in hashing, key setup, decoding or decryption is printed and turned into
            // a null result, so a table slot can end up null.
            ex.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string encrypted with Blowfish, keyed by the key's digest
    private static String decryptBlowfish(final String inputString, final String hashingKey) {
        try {
            // Unlike decryptDes, the full digest is used as the key, since Blowfish accepts
            // variable-length keys.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(hashingKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(constants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(inputString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        // initConstants must run first, because initStrings and both decrypt methods index into
        // constants, which is null until then.
        initConstants();
        initStrings();
    }
}
