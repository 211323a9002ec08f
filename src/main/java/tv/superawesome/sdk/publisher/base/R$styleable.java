/*
 * Repeats the six arrays of the sdk package class with identical values; the two are separate
 * objects, so changing one leaves the other as it was.
 */
package tv.superawesome.sdk.publisher.base;

public final class R$styleable {
    public static int[] layoutIds = new int[]{2130969925, 2130970146};
    public static int[] colorIds = {16843173, 16843551, 16844359, 2130968638, 2130969435};
    public static int[] dimensionIds = {2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292};
    public static int[] textIds = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969284, 2130969293, 2130969294, 2130969295, 2130970520};
    public static int[] sizeIds = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Its first value also starts colorIds, so one identifier sits in two groups.
     */
    public static int[] paddingIds = new int[]{16843173, 16844052};
}
