/*
 * Turns on the special attack when every check passes: the power-surge option is on and the
 * selected spec gear differs from strings[0]. The player must also be in an instanced region, the
 * plugin active, the special attack not already on, and energy at least 60. Each failed check
 * returns false, and a selection equal to strings[0] also logs strings[1] as an error. The strings
 * table is filled in the static initializer by XOR and cipher decoding of Base64 text. Index
 * expressions like 0xb ^ 0xb fold to 0, 1 or 3 before reading constants.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDescriptor(
        name = "Using special attack",
        priority = 50
)
public class SpecialAttackTask extends Task
{
    private static int[] constants;
    private final Client client;
    private final SquireFenveRaConfig config;
    private NmzGearSets gearSets;
    /**
     * 0xb ^ 0xb is 0 and constants[0] is 0, so the field starts false. The static block has
     * already filled constants before any instance exists.
     */
    private boolean enabled = constants[0xb ^ 0xb] != 0;
    private final SquireFenveRa plugin;
    private static String[] strings;

    @Override
    public boolean run() {
        if (!config.powerSurge()) return constants[0xd8 ^ 0xd8] != 0;
        // Both index expressions fold through constants: 0x24 ^ 0x24 picks strings[0], and 0x3d ^
        // 0x3c = 1 picks strings[1] for the log.
        if (config.specGear().getSelected().equals(strings[constants[0x24 ^ 0x24]])) {
            Log.error(strings[constants[0x3d ^ 0x3c]]);
            return constants[0x7d ^ 0x7d] != 0;
        }

        if (!client.isInInstancedRegion()) return constants[0x65 ^ 0x65] != 0;
        if (!plugin.isActive()) return constants[0x9d ^ 0x9d] != 0;
        if (Combat.isSpecEnabled()) return constants[0xc7 ^ 0xc7] != 0;
        // constants[2] is 60, so an energy of 59 returns false and 60 goes on to the toggle.
        if (isLessThan(Combat.getSpecEnergy(), constants[2])) return constants[0xf ^ 0xf] != 0;

        Combat.toggleSpec();
        // constants[3] is 2, so strings[2] is printed.
        System.out.println(strings[constants[3]]);

        // 0x4b ^ 0x4a is 1, so this is the only path that returns true.
        return constants[0x4b ^ 0x4a] != 0;
    }

    @Inject
    public SpecialAttackTask(SquireFenveRa plugin, SquireFenveRaConfig config, Client client)
    {
        this.plugin = plugin;
        this.config = config;
        this.client = client;
    }

    private static void initConstants() {
        // Holds 0 and 1 for booleans and indices, 60 as the energy threshold, 2 as an index and
        // the Cipher mode, and 3 as the strings array size.
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 60;
        constants[3] = 2;
        constants[4] = 3;
    }

    private static void initStrings() {
        strings = new String[constants[4]];
        // The folded indices are 0, 1 and 3, and constants[3] is 2, so slots 0, 1 and 2 are
        // filled.
        strings[constants[0x46 ^ 0x46]] = decryptXor("", "");
        strings[constants[0x5a ^ 0x5b]] = decryptCipher("", "");
        strings[constants[0xbb ^ 0xb8]] = decryptXor("", "");
    }

    // Decodes a Base64 string encrypted with a cipher keyed by the key's digest
    private static String decryptCipher(final String input, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            instance.init(constants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure is printed and returns null, leaving that table slot null.
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    // Decodes a Base64 string and XORs it with the repeating key
    private static String decryptXor(String input, final String key) {
        // The Base64 bytes are first decoded as UTF-8 text, so the XOR below works on UTF-16
        // chars, not raw bytes.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        final char[] inputChars = input.toCharArray();
        for (int length = inputChars.length, i = constants[0]; isLessThan(i, length); ++i) {
            final char c = inputChars[i];
            // keyIndex advances with i, so the key repeats. With a 3-char key, input char 4 is
            // XORed with keyChars[1], because 4 % 3 is 1.
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(sb);
    }

    static {
        // Order matters, because initStrings reads constants for its array size and slot indices.
        initConstants();
        initStrings();
    }
}
