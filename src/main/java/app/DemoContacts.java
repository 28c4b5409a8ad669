package app;

/**
 * The made-up callers the background previews show: names and portraits are picked by list
 * position, and all of them share one number.
 */
public class DemoContacts {
    public static final String[] NAMES = {"Anna Berg", "Tom Keller", "Mia Santos"};

    public static final int[] PORTRAITS = {R.drawable.ccs_portrait_1, R.drawable.ccs_portrait_2, R.drawable.ccs_portrait_3};

    public static final String NUMBER = "+1 555 0100";
}
