/*
 * Robolectric tests that load the app's packaged resources and check them. One test walks each
 * nested class of R, checks that each id maps back to its type and entry name, and loads it with
 * the Resources call that fits its type. The others check the application's label, icons and
 * theme, the attributes the splash theme resolves, and the dev server address and port. There is
 * no shared mutable state, so the tests need no order.
 */
package com.zalnofen.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  /**
   * JUnit builds a fresh instance for each test, so each test gets this from the Robolectric
   * application.
   */
  private final Resources resources = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyIdResolves() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static ints, so reading them needs no instance.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
        // Dotted resource names become underscores in R, e.g. Theme.App.SplashScreen gives
        // Theme_App_SplashScreen, so dots are replaced before comparing.
        assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
        switch (type.getSimpleName()) {
          case "string": assertNotNull(resources.getString(id)); break;
          case "color": resources.getColor(id, null); break;
          case "integer": resources.getInteger(id); break;
          // Opening and closing the stream is enough, since a missing raw file throws here.
          case "raw": try (InputStream stream = resources.openRawResource(id)) {} break;
          case "style": resources.newTheme().applyStyle(id, true); break;
          // Any other type, such as mipmap or drawable, must load as a Drawable.
          default: assertNotNull(resources.getDrawable(id, null));
        }
      }
    }
  }

  @Test
  public void appIdentity() {
    ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
    assertEquals("com.zalnofen.partner", info.packageName);
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals("Partner", resources.getString(info.labelRes));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void splashThemeExtendsAppTheme() {
    Resources.Theme theme = resources.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray values = theme.obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle,
        android.R.attr.colorPrimary, android.R.attr.windowSplashScreenBackground,
        android.R.attr.windowSplashScreenAnimatedIcon});
    // The default of false makes an unset attribute fail, and indices follow the order of the
    // requested attribute array.
    assertEquals(true, values.getBoolean(0, false));
    assertEquals(R.color.colorPrimary, values.getResourceId(1, 0));
    assertEquals(R.color.splashscreen_background, values.getResourceId(2, 0));
    assertEquals(R.drawable.splashscreen_logo, values.getResourceId(3, 0));
  }

  @Test
  public void devServerIsThisMachine() {
    assertEquals("localhost", resources.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
  }
}
