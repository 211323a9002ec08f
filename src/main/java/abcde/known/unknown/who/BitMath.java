package abcde.known.unknown.who;

public final class BitMath {

    private BitMath() {
    }

    /**
     * The index of the highest set bit of a positive n, so 2 gives 1, 2048 gives 11 and 3 gives 1.
     */
    public static int floorLog2(int n) {
        return 31 - Integer.numberOfLeadingZeros(n);
    }
}
