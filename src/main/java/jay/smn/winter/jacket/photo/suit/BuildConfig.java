package jay.smn.winter.jacket.photo.suit;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
