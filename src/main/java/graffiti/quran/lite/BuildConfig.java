package graffiti.quran.lite;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
