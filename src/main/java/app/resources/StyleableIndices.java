/*
 * Names positions in styleableIds, a 74-entry int array of attribute ids kept in ascending order,
 * so an entry can be read by name instead of by a bare position. Each attrIndexN constant equals
 * N, and together the constants cover 0 to 73 except 23, 41 and 45. The declarations are in no
 * numeric order, so checking whether a slot has a name means searching the whole list.
 */
package app.resources;

/**
 * Every member is static; the int constants are compile-time constants that Java copies into each
 * class reading them, so renumbering one means rebuilding those readers, while the array is read
 * at run time.
 */
public final class StyleableIndices {
  /**
   * Slot 55 holds 0x7F040452, the second of the unbroken run 0x7F040451 to 0x7F04045F that fills
   * slots 54 to 68.
   */
  public static final int attrIndex55 = 55;
  public static final int attrIndex18 = 18;
  public static final int attrIndex47 = 47;
  public static final int attrIndex8 = 8;
  public static final int attrIndex65 = 65;
  public static final int attrIndex43 = 43;
  public static final int attrIndex19 = 19;
  public static final int attrIndex25 = 25;
  public static final int attrIndex29 = 29;
  public static final int attrIndex48 = 48;
  public static final int attrIndex14 = 14;
  public static final int attrIndex52 = 52;
  public static final int attrIndex7 = 7;
  public static final int attrIndex42 = 42;
  public static final int attrIndex60 = 60;
  public static final int attrIndex69 = 69;
  /**
   * No constant names slot 23 (0x7F04014A), so attrIndex22 at 0x7F040149 is followed in value by
   * attrIndex24 at 0x7F04014B.
   */
  public static final int attrIndex22 = 22;
  public static final int attrIndex1 = 1;
  public static final int attrIndex9 = 9;
  public static final int attrIndex70 = 70;
  public static final int attrIndex67 = 67;
  public static final int attrIndex3 = 3;
  /**
   * The largest index, reaching the last of the 74 entries, 0x7F0404B1; an index of 74 or more
   * would throw ArrayIndexOutOfBoundsException.
   */
  public static final int attrIndex73 = 73;
  public static final int attrIndex28 = 28;
  /**
   * Slot 0 is the first and smallest id, 0x7F04002B.
   */
  public static final int attrIndex0 = 0;
  public static final int attrIndex58 = 58;
  /**
   * Slot 44 is 0x7F04036E; the next slot, 45 (0x7F04037D), is the third one left without a name.
   */
  public static final int attrIndex44 = 44;
  public static final int attrIndex13 = 13;
  public static final int attrIndex36 = 36;
  public static final int attrIndex21 = 21;
  public static final int attrIndex66 = 66;
  public static final int attrIndex10 = 10;
  public static final int attrIndex72 = 72;
  public static final int attrIndex16 = 16;
  public static final int attrIndex20 = 20;
  public static final int attrIndex57 = 57;
  public static final int attrIndex50 = 50;
  public static final int attrIndex24 = 24;
  public static final int attrIndex37 = 37;
  public static final int attrIndex11 = 11;
  public static final int attrIndex62 = 62;
  public static final int attrIndex56 = 56;
  public static final int attrIndex12 = 12;
  public static final int attrIndex30 = 30;
  /**
   * Slot 41 (0x7F040323) has no constant; attrIndex40 reaches 0x7F040322 and attrIndex42 jumps to
   * 0x7F04036B.
   */
  public static final int attrIndex40 = 40;
  public static final int attrIndex34 = 34;
  public static final int attrIndex64 = 64;
  public static final int attrIndex4 = 4;
  public static final int attrIndex71 = 71;
  public static final int attrIndex51 = 51;
  public static final int attrIndex61 = 61;
  public static final int attrIndex5 = 5;
  public static final int attrIndex33 = 33;
  public static final int attrIndex46 = 46;
  public static final int attrIndex63 = 63;
  public static final int attrIndex35 = 35;
  public static final int attrIndex26 = 26;
  /**
   * Slot 68, 0x7F04045F, ends the run that begins at slot 54; slot 69 jumps to 0x7F0404A3.
   */
  public static final int attrIndex68 = 68;
  public static final int attrIndex39 = 39;
  public static final int attrIndex53 = 53;
  public static final int attrIndex15 = 15;
  public static final int attrIndex54 = 54;
  public static final int attrIndex2 = 2;
  public static final int attrIndex6 = 6;
  public static final int attrIndex38 = 38;
  public static final int attrIndex31 = 31;
  public static final int attrIndex17 = 17;
  public static final int attrIndex49 = 49;
  public static final int attrIndex59 = 59;
  public static final int attrIndex27 = 27;
  /**
   * The last declared constant; any new index belongs among these declarations and must stay below
   * the array length of 74.
   */
  public static final int attrIndex32 = 32;
  // Attribute ids; the constants above are indices into this array.
  public static final int[] styleableIds = {
      0x7F04002B,
      0x7F040031,
      0x7F040045,
      0x7F04009A,
      0x7F04009B,
      0x7F04012E,
      0x7F04012F,
      0x7F040130,
      0x7F040131,
      0x7F040132,
      0x7F040133,
      0x7F040134,
      0x7F040135,
      0x7F040136,
      0x7F040137,
      0x7F04013B,
      0x7F04013C,
      0x7F04013D,
      0x7F04013E,
      0x7F04013F,
      0x7F040140,
      0x7F040141,
      0x7F040149,
      0x7F04014A,
      0x7F04014B,
      0x7F040197,
      0x7F0401D1,
      0x7F0401D2,
      0x7F0401D3,
      0x7F0401D4,
      0x7F0401D5,
      0x7F0401D9,
      0x7F040212,
      0x7F040213,
      0x7F040280,
      0x7F040281,
      0x7F040282,
      0x7F0402D7,
      0x7F0402D8,
      0x7F040321,
      0x7F040322,
      0x7F040323,
      0x7F04036B,
      0x7F04036C,
      0x7F04036E,
      0x7F04037D,
      0x7F040386,
      0x7F040387,
      0x7F0403D9,
      0x7F0403DA,
      0x7F0403DB,
      0x7F0403DC,
      0x7F0403DD,
      0x7F0403DE,
      0x7F040451,
      0x7F040452,
      0x7F040453,
      0x7F040454,
      0x7F040455,
      0x7F040456,
      0x7F040457,
      0x7F040458,
      0x7F040459,
      0x7F04045A,
      0x7F04045B,
      0x7F04045C,
      0x7F04045D,
      0x7F04045E,
      0x7F04045F,
      0x7F0404A3,
      0x7F0404A4,
      0x7F0404A5,
      0x7F0404A6,
      0x7F0404B1
  };
}
