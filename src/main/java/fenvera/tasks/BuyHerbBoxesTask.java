package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

/**
 * Go to herb box store, buy a herb box
 */
@TaskDescriptor(
        blocking = true,
        name = "Buy Herb Boxes",
        priority = 150
)
public class BuyHerbBoxesTask extends Task {
    private final SquireFenveRa zone;
    private final SquireFenveRaConfig config;
    private final Client client;
    private static String[] strings;
    private static int[] numbers;

    static {
        initNumbers();
        initStrings();
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[12]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[7], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static void initNumbers() {
        numbers = new int[13];
        numbers[0] = 0;
        numbers[1] = 1;
        numbers[2] = 5;
        // herb boxes bought varbit
        numbers[3] = 3961;
        numbers[4] = 15;
        // points per herb box
        numbers[5] = 9500;
        // reward shop widget group
        numbers[6] = 206;
        numbers[7] = 2;
        numbers[8] = 3;
        numbers[9] = 4;
        numbers[10] = 6;
        numbers[11] = 7;
        numbers[12] = 8;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static void initStrings() {
        strings = new String[numbers[11]];
        strings[numbers[0]] = decrypt("", "");
        strings[numbers[1]] = decryptDes("", "");
        strings[numbers[7]] = decrypt("", "");
        strings[numbers[8]] = decrypt("", "");
        strings[numbers[9]] = decryptDes("", "");
        strings[numbers[2]] = decryptDes("", "");
        strings[numbers[10]] = xorDecode("", "");
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isAtLeast(int value, int minimum) {
        return value >= minimum;
    }

    @Override
    public boolean run() {
        if (!this.config.herbBox()) {
            return numbers[0] != 0;
        }

        if (this.client.isInInstancedRegion()) {
            return numbers[0] != 0;
        }

        List<Item> herbBoxes = Inventory.getAll(strings[numbers[0]]);

        if (isLess(Inventory.getFreeSlots(), numbers[2]) && isZero(herbBoxes.size())) {
            return numbers[0] != 0;
        }

        if (isPositive(herbBoxes.size())) {
            Inventory.doActions((Item i) -> i.getName().startsWith(strings[numbers[10]]), strings[numbers[1]]);
            return numbers[1] != 0;
        }

        final int herbBoxesBought = Static.getClient().getVarbitValue(numbers[3]);

        if (isAtLeast(herbBoxesBought, numbers[4])) {
            return numbers[0] != 0;
        }

        // not enough points to buy all remaining herb boxes
        if (isLess(Vars.getVarp(NmzIds.POINTS_VARP), numbers[5] * (numbers[4] - herbBoxesBought))) {
            return numbers[0] != 0;
        }

        int overloadVarbVal = Static.getClient().getVarbitValue(NmzIds.OVERLOAD_DOSES_VARBIT);
        int absorbVarVal = Static.getClient().getVarbitValue(NmzIds.ABSORPTION_DOSES_VARBIT);
        if (!isAtLeast(overloadVarbVal + zone.getOverloadDoses(), config.overload()) || isLess(absorbVarVal + zone.getAbsorptionDoses(), config.absorption())) {
            return numbers[0] != 0;
        }

        Widget rewardShop = Widgets.get(numbers[6], numbers[1], numbers[1]);

        if (isNotNull(rewardShop) && rewardShop.isVisible()) {
            Widget buyButton = Widgets.get(numbers[6], NmzIds.HERB_BOX_CHILD, NmzIds.HERB_BOX_SUBCHILD);

            if (isNull(buyButton)) {
                return numbers[0] != 0;
            }

            buyButton.interact(strings[numbers[2]]);
            return numbers[1] != 0;
        } else {
            System.out.println(strings[numbers[7]]);
            TileObject herbBoxStore = TileObjects.getNearest(strings[numbers[8]]);

            if (isNull(herbBoxStore)) {
                return numbers[0] != 0;
            }

            herbBoxStore.interact(strings[numbers[9]]);
            return numbers[1] != 0;
        }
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

            if (-" ".length() > (37 << " ".length() + " ".length() - " ".length() ^ 121 - 18 + 46 + 17)) {
                return null;
            }
        }
        return String.valueOf(decoded);
    }

    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[7], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Inject
    public BuyHerbBoxesTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
        this.zone = zone;
        this.config = config;
        this.client = client;
    }

    private static boolean isLess(int value, int limit) {
        return value < limit;
    }
}
