/**
 * Holds constant byte arrays that FontRenderer, GameScreen2 and PlayerSprite use by simple name
 * because they implement this interface: small lookup tables and tune byte arrays, each built by a
 * static init method when the interface is initialised. GameScreen2 passes menuTune and a second
 * argument of 0 to state.playSound. The fields are final but the arrays are not: each holds one
 * shared array whose contents any class can change.
 */
public interface SpriteTables {
    /**
     * 7 entries, and index 0 is left 0.
     */
    public static final byte[] stepTable  = initStepTable();
    /**
     * 14 entries, 3 fewer than chrHeights.
     */
    public static final byte[] chrWidths  = {0x05, 0x05, 0x05, 0x05, 0x05, 0x0A, 0x06, 0x09, 0x08, 0x08, 0x05, 0x07, 0x05, 0x05};
    /**
     * 17 entries, the same length as indexTable.
     */
    public static final byte[] chrHeights = {0x05, 0x05, 0x05, 0x05, 0x05, 0x06, 0x07, 0x08, 0x05, 0x05, 0x05, 0x05, 0x05, 0x05, 0x05, 0x05, 0x05};
    public static final byte[] indexTable = initIndexTable();
    /**
     * 27 entries, written as literal byte values.
     */
    public static final byte[] letterSet  = {0x41, 0x42, 0x43, 0x44, 0x45, 0x46, 0x47, 0x48, 0x49, 0x4A, 0x4B, 0x4C, 0x4D, 0x4E, 0x4F, 0x50, 0x51, 0x52, 0x53, 0x54, 0x55, 0x56, 0x57, 0x58, 0x59, 0x5A, 0x2D};
    /**
     * Each tune array comes from its own method that uses only a local array, so the order of
     * these initialisers does not change any result.
     */
    public static final byte[] menuTune      = initMenuTune();
    public static final byte[] shotTune      = initShotTune();
    public static final byte[] hitTune       = initHitTune();
    public static final byte[] levelDoneTune = initLevelDoneTune();
    public static final byte[] confirmTune   = initConfirmTune();
    public static final byte[] nameSavedTune = initNameSavedTune();
    public static final byte[] pauseTune     = initPauseTune();
    public static final byte[] letterTune    = initLetterTune();
    public static final byte[] crashTune     = initCrashTune();

    /**
     * A new byte array starts zero-filled, so only the non-zero entries are written. Index 0 stays
     * 0.
     */
    static byte[] initStepTable() {
        byte[] data = new byte[7];
        data[1] = 1;
        data[2] = 2;
        data[3] = 3;
        data[4] = 2;
        data[5] = 1;
        data[6] = 5;
        return data;
    }

    /**
     * Indexes 1 to 4 hold 1 to 4, and 5 to 7 hold 4 again. From index 8 the values cycle 0, 1, 2:
     * indexes 8, 11 and 14 stay 0, 9, 12 and 15 hold 1, and 10, 13 and 16 hold 2.
     */
    static byte[] initIndexTable() {
        byte[] data = new byte[17];
        data[1] = 1;
        data[2] = 2;
        data[3] = 3;
        data[4] = 4;
        data[5] = 4;
        data[6] = 4;
        data[7] = 4;
        data[9] = 1;
        data[10] = 2;
        data[12] = 1;
        data[13] = 2;
        data[15] = 1;
        data[16] = 2;
        return data;
    }

