/*
 * Holds two arrays of integer resource identifiers, split into primary and secondary groups, plus
 * small named integer constants.
 */
package app.resource;

/**
 * Resource ID definitions.
 */
public final class ResourceIds {
    public static final int[] PRIMARY_ATTR_IDS = {
            2130969392,
            2130969394,
            2130969396,
            2130969397,
            2130969398,
            2130969401,
    };
    public static final int[] SECONDARY_ATTR_IDS = {
            2130969391,
            2130969393,
            2130969395,
            2130969399,
            2130969400
    };
    /**
     * Several names share a value, for example ONE_A and ONE_B both equal 1, and ZERO_A and ZERO_B
     * both equal 0.
     */
    public static final int ONE_A=1,ZERO_A=0, ONE_B=1,TWO_A=2,THREE_A=3,ZERO_B=0,THREE_B=3,FOUR_A=4,FOUR_B=4, FIVE=5,TWO_B=2;
}
