/*
 * Holds non-final public static ints a through O, nearly all one apart. The values start at
 * 2131559307 and end at 2131559348, a span of 41, across 41 fields, because a single value is
 * skipped.
 */
package com.velvera.invitefriends;

public final class R$layout {
    public static int a = 2131559307;

    public static int b = 2131559308;
    public static int c = 2131559309;
    public static int d = 2131559310;
    public static int e = 2131559311;
    public static int f = 2131559312;
    public static int g = 2131559313;
    public static int h = 2131559314;
    public static int i = 2131559315;
    public static int j = 2131559316;
    public static int k = 2131559317;
    public static int l = 2131559318;
    public static int m = 2131559319;
    public static int n = 2131559320;
    public static int o = 2131559321;
    public static int p = 2131559322;
    public static int q = 2131559323;
    public static int r = 2131559324;
    /**
     * The skipped value sits here: r is 2131559324 and s is 2131559326, so a through r and s
     * through O are each unbroken runs.
     */
    public static int s = 2131559326;
    public static int t = 2131559327;
    public static int u = 2131559328;
    public static int v = 2131559329;
    public static int w = 2131559330;
    public static int x = 2131559331;
    public static int y = 2131559332;
    public static int z = 2131559333;
    public static int A = 2131559334;

    public static int B = 2131559335;

    public static int C = 2131559336;

    public static int D = 2131559337;

    public static int E = 2131559338;

    public static int F = 2131559339;

    public static int G = 2131559340;

    public static int H = 2131559341;

    public static int I = 2131559342;

    public static int J = 2131559343;

    public static int K = 2131559344;

    public static int L = 2131559345;

    public static int M = 2131559346;

    public static int N = 2131559347;

    /**
     * O is the largest value, 2131559348; any code can reassign it, because it is not final.
     */
    public static int O = 2131559348;
}