    static byte[] initMenuTune() {
        // 133 bytes with index 131 written last, so index 132 stays 0. Index 5 is never written
        // and stays 0 in every tune table here.
        byte[] data = new byte[133];
        // Bytes 0 to 4 are the same in every table here except initPauseTune.
        data[0] = 0x02;
        data[1] = 0x4A;
        data[2] = 0x3A;
        data[3] = 0x40;
        data[4] = 0x04;
        data[6] = (byte)0xCF;
        data[7] = 0x1C;
        data[8] = (byte)0x5A;
        data[9] = (byte)0x86;
        data[10] = (byte)0xA0;
        data[11] = 0x42;
        data[12] = 0x0A;
        data[13] = 0x35;
        data[14] = 0x42;
        data[15] = 0x14;
        data[16] = 0x49;
        data[17] = (byte)0xAA;
        data[18] = (byte)0x90;
        data[19] = (byte)0x82;
        data[20] = (byte)0x8D;
        data[21] = 0x54;
        data[22] = (byte)0xD5;
        data[23] = 0x52;
        data[24] = 0x56;
        data[25] = (byte)0xAA;
        data[26] = 0x35;
        data[27] = 0x03;
        data[28] = 0x55;
        data[29] = 0x31;
        data[30] = 0x54;
        data[31] = (byte)0x9A;
        data[32] = (byte)0xA1;
        data[33] = 0x0A;
        data[34] = 0x28;
        data[35] = (byte)0xD5;
        data[36] = 0x4A;
        data[37] = (byte)0xD0;
        data[38] = (byte)0x8D;
        data[39] = 0x0D;
        data[40] = 0x50;
        data[41] = (byte)0x85;
        data[42] = 0x12;
        data[43] = 0x62;
        data[44] = 0x0A;
        data[45] = 0x31;
        data[46] = 0x44;
        data[47] = (byte)0x98;
        data[48] = (byte)0xA9;
        data[49] = 0x08;
        data[50] = 0x28;
        data[51] = (byte)0xC5;
        data[52] = 0x4C;
        data[53] = 0x55;
        data[54] = 0x24;
        data[55] = (byte)0xEA;
        data[56] = (byte)0xA3;
        data[57] = 0x10;
        data[58] = 0x31;
        data[59] = 0x52;
        data[60] = (byte)0xD5;
        data[61] = 0x49;
        data[62] = (byte)0x8A;
        data[63] = 0x28;
        data[64] = (byte)0xC5;
        data[65] = 0x49;
        data[66] = (byte)0xD1;
        data[67] = 0x26;
        data[68] = (byte)0xEA;
        data[69] = (byte)0xA3;
        data[70] = 0x14;
        data[71] = 0x21;
        data[72] = 0x04;
        data[73] = (byte)0x93;
        data[74] = (byte)0x82;
        data[75] = (byte)0x89;
        data[76] = (byte)0xD4;
        data[77] = (byte)0x84;
        data[78] = 0x08;
        data[79] = 0x50;
        data[80] = (byte)0x9D;
        data[81] = 0x49;
        data[82] = (byte)0xD5;
        data[83] = 0x06;
        data[84] = (byte)0xAA;
        data[85] = (byte)0xA2;
        data[86] = 0x70;
        data[87] = 0x27;
        data[88] = 0x52;
        data[89] = 0x35;
        data[90] = 0x49;
        data[91] = 0x3A;
        data[92] = 0x28;
        data[93] = (byte)0x9D;
        data[94] = 0x52;
        data[95] = 0x6A;
        data[96] = (byte)0x85;
        data[97] = (byte)0xAA;
        data[98] = (byte)0xA2;
        data[99] = 0x74;
        data[100] = 0x21;
        data[101] = 0x02;
        data[102] = 0x14;
        data[103] = 0x49;
        data[104] = 0x38;
        data[105] = 0x28;
        data[106] = (byte)0x9D;
        data[107] = 0x09;
        data[108] = (byte)0xD4;
        data[109] = (byte)0x84;
        data[110] = 0x08;
        data[111] = 0x50;
        data[112] = (byte)0x9D;
        data[113] = 0x09;
        data[114] = (byte)0xD5;
        data[115] = 0x06;
        data[116] = (byte)0xAA;
        data[117] = (byte)0xA2;
        data[118] = 0x70;
        data[119] = 0x27;
        data[120] = 0x52;
        data[121] = 0x35;
        data[122] = 0x49;
        data[123] = 0x3A;
        data[124] = 0x28;
        data[125] = (byte)0x9D;
        data[126] = 0x52;
        data[127] = 0x6A;
        data[128] = (byte)0x85;
        data[129] = (byte)0xAA;
        data[130] = (byte)0xA2;
        data[131] = 0x74;
        return data;
    }

    static byte[] initShotTune() {
        // 13 bytes, with index 12 left 0 like the final byte of every tune table.
        byte[] data = new byte[13];
        data[0] = 0x02;
        data[1] = 0x4A;
        data[2] = 0x3A;
        data[3] = 0x40;
        data[4] = 0x04;
        data[6] = 0x09;
        data[7] = 0x24;
        data[8] = (byte)0x82;
        data[9] = 0x75;
        data[10] = 0x30;
        data[11] = (byte)0xC0;
        return data;
    }

    static byte[] initHitTune() {
        // 11 bytes with index 10 left 0. Its header and length match confirmTune, and only bytes 7
        // and 9 differ.
        byte[] data = new byte[11];
        data[0] = 0x02;
        data[1] = 0x4A;
        data[2] = 0x3A;
        data[3] = 0x40;
        data[4] = 0x04;
        data[6] = 0x07;
        data[7] = 0x1C;
        data[8] = (byte)0x82;
        data[9] = 0x2D;
        return data;
    }

