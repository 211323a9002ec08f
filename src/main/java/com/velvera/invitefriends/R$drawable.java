/*
 * Holds non-final public static ints a through x, each larger than the one before. Being
 * non-final, they are read at run time and cannot be used as switch case labels.
 */
package com.velvera.invitefriends;

public final class R$drawable {
    public static int a = 2131231581;

    public static int b = 2131231582;
    public static int c = 2131231583;
    public static int d = 2131231584;
    public static int e = 2131231585;
    public static int f = 2131231586;
    public static int g = 2131231587;
    public static int h = 2131231588;
    public static int i = 2131231589;
    public static int j = 2131231590;
    public static int k = 2131231591;
    public static int l = 2131231592;
    public static int m = 2131231593;
    public static int n = 2131231594;
    public static int o = 2131231595;
    public static int p = 2131231596;
    public static int q = 2131231597;
    public static int r = 2131231598;
    public static int s = 2131231599;
    public static int t = 2131231600;
    /**
     * a through t run one apart from 2131231581 to 2131231600; from u on the values jump, with u
     * at 2131232386.
     */
    public static int u = 2131232386;
    public static int v = 2131232423;
    public static int w = 2131232424;
    public static int x = 2131232847;
}
