package fenvera.tasks;

public class NmzIds {
    // varp: Nightmare Zone reward points
    public static final int POINTS_VARP = 1060;
    // varbit: overload doses stored in the barrel
    public static final int OVERLOAD_DOSES_VARBIT = 3953;
    // varbit: absorption doses stored in the barrel
    public static final int ABSORPTION_DOSES_VARBIT = 3954;
    // varbit: absorption points left in a dream
    public static final int ABSORPTION_VARBIT = 3956;
    // varbit: a dream is paid for
    public static final int DREAM_VARBIT = 3946;
    // varbit: the coffer
    public static final int REQUIREMENT_VARBIT = 3948;
    // widget group of the dream list
    public static final int DIALOG_GROUP_ID = 129;
    // widget child of the dream list's accept button
    public static final int DIALOG_CHILD_ID = 6;
    // reward shop (group 206): the child that lists the potion benefits
    public static final int POTION_CHILD = 6;
    // reward shop (group 206): the child that lists the herb box benefit
    public static final int HERB_BOX_CHILD = 6;
    // reward shop: the overload benefit's index
    public static final int OVERLOAD_INDEX = 0;
    // reward shop: the absorption benefit's index
    public static final int ABSORPTION_INDEX = 3;
    // reward shop: the herb box benefit's index
    public static final int HERB_BOX_SUBCHILD = 4;
}
