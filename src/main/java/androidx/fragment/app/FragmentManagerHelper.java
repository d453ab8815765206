package androidx.fragment.app;

/**
 * Reaches FragmentManager's package-private noteStateNotSaved() for BaseActivity.
 */
public final class FragmentManagerHelper {

    /**
     * This class sits in androidx.fragment.app so it can call the package-private method.
     */
    public static void noteStateNotSaved(FragmentManager fragmentManager) {
        fragmentManager.noteStateNotSaved();
    }
}
