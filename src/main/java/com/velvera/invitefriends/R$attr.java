/*
 * Holds public static int values a through H, with no methods, for other code to read by class and
 * field name. Each value is larger than the one declared before it. The fields are not final, so
 * javac reads them at run time instead of inlining them, they cannot be used as switch case
 * labels, and any code can reassign them.
 */
package com.velvera.invitefriends;

public final class R$attr {

    public static int a = 2130969947;

    public static int b = 2130969948;

    public static int c = 2130969961;

    public static int d = 2130969962;

    public static int e = 2130969974;

    public static int f = 2130969981;

    public static int g = 2130969982;

    public static int h = 2130969989;

    public static int i = 2130969990;

    public static int j = 2130969991;

    public static int k = 2130969999;

    public static int l = 2130970004;

    public static int m = 2130970005;

    public static int n = 2130970009;

    public static int o = 2130970019;

    public static int p = 2130970025;

    public static int q = 2130970026;

    public static int r = 2130970028;

    public static int s = 2130970029;

    public static int t = 2130970030;

    public static int u = 2130970031;

    public static int v = 2130970032;

    public static int w = 2130970040;

    public static int x = 2130970041;

    public static int y = 2130970044;

    public static int z = 2130970050;

    public static int A = 2130970054;

    public static int B = 2130970055;

    public static int C = 2130970057;

    public static int D = 2130970058;

    public static int E = 2130970060;

    public static int F = 2130970061;

    public static int G = 2130970063;

    /**
     * H is 2130970140, 77 above G's 2130970063; every earlier step between neighbours is 13 or
     * less.
     */
    public static int H = 2130970140;
}
