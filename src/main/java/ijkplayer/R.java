package ijkplayer;

public final class R {
  private R() {
  }

  public static final class Values {
    public static int ijkplayer_dummy = 2131689697;

    private Values() {
    }
  }
}
