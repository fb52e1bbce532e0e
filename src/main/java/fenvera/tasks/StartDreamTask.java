package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDescriptor(
        name = "Start Dream",
        priority = 100,
        blocking = true
)
public class StartDreamTask extends Task {
    private final SquireFenveRaConfig config;
    private final SquireFenveRa zone;
    private final Client client;
    private static int[] numbers;
    private static String[] strings;

    static {
        initNumbers();
        initStrings();
    }

    private static boolean isLess(int value, int limit) {
        return value < limit;
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decoded = new StringBuilder();

        char[] keyChars = key.toCharArray();

        int keyIndex = numbers[0];

        char[] chars = encoded.toCharArray();

        int length = chars.length;

        for (int i = numbers[0]; isLess(i, length); i++) {
            char c = chars[i];
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));

            "".length();

            keyIndex++;

            "".length();

            if ((81 ^ 82) >= (112 ^ 113)) {
            } else {
                return null;
            }
        }
        return String.valueOf(decoded);
    }

    private static String decryptBlowfish(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static void initNumbers() {
        numbers = new int[8];
        numbers[0] = (102 ^ 77) & ~(66 ^ 105);
        numbers[1] = " ".length();
        numbers[2] = "  ".length();
        numbers[3] = "   ".length();
        numbers[4] = 58 ^ 62;
        numbers[5] = 5;
        numbers[6] = 6;
        numbers[7] = 7;
    }

    private static void initStrings() {
        strings = new String[numbers[7]];
        strings[numbers[0]] = xorDecode("", "");
        strings[numbers[1]] = xorDecode("", "");
        strings[numbers[2]] = xorDecode("", "");
        strings[numbers[3]] = decryptBlowfish("", "");
        strings[numbers[4]] = decryptBlowfish("", "Bywey");
        strings[numbers[5]] = xorDecode("", "");
        strings[numbers[6]] = xorDecode("", "");
    }

    @Inject
    public StartDreamTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
        this.zone = zone;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (this.client.isInInstancedRegion()) {
            return numbers[0] != 0;
        }

        if (isNonZero(Static.getClient().getVarbitValue(NmzIds.DREAM_VARBIT))) {
            return numbers[0] != 0;
        }

        if (Dialog.canContinue()) {
            return numbers[1] != 0;
        }

        if (Dialog.isViewingOptions() && Dialog.hasOption(strings[numbers[0]])) {
            System.out.println("Option text:" + Dialog.getText());
            Dialog.chooseOption(strings[numbers[1]]);

            return numbers[1] != 0;
        }

        if (Dialog.isOpen() && Dialog.hasOption((s) -> s.startsWith(strings[numbers[6]]))) {
            System.out.println(strings[numbers[2]]);
            Dialog.chooseOption(strings[numbers[3]]);
            return numbers[1] != 0;
        }

        NPC dreamMentor = NPCs.getNearest(strings[numbers[4]]);

        if (isNull(dreamMentor)) {
            return numbers[0] != 0;
        }

        dreamMentor.interact(strings[numbers[5]]);
        return numbers[1] != 0;
    }
}
