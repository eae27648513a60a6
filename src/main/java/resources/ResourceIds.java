package resources;

public final class ResourceIds {
    /**
     * Public and non-final, so any code may reassign it.
     */
    public static int resourceId = 2131297299;
}
