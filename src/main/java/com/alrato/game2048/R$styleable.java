/*
 * Holds thirty-one public static int fields with small values and one int array field,
 * styleable32, which is initialised empty.
 */
package com.alrato.game2048;

public final class R$styleable {
    /**
     * styleable1 is 0x1b, and styleable2 through styleable6 run from 0x1e to 0x22, so 0x1c and
     * 0x1d go unassigned.
     */
    public static int styleable1        = 0x1b;
    public static int styleable2        = 0x1e;
    public static int styleable3        = 0x1f;
    public static int styleable4        = 0x20;
    public static int styleable5        = 0x21;
    public static int styleable6        = 0x22;
    /**
     * The values restart at 0x00 and run to 0x04, then jump to 0x07 for styleable12, so 0x05 and
     * 0x06 go unassigned.
     */
    public static int styleable7        = 0x00;
    public static int styleable8        = 0x01;
    public static int styleable9        = 0x02;
    public static int styleable10      = 0x03;
    public static int styleable11      = 0x04;
    public static int styleable12      = 0x07;
    public static int styleable13      = 0x08;
    public static int styleable14      = 0x09;
    public static int styleable15      = 0x0a;
    public static int styleable16      = 0x0b;
    public static int styleable17      = 0x0c;
    public static int styleable18      = 0x0d;
    public static int styleable19      = 0x0e;
    public static int styleable20      = 0x0f;
    public static int styleable21      = 0x10;
    public static int styleable22      = 0x11;
    public static int styleable23      = 0x12;
    public static int styleable24      = 0x13;
    public static int styleable25      = 0x14;
    public static int styleable26      = 0x15;
    public static int styleable27      = 0x16;
    public static int styleable28      = 0x17;
    public static int styleable29      = 0x18;
    public static int styleable30      = 0x19;
    /**
     * 0x1a sits just below styleable1's 0x1b, so the fields together cover 0x00 to 0x22 except
     * four values: 35 minus 4 gives 31.
     */
    public static int styleable31      = 0x1a;
    /**
     * Its length is 0 as declared, and because the field is not final, it can be reassigned.
     */
    public static int[] styleable32 = { };
  }
