/*
 * Builds a HashMap from string keys to integer codes, filled when an instance is constructed.
 * Class loading runs init_ints before init_strings, and the order matters: init_strings sizes its
 * array and picks its slots from intConstants, and the decoders read intConstants for their loop
 * start, cipher mode and key length. Each key string comes from one of three decoders. xorDecode
 * applies a repeating-key XOR to Base64-decoded text. desDecrypt and aesDecrypt decrypt Base64
 * input with a key derived by hashing a key string. The constructor then pairs each decoded string
 * with a code from intConstants, and several keys share one code.
 */
package alch.items;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class StringCodeMap extends HashMap<String, Integer>
{
	/**
	 * Holds every index and code the class uses. Indices into this array and into decodedStrings
	 * both come from here, so changing one entry can move a string to another slot.
	 */
	private static int[] intConstants;
	/**
	 * The constructor reads exactly the slots that init_strings fills, so the slots left
	 * unassigned stay null and are never read.
	 */
	private static String[] decodedStrings;
	static{init_ints();init_strings();}
	
	private static boolean lessThan(final int n, final int n2) {
		return n < n2;
	}
	
	// Base64-decodes the input, then XORs each character with the repeating key
	private static String xorDecode(String input, final String xorKey) {
		// Base64 decoding happens first and its bytes are read back as UTF-8 text, so the XOR
		// below works on chars, not on raw bytes.
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder decodedString = new StringBuilder();
		final char[] xorKeyChars = xorKey.toCharArray();
		int keyChar;
		int n;
		// keyChar and n start at the same value and advance together, and the modulo wraps the
		// key. Example: with a two-char key, the char at position 3 uses key char 3 % 2 = 1.
		for (keyChar = intConstants[0], n = intConstants[0]; lessThan(n, input.length()); ++n) {
			final char c = input.charAt(n);
			decodedString.append((char)(c ^ xorKeyChars[keyChar % xorKeyChars.length]));
			++keyChar;
		}
		return String.valueOf(decodedString);
	}
	
	private static void init_strings() {
		// The array length is intConstants[47]. Every index used below must be smaller, or the
		// static initializer throws and the class fails to load.
		StringCodeMap.decodedStrings = new String[intConstants[47]];
		StringCodeMap.decodedStrings[intConstants[0]] = desDecrypt("", "");
		StringCodeMap.decodedStrings[intConstants[2]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[3]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[4]] = aesDecrypt("", "");
		StringCodeMap.decodedStrings[intConstants[5]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[7]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[8]] = desDecrypt("", "");
		StringCodeMap.decodedStrings[intConstants[9]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[10]] = desDecrypt("", "");
		StringCodeMap.decodedStrings[intConstants[12]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[14]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[16]] = desDecrypt("", "");
		StringCodeMap.decodedStrings[intConstants[18]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[20]] = desDecrypt("", "");
		StringCodeMap.decodedStrings[intConstants[22]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[24]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[26]] = desDecrypt("", "");
		StringCodeMap.decodedStrings[intConstants[28]] = desDecrypt("", "");
		StringCodeMap.decodedStrings[intConstants[30]] = aesDecrypt("", "");
		StringCodeMap.decodedStrings[intConstants[31]] = aesDecrypt("", "");
		StringCodeMap.decodedStrings[intConstants[32]] = desDecrypt("", "");
		StringCodeMap.decodedStrings[intConstants[33]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[34]] = desDecrypt("", "");
		StringCodeMap.decodedStrings[intConstants[35]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[36]] = aesDecrypt("", "");
		StringCodeMap.decodedStrings[intConstants[38]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[39]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[40]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[42]] = aesDecrypt("", "");
		StringCodeMap.decodedStrings[intConstants[43]] = xorDecode("", "");
		StringCodeMap.decodedStrings[intConstants[45]] = desDecrypt("", "");
	}
	
	private static String aesDecrypt(final String input, final String key) {
		try {
			final MessageDigest digest = MessageDigest.getInstance("");
			// The AES key is the whole digest of the key string, so the key length is the digest's
			// output length.
			final SecretKeySpec keySpec = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			// intConstants[3] is "  ".length(), which is 2, the value of Cipher.DECRYPT_MODE, so
			// the cipher decrypts.
			cipher.init(intConstants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	private static String desDecrypt(final String input, final String key) {
		try {
			final MessageDigest digest = MessageDigest.getInstance("");
			// Arrays.copyOf cuts the digest down, or pads it with zeros, to intConstants[10]
			// bytes, and the DES key spec is built from that many bytes.
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * The static initializer has finished before this constructor runs, so decodedStrings is
	 * already filled. HashMap accepts one null key, so if several decoders return null, each later
	 * null entry overwrites the earlier code. Equal decoded strings behave the same way, and the
	 * later put wins.
	 */
	StringCodeMap() {
		// The first four keys share the code in intConstants[1]. Later groups share
		// intConstants[6], [29], [37] and [17], so many strings can map to one code.
		this.put(StringCodeMap.decodedStrings[intConstants[0]], intConstants[1]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[2]], intConstants[1]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[3]], intConstants[1]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[4]], intConstants[1]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[5]], intConstants[6]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[7]], intConstants[6]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[8]], intConstants[6]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[9]], intConstants[2]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[10]], intConstants[11]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[12]], intConstants[13]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[14]], intConstants[15]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[16]], intConstants[17]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[18]], intConstants[19]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[20]], intConstants[21]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[22]], intConstants[23]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[24]], intConstants[25]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[26]], intConstants[27]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[28]], intConstants[29]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[30]], intConstants[29]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[31]], intConstants[29]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[32]], intConstants[29]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[33]], intConstants[29]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[34]], intConstants[29]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[35]], intConstants[29]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[36]], intConstants[37]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[38]], intConstants[37]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[39]], intConstants[37]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[40]], intConstants[41]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[42]], intConstants[17]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[43]], intConstants[44]);
		"".length();
		this.put(StringCodeMap.decodedStrings[intConstants[45]], intConstants[46]);
		"".length();
	}
	
	private static void init_ints() {
		// The array holds 48 values for indices 0 to 47, each computed from fixed arithmetic on
		// literals and string lengths. Index 47 sizes decodedStrings, and the others serve as slot
		// indices, map codes or decoder parameters.
		StringCodeMap.intConstants = new int[48];
		StringCodeMap.intConstants[0] = ((0xE2 ^ 0xC6 ^ (0x3C ^ 0x34)) & (0xFA ^ 0xB6 ^ (0x2F ^ 0x4F) ^ -" ".length()));
		StringCodeMap.intConstants[1] = (~0 & Integer.MAX_VALUE);
		StringCodeMap.intConstants[2] = " ".length();
		StringCodeMap.intConstants[3] = "  ".length();
		StringCodeMap.intConstants[4] = "   ".length();
		StringCodeMap.intConstants[5] = (0xBD ^ 0xB9);
		StringCodeMap.intConstants[6] = (~1 & Integer.MAX_VALUE);
		StringCodeMap.intConstants[7] = ((21 + 119 - 52 + 66) ^ (121 + 8 - 92 + 122));
		StringCodeMap.intConstants[8] = (0x30 ^ 0x36);
		StringCodeMap.intConstants[9] = (0x40 ^ 0x47);
		StringCodeMap.intConstants[10] = (0x37 ^ 0x3F);
		StringCodeMap.intConstants[11] = (~0x1921 & 0x1FF7);
		StringCodeMap.intConstants[12] = ((7 + 44 - -84 + 33) ^ (47 + 33 - 70 + 151));
		StringCodeMap.intConstants[13] = (-(~0x7814 & 0x7A36) & (~0x880 & 0x4EFD));
		StringCodeMap.intConstants[14] = ((105 + 52 - 135 + 130) ^ (142 + 119 - 163 + 48));
		StringCodeMap.intConstants[15] = (-(~0x40F3 & 0x73FB) & (~0 & 0x1FFF7));
		StringCodeMap.intConstants[16] = (0xAA ^ 0xA1);
		StringCodeMap.intConstants[17] = (~0x4907 & 0x1CBBF);
		StringCodeMap.intConstants[18] = (0x3B ^ 0x37);
		StringCodeMap.intConstants[19] = (~0x1905 & 0x13DFD);
		StringCodeMap.intConstants[20] = ((32 + 132 - 159 + 152) ^ (15 + 26 - 22 + 125));
		StringCodeMap.intConstants[21] = (~0x4080 & 0x98D6FF);
		StringCodeMap.intConstants[22] = ((24 + 82 - -59 + 7) ^ (87 + 69 - 74 + 80));
		StringCodeMap.intConstants[23] = (~0x2800 & 0x98BE7E);
		StringCodeMap.intConstants[24] = (0xC ^ 0x3);
		StringCodeMap.intConstants[25] = (-(~0x18AC & 0x39AF) & (~0x4000 & 0x98F77F));
		StringCodeMap.intConstants[26] = (0x7C ^ 0x45 ^ (0x59 ^ 0x70));
		StringCodeMap.intConstants[27] = (-(~0x1604 & 0x3706) & (~0x802 & 0x98BF7F));
		StringCodeMap.intConstants[28] = (0xA ^ 0x6D ^ (0x6E ^ 0x18));
		StringCodeMap.intConstants[29] = (~0x5849 & 0x1DEE9);
		StringCodeMap.intConstants[30] = (0xC6 ^ 0xB1 ^ (0x7D ^ 0x18));
		StringCodeMap.intConstants[31] = (0x41 ^ 0x57 ^ (0x69 ^ 0x6C));
		StringCodeMap.intConstants[32] = (0x46 ^ 0x7E ^ (0xB0 ^ 0x9C));
		StringCodeMap.intConstants[33] = (0x16 ^ 0x3);
		StringCodeMap.intConstants[34] = (0x3D ^ 0x2B);
		StringCodeMap.intConstants[35] = (0x24 ^ 0x33);
		StringCodeMap.intConstants[36] = (0x69 ^ 0x71);
		StringCodeMap.intConstants[37] = (~0x40D & 0x1FFDD);
		StringCodeMap.intConstants[38] = (0x64 ^ 0x7D);
		StringCodeMap.intConstants[39] = (0x7C ^ 0x66);
		StringCodeMap.intConstants[40] = (0xA4 ^ 0xBF ^ (0xA3 ^ 0x93) & ~(0x65 ^ 0x55));
		StringCodeMap.intConstants[41] = (~0x2264 & 0x1EB6C);
		StringCodeMap.intConstants[42] = (0x68 ^ 0x74);
		StringCodeMap.intConstants[43] = ((0xDF ^ 0xBA) ^ (0xD6 ^ 0xAE));
		StringCodeMap.intConstants[44] = (-(~0x50C & 0x376E) & (~0x102 & 0x17F6B));
		StringCodeMap.intConstants[45] = ((0x3D ^ 0x30) ^ (0xAD ^ 0xBE));
		StringCodeMap.intConstants[46] = (~0x15B & 0x4F7B);
		StringCodeMap.intConstants[47] = ((149 + 134 - 210 + 100) ^ (60 + 108 - 56 + 66));
	}
}