    static byte[] initLevelDoneTune() {
        // 30 bytes, with index 29 left 0.
        byte[] data = new byte[30];
        data[0] = 0x02;
        data[1] = 0x4A;
        data[2] = 0x3A;
        data[3] = 0x40;
        data[4] = 0x04;
        data[6] = 0x21;
        data[7] = 0x1E;
        data[8] = (byte)0x82;
        data[9] = 0x2C;
        data[10] = 0x28;
        data[11] = (byte)0xC2;
        data[12] = (byte)0xD0;
        data[13] = 0x21;
        data[14] = 0x02;
        data[15] = (byte)0xE8;
        data[16] = 0x2C;
        data[17] = (byte)0xC2;
        data[18] = (byte)0x8C;
        data[19] = 0x20;
        data[20] = (byte)0xC3;
        data[21] = 0x6C;
        data[22] = 0x39;
        data[23] = 0x02;
        data[24] = 0x0C;
        data[25] = 0x21;
        data[26] = 0x04;
        data[27] = (byte)0x91;
        data[28] = 0x60;
        return data;
    }

    static byte[] initConfirmTune() {
        // 11 bytes with index 10 left 0. It differs from hitTune only at indexes 7 and 9.
        byte[] data = new byte[11];
        data[0] = 0x02;
        data[1] = 0x4A;
        data[2] = 0x3A;
        data[3] = 0x40;
        data[4] = 0x04;
        data[6] = 0x07;
        data[7] = 0x18;
        data[8] = (byte)0x82;
        data[9] = (byte)0xB4;
        return data;
    }

    static byte[] initNameSavedTune() {
        // 15 bytes, with index 14 left 0.
        byte[] data = new byte[15];
        data[0] = 0x02;
        data[1] = 0x4A;
        data[2] = 0x3A;
        data[3] = 0x40;
        data[4] = 0x04;
        data[6] = 0x0D;
        data[7] = 0x1C;
        data[8] = (byte)0x83;
        data[9] = (byte)0x95;
        data[10] = 0x49;
        data[11] = 0x16;
        data[12] = (byte)0x95;
        data[13] = 0x68;
        return data;
    }

    static byte[] initPauseTune() {
        // 17 bytes with index 16 left 0. Bytes 0 to 2 match the other tunes, and only bytes 3 and
        // 4 differ.
        byte[] data = new byte[17];
        data[0] = 0x02;
        data[1] = 0x4A;
        data[2] = 0x3A;
        // These two values are swapped-looking relatives of the shared 0x40, 0x04 pair: here byte
        // 3 is 0x80 and byte 4 is 0x40.
        data[3] = (byte)0x80;
        data[4] = 0x40;
        data[6] = (byte)0xF3;
        data[7] = 0x48;
        data[8] = 0x22;
        data[9] = (byte)0xC3;
        data[10] = 0x4C;
        data[11] = 0x35;
        data[12] = 0x02;
        data[13] = (byte)0xAC;
        data[14] = 0x22;
        data[15] = (byte)0xC0;
        return data;
    }

    static byte[] initLetterTune() {
        // 12 bytes, with index 11 left 0.
        byte[] data = new byte[12];
        data[0] = 0x02;
        data[1] = 0x4A;
        data[2] = 0x3A;
        data[3] = 0x40;
        data[4] = 0x04;
        data[6] = 0x07;
        data[7] = 0x18;
        data[8] = 0x46;
        data[9] = 0x04;
        data[10] = 0x58;
        return data;
    }

    static byte[] initCrashTune() {
        // 38 bytes with index 37 left 0. The 12 bytes at indexes 10 to 21 appear again at 25 to
        // 36, and 22 to 24 repeat the first three of them, so a change to one run leaves the other
        // copy as it was.
        byte[] data = new byte[38];
        data[0] = 0x02;
        data[1] = 0x4A;
        data[2] = 0x3A;
        data[3] = 0x40;
        data[4] = 0x04;
        data[6] = 0x2B;
        data[7] = 0x18;
        data[8] = (byte)0x82;
        data[9] = 0x28;
        data[10] = 0x21;
        data[11] = 0x42;
        data[12] = 0x28;
        data[13] = 0x2E;
        data[14] = (byte)0xD2;
        data[15] = 0x14;
        data[16] = 0x22;
        data[17] = (byte)0x82;
        data[18] = 0x14;
        data[19] = 0x22;
        data[20] = (byte)0x82;
        data[21] = (byte)0xED;
        data[22] = 0x21;
        data[23] = 0x42;
        data[24] = 0x28;
        data[25] = 0x21;
        data[26] = 0x42;
        data[27] = 0x28;
        data[28] = 0x2E;
        data[29] = (byte)0xD2;
        data[30] = 0x14;
        data[31] = 0x22;
        data[32] = (byte)0x82;
        data[33] = 0x14;
        data[34] = 0x22;
        data[35] = (byte)0x82;
        data[36] = (byte)0xED;
        return data;
    }
}
