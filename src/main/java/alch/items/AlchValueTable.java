/*
 * Holds a fixed table from item names to integer values as a HashMap subclass. Its static block
 * fills ints and then decodes the name strings, so the constructor can put ten name-value pairs.
 * The decode helpers follow the same steps as those in AlchTargetFinder but read their indices and
 * cipher arguments from this class's own ints.
 */
package alch.items;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class AlchValueTable extends HashMap<String, Integer> {
    final FoodFinder source;

    /**
     * Each put replaces any earlier entry with the same key, so if two decoded names match, the
     * later value wins; a name whose decode returned null still becomes a key, since HashMap
     * accepts one null key.
     */
    AlchValueTable(FoodFinder source) {
        super();
        this.source = source;
        put(strings[0], 22);
        put(strings[1], 22);
        put(strings[2], 22);
        put(strings[3], 20);
        put(strings[4], 18);
        put(strings[5], 16);
        put(strings[6], 14);
        put(strings[7], 11);
        put(strings[8], 8);
        put(strings[9], 8);
    }

    static {
        // Class initialization runs this block before any constructor call even though it sits
        // below the constructor, so strings is ready for the puts; initInts must come first
        // because initStrings indexes through ints.
        AlchValueTable.initInts();
        AlchValueTable.initStrings();
    }

    private static int[] ints;
    private static String[] strings;

    private static void initInts() {
        // Seventeen slots; ints[16] sizes strings, ints[3] is the cipher mode argument, ints[14]
        // the DES key length and the others are slot indices.
        ints = new int[17];
        AlchValueTable.ints[0] = ((0x36 ^ 0x57) & (~(0xA ^ 0x6B)));
        AlchValueTable.ints[1] = 0xc1 ^ 0xbf ^ (0x7d ^ 0x15);
        AlchValueTable.ints[2] = 1;
        AlchValueTable.ints[3] = 2;
        AlchValueTable.ints[4] = 2 + 0 - -1 + 0;
        AlchValueTable.ints[5] = 0x9a ^ 0x8e;
        AlchValueTable.ints[6] = 0x33 ^ 0x26 ^ (0x52 ^ 0x43);
        AlchValueTable.ints[7] = 75 + 42 - -22 + 46 ^ 160 + 128 - 272 + 155;
        AlchValueTable.ints[8] = 115 + 55 - 32 + 4 ^ 138 + 70 - 108 + 39;
        AlchValueTable.ints[9] = 13 + 44 - -4 + 103 ^ 174 + 97 - 142 + 51;
        AlchValueTable.ints[10] = 0x6D ^ 0x30 ^ (0x62 ^ 0x39);
        AlchValueTable.ints[11] = (0x44 ^ 0x35) ^ (9 + 91 - 6 + 33);
        AlchValueTable.ints[12] = 0x1d ^ 0x1a;
        AlchValueTable.ints[13] = 0x19 ^ (0x7E) ^ (0xCD ^ 0xA1);
        AlchValueTable.ints[14] = 0x57 ^ 0x5f;
        AlchValueTable.ints[15] = 0x3F ^ 0x36;
        AlchValueTable.ints[16] = (149 + 183 - 140 + 8) ^ (167 + 120 - 145 + 52);
    }

    private static void initStrings() {
        // Each write lands in a slot chosen through ints, so changing an ints entry moves where a
        // decoded name is stored and which constructor entry reads it.
        AlchValueTable.strings = new String[AlchValueTable.ints[16]];
        AlchValueTable.strings[AlchValueTable.ints[0]] = decodeXor("", "");
        AlchValueTable.strings[AlchValueTable.ints[2]] = decodeXor("", "");
        AlchValueTable.strings[AlchValueTable.ints[3]] = decryptDes("", "");
        AlchValueTable.strings[AlchValueTable.ints[4]] = decryptPlain("", "");
        AlchValueTable.strings[AlchValueTable.ints[6]] = decryptDes("", "");
        AlchValueTable.strings[AlchValueTable.ints[8]] = decryptDes("", "");
        AlchValueTable.strings[AlchValueTable.ints[10]] = decryptPlain("", "");
        AlchValueTable.strings[AlchValueTable.ints[12]] = decryptDes("", "");
        AlchValueTable.strings[AlchValueTable.ints[14]] = decryptPlain("", "");
        AlchValueTable.strings[AlchValueTable.ints[15]] = decryptPlain("", "");
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] xored = key.toCharArray();
        // Key position and data position both start at ints[0], so each data char pairs with the
        // key char at the same offset, wrapping by modulo.
        int xorI = AlchValueTable.ints[0];
        char[] data = encoded.toCharArray();
        int dataLen = data.length;
        for (int i = AlchValueTable.ints[0]; AlchValueTable.lesserThan(i, dataLen); i++) {
            char datum = data[i];
            char xoredCur = xored[xorI % xored.length];
            char decoded = (char) (datum ^ xoredCur);
            builder.append(decoded);
            ++xorI;
        }
        return String.valueOf(builder);
    }

    /**
     * The key's digest cut to ints[14] bytes serves as the DES key, and the Base64-decoded input
     * is run through the cipher in mode ints[3]. Any exception is printed and yields null.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            byte[] passwordBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(passwordBytes, AlchValueTable.ints[14]), "DES");
            Cipher instance = Cipher.getInstance("DES");
            instance.init(AlchValueTable.ints[3], secret);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * As decryptDes but with the full digest as key and the algorithms named here; failures also
     * return null.
     */
    private static String decryptPlain(String encoded, String key) {
        try {
            byte[] passwordBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secret = new SecretKeySpec(passwordBytes, "");
            Cipher instance = Cipher.getInstance("");
            instance.init(AlchValueTable.ints[3], secret);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Strict less-than used as the decodeXor loop bound.
     */
    private static boolean lesserThan(int x, int y) {
        return x < y;
    }
}
