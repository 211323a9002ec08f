/*
 * Holds a long run of public static int fields and nothing else, for other code to read by name.
 * Every value is larger than the one declared before it, so no two fields here share a value, and
 * looking a value up gives at most one field. The fields are not final: javac does not inline them
 * into callers, a switch cannot use them as case labels, and any class can assign to them.
 */
package com.velvera.invitefriends;

public final class R$id {

    /**
     * a holds the smallest value in this class, 2131361938.
     */
    public static int a = 2131361938;

    public static int b = 2131362082;

    public static int c = 2131362703;

    public static int d = 2131362708;

    public static int e = 2131362782;

    public static int f = 2131362783;

    public static int g = 2131362821;

    public static int h = 2131362822;

    public static int i = 2131362826;

    public static int j = 2131362835;

    public static int k = 2131362873;

    public static int l = 2131363100;

    public static int m = 2131363102;

    public static int n = 2131363103;

    public static int o = 2131363104;

    public static int p = 2131363105;

    public static int q = 2131363107;

    public static int r = 2131363108;

    public static int s = 2131363211;

    public static int t = 2131363212;

    public static int u = 2131363213;

    public static int v = 2131363214;

    public static int w = 2131363215;

    public static int x = 2131363231;

    public static int y = 2131363449;

    public static int z = 2131363450;

    public static int A = 2131363451;

    public static int B = 2131363454;

    public static int C = 2131363455;

    public static int D = 2131363456;

    public static int E = 2131363461;

    public static int F = 2131363467;

    public static int G = 2131363469;

    public static int H = 2131363474;

    public static int I = 2131363489;

    public static int J = 2131363643;

    public static int K = 2131363646;

    public static int L = 2131363910;

    public static int M = 2131363911;

    public static int N = 2131363912;

    public static int O = 2131363914;

    public static int P = 2131363917;

    public static int Q = 2131363918;

    public static int R = 2131363921;

    public static int S = 2131363922;

    public static int T = 2131363923;

    public static int U = 2131363924;

    public static int V = 2131363925;

    /**
     * R through X are consecutive, 2131363921 to 2131363927.
     */
    public static int W = 2131363926;

    public static int X = 2131363927;

    public static int Y = 2131363930;

    public static int Z = 2131363931;

    /**
     * After Z the names carry a digit, so a0 follows Z, and later a1 follows Z0. Java names are
     * case-sensitive, so a, A, a0 and A0 are four distinct fields.
     */
    public static int a0 = 2131363933;

    public static int b0 = 2131363937;

    public static int c0 = 2131363938;

    public static int d0 = 2131363939;

    public static int e0 = 2131363940;

    public static int f0 = 2131363947;

    public static int g0 = 2131363948;

    public static int h0 = 2131363949;

    public static int i0 = 2131363951;

    public static int j0 = 2131363955;

    public static int k0 = 2131363960;

    public static int l0 = 2131363962;

    public static int m0 = 2131363963;

    public static int n0 = 2131364012;

    public static int o0 = 2131364016;

    public static int p0 = 2131364018;

    public static int q0 = 2131364019;

    public static int r0 = 2131364026;

    public static int s0 = 2131364030;

    public static int t0 = 2131364031;

    public static int u0 = 2131364035;

    public static int v0 = 2131364036;

    public static int w0 = 2131364097;

    public static int x0 = 2131364104;

    public static int y0 = 2131364105;

    public static int z0 = 2131364123;

    public static int A0 = 2131364124;

    public static int B0 = 2131364125;

    public static int C0 = 2131364127;

    public static int D0 = 2131364130;

    public static int E0 = 2131364133;

    public static int F0 = 2131364144;

    public static int G0 = 2131364146;

    public static int H0 = 2131364162;

    public static int I0 = 2131364166;

    public static int J0 = 2131364210;

    public static int K0 = 2131364215;

    /**
     * L0 is 2131364744, 529 above K0's 2131364215. This is the widest step between neighbouring
     * fields here.
     */
    public static int L0 = 2131364744;

    public static int M0 = 2131364788;

    public static int N0 = 2131364789;

    public static int O0 = 2131364790;

    public static int P0 = 2131364862;

    public static int Q0 = 2131364866;

    public static int R0 = 2131364881;

    public static int S0 = 2131364972;

    /**
     * T0 is 2131365306, 334 above S0's 2131364972.
     */
    public static int T0 = 2131365306;

    public static int U0 = 2131365307;

    public static int V0 = 2131365310;

    public static int W0 = 2131365327;

    public static int X0 = 2131365351;

    public static int Y0 = 2131365353;

    public static int Z0 = 2131365360;

    /**
     * The a1 series continues the ascending order; a1 through c1 and d1 through j1 are runs of
     * values one apart.
     */
    public static int a1 = 2131365361;

    public static int b1 = 2131365362;

    public static int c1 = 2131365363;

    public static int d1 = 2131365369;

    public static int e1 = 2131365370;

    public static int f1 = 2131365371;

    public static int g1 = 2131365372;

    public static int h1 = 2131365373;

    public static int i1 = 2131365374;

    public static int j1 = 2131365375;

    public static int k1 = 2131365386;

    public static int l1 = 2131365417;

    public static int m1 = 2131365421;

    public static int n1 = 2131365426;

    public static int o1 = 2131365429;

    public static int p1 = 2131365431;

    public static int q1 = 2131365432;

    public static int r1 = 2131365433;

    public static int s1 = 2131365434;

    public static int t1 = 2131365437;

    public static int u1 = 2131365445;

    public static int v1 = 2131365450;

    public static int w1 = 2131365451;

    public static int x1 = 2131365452;

    public static int y1 = 2131365453;

    public static int z1 = 2131365457;

    public static int A1 = 2131365462;

    public static int B1 = 2131365476;

    public static int C1 = 2131365528;

    public static int D1 = 2131365530;

    /**
     * E1 is the last field and holds the largest value, 2131365551.
     */
    public static int E1 = 2131365551;
}
