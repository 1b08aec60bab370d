package rentalin.lf.com;

/**
 * The app's Application class. It keeps its instance when the app starts, so helpers such as
 * PreferencesHelper can reach the application context.
 */
public class Application extends android.app.Application {

    private static Application mInstance;

    public static Application getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }
}
