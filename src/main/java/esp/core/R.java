package esp.core;

/**
 * Wrapper class for the androidx.lifecycle view tree resource id.
 */
public final class R {

    private R() {
    }

    public static final class id {
        /**
         * R wrapper for androidx.lifecycle id
         */
        public static final int view_tree_lifecycle_owner = 2131363211;

        private id() {
        }
    }
}
