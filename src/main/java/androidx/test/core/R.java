package androidx.test.core;

public final class R {

    public static final class id {
        public static int view_tree_lifecycle_owner = 2131034197;

        private id() {
        }
    }

    public static final class style {
        public static int WhiteBackgroundDialogTheme = 2131361803;
        public static int WhiteBackgroundTheme = 2131361804;
        private style() {
        }
    }

    private R() {
    }
}
