package lifecycle;

public final class R {
  private R() {
  }

  public static final class Id {
    public static int view_tree_lifecycle_owner = 2131298198;

    private Id() {
    }
  }
}
