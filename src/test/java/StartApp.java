import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.util.ConfigureUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (README): Robolectric, the host here, boots BaseApplication from the manifest;
 * this prints what the app loaded. Run with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() {
        System.out.println("application: " + BaseApplication.getInstance().getClass().getName());
        System.out.println("api host: " + ConfigureUtils.api_host);
        System.out.println("config: " + ConfigureUtils.config_map);
        System.out.println("api: " + ConfigureUtils.api_map);
    }
}
