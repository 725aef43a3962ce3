/*
 * Build variants keyed by an integer from 0 to 3, with lookup in both directions.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum BuildType {
    RELEASE(0),
    TEST(1),
    MOBILE_TEST(2),
    LOCAL_TT(3);

    private final int value;

    BuildType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static BuildType getBuildType(int binaryValue) {
        // Starts at RELEASE, so any value outside 0 to 3, for example -1 or 9, returns RELEASE
        // rather than null.
        BuildType type = RELEASE;
        switch (binaryValue) {
            case 0:
                type = RELEASE;
                break;
            case 1:
                type = TEST;
                break;
            case 2:
                type = MOBILE_TEST;
                break;
            case 3:
                type = LOCAL_TT;
                break;
        }

        return type;
    }
}
